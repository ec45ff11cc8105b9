/*
 * Binds the activity_ins_serve_lv_item layout: a LinearLayout root that doubles as llOut, plus
 * three required TextViews. bind takes the root as llOut, then finds tv_nursingItemName, tv_status
 * and tv_userName in that order. Only when all three exist does it call the private constructor;
 * otherwise it names the first missing id.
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

public final class ActivityInsServeLvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root view itself, not a separate child, so llOut == getRoot() always holds.
   */
  @NonNull
  public final LinearLayout llOut;

  @NonNull
  public final TextView tvNursingItemName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvUserName;

  private ActivityInsServeLvItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOut, @NonNull TextView tvNursingItemName, @NonNull TextView tvStatus,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.llOut = llOut;
    this.tvNursingItemName = tvNursingItemName;
    this.tvStatus = tvStatus;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInsServeLvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInsServeLvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView step below so that bind receives the row root and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_ins_serve_lv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInsServeLvItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the failing id when a required view is missing.
    int id;
    missingId: {
      // Assigned before any id check, so llOut needs no lookup; a root of another type throws
      // ClassCastException at once.
      LinearLayout llOut = (LinearLayout) rootView;

      id = R.id.tv_nursingItemName;
      TextView tvNursingItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvNursingItemName == null) {
        break missingId;
      }

      // There is no tv_serve lookup here, unlike the nursing record row, so this layout needs only
      // three TextViews.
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

      // If tv_userName alone were missing, id would hold R.id.tv_userName when the block is left,
      // and the exception would name it.
      return new ActivityInsServeLvItemBinding((LinearLayout) rootView, llOut, tvNursingItemName,
          tvStatus, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
