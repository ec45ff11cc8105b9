/*
 * Binds one item row of a list layout. inflate loads R.layout.activity_med_serve_lv_item, adds it
 * to a parent if asked, and passes the root to bind. bind looks up one button and four text views
 * by id and stores them, with the root, in final fields. The search stops at the first missing id
 * and throws, so any instance that is returned has every field non-null. The root must be a
 * LinearLayout, and llOut is that same root object, not a child.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

public final class ActivityMedServeLvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGoInfo;

  @NonNull
  public final LinearLayout llOut;

  @NonNull
  public final TextView tvNursingItemName;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvUserName;

  private ActivityMedServeLvItemBinding(@NonNull LinearLayout rootView, @NonNull Button btnGoInfo,
      @NonNull LinearLayout llOut, @NonNull TextView tvNursingItemName,
      @NonNull TextView tvStartTime, @NonNull TextView tvStatus, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnGoInfo = btnGoInfo;
    this.llOut = llOut;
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
  public static ActivityMedServeLvItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes have no container to build layout
    // params from, and LayoutInflater drops them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedServeLvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false even when a parent is given, so the parent only supplies
    // layout params and the next step does the attaching. When attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_med_serve_lv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedServeLvItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_goInfo;
      Button btnGoInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnGoInfo == null) {
        break missingId;
      }

      // No lookup is done here because the root itself is cast. A root that is not a LinearLayout
      // fails with ClassCastException, not with the missing-view exception.
      LinearLayout llOut = (LinearLayout) rootView;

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

      return new ActivityMedServeLvItemBinding((LinearLayout) rootView, btnGoInfo, llOut,
          tvNursingItemName, tvStartTime, tvStatus, tvUserName);
    }
    // Example: if tv_startTime is absent, id still holds R.id.tv_startTime, and the message ends
    // with its full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
