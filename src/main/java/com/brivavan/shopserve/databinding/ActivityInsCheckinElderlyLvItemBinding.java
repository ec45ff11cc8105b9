/*
 * Binds one row layout holding the btn_goReg button and the tv_address, tv_idCard, tv_isRegFace
 * and tv_userName text views, with the row root itself exposed as llOut. inflate creates the row
 * and hands its root to bind, which is where the binding is built. bind checks the button first,
 * then the four text views in order, and stops with a NullPointerException at the first one that
 * is missing.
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

public final class ActivityInsCheckinElderlyLvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id, so it can sit anywhere inside the row. A view with that id but another type fails
   * with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final Button btnGoReg;

  @NonNull
  public final LinearLayout llOut;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvIdCard;

  @NonNull
  public final TextView tvIsRegFace;

  @NonNull
  public final TextView tvUserName;

  private ActivityInsCheckinElderlyLvItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGoReg, @NonNull LinearLayout llOut, @NonNull TextView tvAddress,
      @NonNull TextView tvIdCard, @NonNull TextView tvIsRegFace, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnGoReg = btnGoReg;
    this.llOut = llOut;
    this.tvAddress = tvAddress;
    this.tvIdCard = tvIdCard;
    this.tvIsRegFace = tvIsRegFace;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInsCheckinElderlyLvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInsCheckinElderlyLvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false to the inflater even when attachToParent is true. The parent only
    // supplies layout params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_ins_checkin_elderly_lv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInsCheckinElderlyLvItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can report which view is missing.
    int id;
    missingId: {
      id = R.id.btn_goReg;
      Button btnGoReg = ViewBindings.findChildViewById(rootView, id);
      if (btnGoReg == null) {
        break missingId;
      }

      // llOut is taken after the button lookup, so a missing btn_goReg is reported even if the
      // root is not a LinearLayout. Otherwise this cast fails before the text views are searched.
      LinearLayout llOut = (LinearLayout) rootView;

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_idCard;
      TextView tvIdCard = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCard == null) {
        break missingId;
      }

      id = R.id.tv_isRegFace;
      TextView tvIsRegFace = ViewBindings.findChildViewById(rootView, id);
      if (tvIsRegFace == null) {
        break missingId;
      }

      id = R.id.tv_userName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new ActivityInsCheckinElderlyLvItemBinding((LinearLayout) rootView, btnGoReg, llOut,
          tvAddress, tvIdCard, tvIsRegFace, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
