/*
 * Binds the views of one list row layout: the row root plus its tv_address, tv_idCard and
 * tv_userName text views. inflate produces the row and passes it to bind, and bind is also the
 * entry point for a row view that already exists. bind takes the row root as llOut, then looks up
 * the three text views by id in order, and throws naming the first one it cannot find.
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

public final class ActivityInsAssessWaitLvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOut;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvIdCard;

  @NonNull
  public final TextView tvUserName;

  private ActivityInsAssessWaitLvItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOut, @NonNull TextView tvAddress, @NonNull TextView tvIdCard,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.llOut = llOut;
    this.tvAddress = tvAddress;
    this.tvIdCard = tvIdCard;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInsAssessWaitLvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInsAssessWaitLvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. With attachToParent true, addView below
    // attaches the row, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ins_assess_wait_lv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInsAssessWaitLvItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can report which view is missing.
    int id;
    missingId: {
      // llOut is the root itself, cast without a lookup, so it and getRoot() return the same
      // LinearLayout. A root of another type throws ClassCastException here, before any id is
      // recorded.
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

      id = R.id.tv_userName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new ActivityInsAssessWaitLvItemBinding((LinearLayout) rootView, llOut, tvAddress,
          tvIdCard, tvUserName);
    }
    // Resource name of the id that failed, for example the tv_idCard entry when tv_address is
    // found but tv_idCard is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
