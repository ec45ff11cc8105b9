/*
 * Binds the activity_goods_detail layout. bind looks up eight child views by id under a
 * LinearLayout root and keeps them in public final fields, so callers reach btnAddCart, ivHeadImg,
 * llBack, rlTop and the four TextViews without their own lookups. inflate builds the view tree and
 * always hands the root to bind. bind either returns a complete binding or throws, so a binding
 * never holds a null field.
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

public final class ActivityGoodsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddCart;

  @NonNull
  public final ImageView ivHeadImg;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvMinMinute;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvScanNumber;

  private ActivityGoodsDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddCart,
      @NonNull ImageView ivHeadImg, @NonNull LinearLayout llBack, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvMinMinute, @NonNull TextView tvName, @NonNull TextView tvPrice,
      @NonNull TextView tvScanNumber) {
    this.rootView = rootView;
    this.btnAddCart = btnAddCart;
    this.ivHeadImg = ivHeadImg;
    this.llBack = llBack;
    this.rlTop = rlTop;
    this.tvMinMinute = tvMinMinute;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvScanNumber = tvScanNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no layout parameters from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the parent only lends layout parameters; when attachToParent is true,
    // parent must be non-null or addView below fails.
    View root = inflater.inflate(R.layout.activity_goods_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoodsDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each lookup sets id before it searches, so after a break id still holds the id that failed.
    // For example, if tv_price is absent, the first six lookups succeed, id is R.id.tv_price, and
    // the exception names that resource.
    missingId: {
      id = R.id.btn_add_cart;
      Button btnAddCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCart == null) {
        break missingId;
      }

      id = R.id.iv_headImg;
      ImageView ivHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadImg == null) {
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

      id = R.id.tv_minMinute;
      TextView tvMinMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinMinute == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_scanNumber;
      TextView tvScanNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvScanNumber == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Swapping two TextViews would
      // still compile, since they share a type, but each field would then point at the wrong view.
      // The cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new ActivityGoodsDetailBinding((LinearLayout) rootView, btnAddCart, ivHeadImg, llBack,
          rlTop, tvMinMinute, tvName, tvPrice, tvScanNumber);
    }
    // This line is reached only through a break. It turns the numeric id into its resource name,
    // so the message shows a readable name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
