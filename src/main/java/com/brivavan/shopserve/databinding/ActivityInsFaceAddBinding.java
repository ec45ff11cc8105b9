/*
 * Binds one screen layout with the btn_add and btn_photo buttons, the iv_img image, the back area,
 * the top bar and the tv_info text, so callers reach each as a typed field. Either inflate
 * overload inflates the layout and passes the root to bind, which can also wrap an existing root.
 * bind resolves the six children by id in the order listed and returns the binding only when all
 * of them are found. The first one missing stops the search and is named in a
 * NullPointerException.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

public final class ActivityInsFaceAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnPhoto;

  /**
   * Typed as ImageView, so the view with id iv_img must be an ImageView or a subclass, or bind
   * fails with a ClassCastException.
   */
  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvInfo;

  private ActivityInsFaceAddBinding(@NonNull LinearLayout rootView, @NonNull Button btnAdd,
      @NonNull Button btnPhoto, @NonNull ImageView ivImg, @NonNull LinearLayout llBack,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnPhoto = btnPhoto;
    this.ivImg = ivImg;
    this.llBack = llBack;
    this.rlTop = rlTop;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInsFaceAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInsFaceAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without attaching. attachToParent true then relies on addView
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ins_face_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInsFaceAddBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can report which view is missing.
    int id;
    missingId: {
      // Buttons are checked first, so a layout missing both btn_add and tv_info reports btn_add.
      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_photo;
      Button btnPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoto == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      return new ActivityInsFaceAddBinding((LinearLayout) rootView, btnAdd, btnPhoto, ivImg, llBack,
          rlTop, tvInfo);
    }
    // id names the lookup that returned null; getResourceName turns it into package:type/entry
    // text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
