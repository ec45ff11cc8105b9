/*
 * Gives typed access to the views of one list-item layout whose root is a LinearLayout, holding
 * three text views. Both inflate overloads inflate the layout and call bind. bind finds each text
 * view by ID and throws naming the first one missing.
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

public final class ActivityMedCheckWardLvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOut;

  @NonNull
  public final TextView tvRemarks;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  private ActivityMedCheckWardLvItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOut, @NonNull TextView tvRemarks, @NonNull TextView tvTime,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.llOut = llOut;
    this.tvRemarks = tvRemarks;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedCheckWardLvItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the item without a parent or attaching, so its root gets no layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedCheckWardLvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and parent only supplies layout parameters. The optional
    // addView below attaches the item and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_med_check_ward_lv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedCheckWardLvItemBinding bind(@NonNull View rootView) {
    // id holds the ID being searched at each step, so a break carries the first missing one to the
    // error. For example, with tv_remarks present and tv_time absent, tv_time is reported and
    // tv_userName is not searched.
    int id;
    missingId: {
      // llOut is simply the root cast to LinearLayout, so it is the same view getRoot() returns,
      // and a root of another type throws ClassCastException here.
      LinearLayout llOut = (LinearLayout) rootView;

      id = R.id.tv_remarks;
      TextView tvRemarks = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarks == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_userName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new ActivityMedCheckWardLvItemBinding((LinearLayout) rootView, llOut, tvRemarks, tvTime,
          tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
