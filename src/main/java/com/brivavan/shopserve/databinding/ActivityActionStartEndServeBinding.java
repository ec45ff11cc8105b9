/*
 * Gives typed, final fields for the eleven child views of the activity_action_start_end_serve
 * layout, so callers skip repeated id lookups. Either inflate overload builds the view tree and
 * passes its root to bind. bind resolves every child by id and throws, naming the first one
 * absent. Only then does it build the holder, and getRoot returns that same ConstraintLayout root.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

public final class ActivityActionStartEndServeBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; its type comes from the cast in bind, which needs
   * the layout's root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPaishe1;

  @NonNull
  public final Button btnPaishe2;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CheckBox cbOverNow;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final ImageView ivImg1;

  @NonNull
  public final ImageView ivImg2;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleInfo;

  private ActivityActionStartEndServeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPaishe1, @NonNull Button btnPaishe2, @NonNull Button btnSubmit,
      @NonNull CheckBox cbOverNow, @NonNull EditText etRemark, @NonNull ImageView ivImg1,
      @NonNull ImageView ivImg2, @NonNull LinearLayout llBack, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleInfo) {
    this.rootView = rootView;
    this.btnPaishe1 = btnPaishe1;
    this.btnPaishe2 = btnPaishe2;
    this.btnSubmit = btnSubmit;
    this.cbOverNow = cbOverNow;
    this.etRemark = etRemark;
    this.ivImg1 = ivImg1;
    this.ivImg2 = ivImg2;
    this.llBack = llBack;
    this.rlTop = rlTop;
    this.tvTitle = tvTitle;
    this.tvTitleInfo = tvTitleInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActionStartEndServeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActionStartEndServeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent then only supplies layout
    // params, and the call returns the layout's own root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_action_start_end_serve, parent, false);
    // Attaching with addView needs a non-null parent; the one-argument overload passes null with
    // false, so it never gets here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActionStartEndServeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Lookups go in field order, so if btn_paishe1 is found but btn_paishe2 is not, the block ends
    // with id holding R.id.btn_paishe2, and btn_submit onward are never searched.
    missingId: {
      id = R.id.btn_paishe1;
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

      id = R.id.cb_over_now;
      CheckBox cbOverNow = ViewBindings.findChildViewById(rootView, id);
      if (cbOverNow == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_info;
      TextView tvTitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleInfo == null) {
        break missingId;
      }

      return new ActivityActionStartEndServeBinding((ConstraintLayout) rootView, btnPaishe1,
          btnPaishe2, btnSubmit, cbOverNow, etRemark, ivImg1, ivImg2, llBack, rlTop, tvTitle,
          tvTitleInfo);
    }
    // getResourceName gives the id's package:id/name text, so in that case the message ends in
    // id/btn_paishe2 rather than a bare int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
