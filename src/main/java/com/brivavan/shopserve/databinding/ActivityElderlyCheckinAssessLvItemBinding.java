/*
 * Ties an inflated row layout to typed fields for three TextViews and the row's LinearLayout.
 * inflate builds the tree and hands the root to bind, which checks tv_createTime, tv_fen and
 * tv_userName by ID in that order and keeps them. llOut is never looked up by ID; bind takes it
 * from the root view itself. Callers fill tvCreateTime, tvFen and tvUserName through these fields
 * and use getRoot() for the whole row.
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

public final class ActivityElderlyCheckinAssessLvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as getRoot(), because bind passes the root for both this field and rootView.
   */
  @NonNull
  public final LinearLayout llOut;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvFen;

  @NonNull
  public final TextView tvUserName;

  private ActivityElderlyCheckinAssessLvItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOut, @NonNull TextView tvCreateTime, @NonNull TextView tvFen,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.llOut = llOut;
    this.tvCreateTime = tvCreateTime;
    this.tvFen = tvFen;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityElderlyCheckinAssessLvItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityElderlyCheckinAssessLvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. The root is added to it below when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_elderly_checkin_assess_lv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityElderlyCheckinAssessLvItemBinding bind(@NonNull View rootView) {
    // The root view itself is llOut; the remaining children are looked up in turn.
    LinearLayout llOut = (LinearLayout) rootView;

    // The root cast above runs before any lookup. A root that is not a LinearLayout therefore
    // fails with ClassCastException before any missing child can be reported.
    int id;
    missingId: {
      id = R.id.tv_createTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_fen;
      TextView tvFen = ViewBindings.findChildViewById(rootView, id);
      if (tvFen == null) {
        break missingId;
      }

      id = R.id.tv_userName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new ActivityElderlyCheckinAssessLvItemBinding(llOut, llOut, tvCreateTime, tvFen,
          tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
