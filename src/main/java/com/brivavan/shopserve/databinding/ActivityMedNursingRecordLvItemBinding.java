/*
 * Holds typed references to the views of the row layout activity_med_nursing_record_lv_item, so a
 * caller can fill its five text fields without looking each one up again. An instance comes either
 * from inflate, which builds the layout and passes it to bind, or from bind on a view that is
 * already built. bind checks every child before the private constructor stores them, so each
 * public field is non-null once an instance exists.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

public final class ActivityMedNursingRecordLvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is not a child found by id: bind stores the root view itself here, so llOut and getRoot()
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout llOut;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvNursingItemName;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvUserName;

  private ActivityMedNursingRecordLvItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOut, @NonNull TextView tvEndTime,
      @NonNull TextView tvNursingItemName, @NonNull TextView tvStartTime,
      @NonNull TextView tvStatus, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.llOut = llOut;
    this.tvEndTime = tvEndTime;
    this.tvNursingItemName = tvNursingItemName;
    this.tvStartTime = tvStartTime;
    this.tvStatus = tvStatus;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedNursingRecordLvItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the row gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedNursingRecordLvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only so the row's layout attributes can become layout params.
    // Attaching is left to the next step, because inflating with attach set would return parent
    // instead of the row, and bind needs the row.
    View root = inflater.inflate(R.layout.activity_med_nursing_record_lv_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedNursingRecordLvItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // This cast requires the layout's root to be a LinearLayout. Any other root type fails here
      // with ClassCastException before any child is checked.
      LinearLayout llOut = (LinearLayout) rootView;

      id = R.id.tv_endTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_nursingItemName;
      TextView tvNursingItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvNursingItemName == null) {
        break missingId;
      }

      id = R.id.tv_startTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_userName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new ActivityMedNursingRecordLvItemBinding((LinearLayout) rootView, llOut, tvEndTime,
          tvNursingItemName, tvStartTime, tvStatus, tvUserName);
    }
    // Example: if tv_status is absent, id still holds R.id.tv_status, so the message ends with a
    // resource name of the form package:id/tv_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
