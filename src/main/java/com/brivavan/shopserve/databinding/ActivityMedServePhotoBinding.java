/*
 * Binds the layout R.layout.activity_med_serve_photo. inflate loads it, optionally attaches it to
 * a parent, and passes the root to bind. bind looks up nine required children in a fixed order:
 * three buttons, two image views, a LinearLayout, a RelativeLayout and two text views. It builds
 * the binding only when all nine are found, so every public field is non-null on any instance. The
 * first missing id ends the search and is reported in a NullPointerException, and the root must be
 * a LinearLayout.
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

public final class ActivityMedServePhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPaishe1;

  @NonNull
  public final Button btnPaishe2;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView ivImg1;

  @NonNull
  public final ImageView ivImg2;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvElderly;

  @NonNull
  public final TextView tvNursingItem;

  /**
   * The constructor is private, so instances come only from bind, which checks every argument
   * before calling it.
   */
  private ActivityMedServePhotoBinding(@NonNull LinearLayout rootView, @NonNull Button btnPaishe1,
      @NonNull Button btnPaishe2, @NonNull Button btnSubmit, @NonNull ImageView ivImg1,
      @NonNull ImageView ivImg2, @NonNull LinearLayout llBack, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvElderly, @NonNull TextView tvNursingItem) {
    this.rootView = rootView;
    this.btnPaishe1 = btnPaishe1;
    this.btnPaishe2 = btnPaishe2;
    this.btnSubmit = btnSubmit;
    this.ivImg1 = ivImg1;
    this.ivImg2 = ivImg2;
    this.llBack = llBack;
    this.rlTop = rlTop;
    this.tvElderly = tvElderly;
    this.tvNursingItem = tvNursingItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedServePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedServePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to build layout params, because attachToParent is passed as
    // false here. Attaching is left to the explicit addView below, so it happens at most once.
    // That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_med_serve_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedServePhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_paishe1;
      // findChildViewById takes its result type from the variable. A view with this id but a
      // different class fails with ClassCastException here, not with the missing-view error.
      Button btnPaishe1 = ViewBindings.findChildViewById(rootView, id);
      if (btnPaishe1 == null) {
        break missingId;
      }

      id = R.id.btn_paishe2;
      Button btnPaishe2 = ViewBindings.findChildViewById(rootView, id);
      if (btnPaishe2 == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.iv_img1;
      ImageView ivImg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg1 == null) {
        break missingId;
      }

      id = R.id.iv_img2;
      ImageView ivImg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg2 == null) {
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

      id = R.id.tv_elderly;
      TextView tvElderly = ViewBindings.findChildViewById(rootView, id);
      if (tvElderly == null) {
        break missingId;
      }

      id = R.id.tv_nursing_item;
      TextView tvNursingItem = ViewBindings.findChildViewById(rootView, id);
      if (tvNursingItem == null) {
        break missingId;
      }

      // None of the lookups above check the root's own type. A root that is not a LinearLayout
      // throws ClassCastException here, after all nine children were found.
      return new ActivityMedServePhotoBinding((LinearLayout) rootView, btnPaishe1, btnPaishe2,
          btnSubmit, ivImg1, ivImg2, llBack, rlTop, tvElderly, tvNursingItem);
    }
    // Example: if btn_paishe1, btn_paishe2 and btn_submit are found but iv_img1 is absent, the
    // fourth check breaks out and id holds R.id.iv_img1. The message then names that resource, and
    // the later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
