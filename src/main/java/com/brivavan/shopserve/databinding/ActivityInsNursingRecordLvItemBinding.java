/*
 * Binds the activity_ins_nursing_record_lv_item layout, whose root LinearLayout holds four
 * TextViews. Unlike the activity bindings, llOut is not searched for: bind takes it from the root
 * itself, then looks up tv_nursingItemName, tv_serve, tv_status and tv_userName in that order.
 * inflate builds the tree and passes it to bind. The private constructor receives the root twice,
 * once as rootView and once as llOut.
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

public final class ActivityInsNursingRecordLvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object that getRoot returns, because bind assigns the root view to it.
   */
  @NonNull
  public final LinearLayout llOut;

  @NonNull
  public final TextView tvNursingItemName;

  @NonNull
  public final TextView tvServe;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvUserName;

  /**
   * rootView and llOut arrive as the same LinearLayout, so code may use either field to reach the
   * row's outer view.
   */
  private ActivityInsNursingRecordLvItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOut, @NonNull TextView tvNursingItemName, @NonNull TextView tvServe,
      @NonNull TextView tvStatus, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.llOut = llOut;
    this.tvNursingItemName = tvNursingItemName;
    this.tvServe = tvServe;
    this.tvStatus = tvStatus;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInsNursingRecordLvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInsNursingRecordLvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only for layout params suits list containers, which add rows themselves;
    // attachToParent true adds the row right away.
    View root = inflater.inflate(R.layout.activity_ins_nursing_record_lv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInsNursingRecordLvItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the failing id when a required view is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException and never reaches the missing-id message.
      LinearLayout llOut = (LinearLayout) rootView;

      // The id names keep the layout's mixed case, such as tv_nursingItemName and tv_userName, and
      // the fields are named after them.
      id = R.id.tv_nursingItemName;
      TextView tvNursingItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvNursingItemName == null) {
        break missingId;
      }

      id = R.id.tv_serve;
      TextView tvServe = ViewBindings.findChildViewById(rootView, id);
      if (tvServe == null) {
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

      // The root is cast a second time here; it is the same object already held in llOut.
      return new ActivityInsNursingRecordLvItemBinding((LinearLayout) rootView, llOut,
          tvNursingItemName, tvServe, tvStatus, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
