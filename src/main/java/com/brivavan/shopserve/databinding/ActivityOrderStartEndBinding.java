/*
 * Holds typed references to the thirteen named views of the activity_order_start_end layout, whose
 * root is a ConstraintLayout. The views are three buttons, a check box, a remark EditText, two
 * image views, a back container, a top bar and four text views. Inflating creates the tree and
 * delegates to bind, which resolves the children in a fixed order and throws on the first missing
 * one. The resulting holder has only final fields and stays tied to that single tree.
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

public final class ActivityOrderStartEndBinding implements ViewBinding {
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
  public final TextView tvLatlonaddress;

  @NonNull
  public final TextView tvLonlat;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleInfo;

  /**
   * Private; the only construction path is bind, which passes in views it has already checked for
   * null, so every public field is non-null.
   */
  private ActivityOrderStartEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPaishe1, @NonNull Button btnPaishe2, @NonNull Button btnSubmit,
      @NonNull CheckBox cbOverNow, @NonNull EditText etRemark, @NonNull ImageView ivImg1,
      @NonNull ImageView ivImg2, @NonNull LinearLayout llBack, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvLatlonaddress, @NonNull TextView tvLonlat, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleInfo) {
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
    this.tvLatlonaddress = tvLatlonaddress;
    this.tvLonlat = tvLonlat;
    this.tvTitle = tvTitle;
    this.tvTitleInfo = tvTitleInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root typed as ConstraintLayout, narrower than the View that ViewBinding
    // declares, so callers can use ConstraintLayout methods without casting.
    return rootView;
  }

  @NonNull
  public static ActivityOrderStartEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent. Without a parent the inflater cannot build layout
    // params, so the root's XML layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderStartEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because the inflater would otherwise return the
    // parent instead of this layout's root. The parent still shapes the layout params, and the
    // addView below needs it non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_order_start_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderStartEndBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it names the failing view. With
      // thirteen checks in this order, if both iv_img1 and tv_title are absent, only iv_img1 is
      // reported because its check comes first.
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

      id = R.id.tv_latlonaddress;
      TextView tvLatlonaddress = ViewBindings.findChildViewById(rootView, id);
      if (tvLatlonaddress == null) {
        break missingId;
      }

      id = R.id.tv_lonlat;
      TextView tvLonlat = ViewBindings.findChildViewById(rootView, id);
      if (tvLonlat == null) {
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

      // Reached only when all thirteen lookups returned a view. The cast requires the layout root
      // to be a ConstraintLayout, otherwise it throws ClassCastException.
      return new ActivityOrderStartEndBinding((ConstraintLayout) rootView, btnPaishe1, btnPaishe2,
          btnSubmit, cbOverNow, etRemark, ivImg1, ivImg2, llBack, rlTop, tvLatlonaddress, tvLonlat,
          tvTitle, tvTitleInfo);
    }
    // Reached only via a break, with id still holding the missing view's ID; its resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
