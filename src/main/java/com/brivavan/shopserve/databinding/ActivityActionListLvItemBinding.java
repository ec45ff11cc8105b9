/*
 * Binds the activity_action_list_lv_item layout, whose root is a LinearLayout, to five typed
 * fields. inflate creates the view tree without attaching it, optionally adds it to a parent, and
 * then calls bind. bind finds each view by ID and either returns a fully filled binding or throws.
 * No instance can hold a null view, because the private constructor is reached only after every
 * lookup succeeds.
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

public final class ActivityActionListLvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOut;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvServeTime;

  @NonNull
  public final TextView tvStartTime;

  private ActivityActionListLvItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOut, @NonNull TextView tvEndTime, @NonNull TextView tvName,
      @NonNull TextView tvServeTime, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.llOut = llOut;
    this.tvEndTime = tvEndTime;
    this.tvName = tvName;
    this.tvServeTime = tvServeTime;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActionListLvItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActionListLvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToParent false, so it returns this layout's root and not parent. A
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_action_list_lv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActionListLvItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // For example, if tv_name is absent: ll_out and tv_end_time are found, id is then set to
    // R.id.tv_name, the lookup returns null, and the exception message ends with that ID's full
    // resource name.
    missingId: {
      id = R.id.ll_out;
      LinearLayout llOut = ViewBindings.findChildViewById(rootView, id);
      if (llOut == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_serve_time;
      TextView tvServeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvServeTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or the cast throws.
      return new ActivityActionListLvItemBinding((LinearLayout) rootView, llOut, tvEndTime, tvName,
          tvServeTime, tvStartTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
