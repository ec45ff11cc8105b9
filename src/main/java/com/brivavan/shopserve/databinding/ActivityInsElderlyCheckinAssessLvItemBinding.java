/*
 * Binds one row layout whose root is exposed as llOut and whose tv_createTime, tv_fen and
 * tv_userName text views are found by id. inflate creates the row and hands the root to bind; bind
 * casts the root first, then resolves the three text views in order. The binding is returned only
 * if all three exist; otherwise a NullPointerException names the first missing id.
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

public final class ActivityInsElderlyCheckinAssessLvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind assigns both from the one root view.
   */
  @NonNull
  public final LinearLayout llOut;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvFen;

  @NonNull
  public final TextView tvUserName;

  private ActivityInsElderlyCheckinAssessLvItemBinding(@NonNull LinearLayout rootView,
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
  public static ActivityInsElderlyCheckinAssessLvItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInsElderlyCheckinAssessLvItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only shapes the layout params of the row; adding it is left to the
    // attachToParent check below.
    View root = inflater.inflate(R.layout.activity_ins_elderly_checkin_assess_lv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInsElderlyCheckinAssessLvItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can report which view is missing.
    int id;
    missingId: {
      LinearLayout llOut = (LinearLayout) rootView;

      id = R.id.tv_createTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      // Reached only after tv_createTime was found. If tv_fen is absent, the message ends with the
      // tv_fen resource name.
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

      // rootView is cast a second time for the constructor. The earlier cast for llOut already
      // proved its type, so this one cannot fail.
      return new ActivityInsElderlyCheckinAssessLvItemBinding((LinearLayout) rootView, llOut,
          tvCreateTime, tvFen, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
