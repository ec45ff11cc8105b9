/*
 * Ties an inflated two-text row layout to typed fields. inflate builds the view tree and hands its
 * root to bind, which finds tvGroupName and tvItemName by ID and keeps them with the root. The
 * constructor is private, so each instance comes from bind with both views present.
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

public final class ActivityElderlyCheckinAssessClassLvItemSubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvItemName;

  private ActivityElderlyCheckinAssessClassLvItemSubBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvGroupName, @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.tvGroupName = tvGroupName;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityElderlyCheckinAssessClassLvItemSubBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityElderlyCheckinAssessClassLvItemSubBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here. The root is added to it below only when
    // attachToParent is true, and that path requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_elderly_checkin_assess_class_lv_item_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityElderlyCheckinAssessClassLvItemSubBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.tv_groupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_itemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A root of another type then throws
      // ClassCastException, not the missing-view error.
      return new ActivityElderlyCheckinAssessClassLvItemSubBinding((LinearLayout) rootView,
          tvGroupName, tvItemName);
    }
    // id still holds the ID that failed. For example, if tv_groupName is found but tv_itemName is
    // not, the message names tv_itemName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
