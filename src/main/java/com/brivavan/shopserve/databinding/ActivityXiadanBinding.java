/*
 * Wraps the activity_xiadan layout, binding three buttons, three LinearLayout containers, a
 * RelativeLayout and three TextViews under a LinearLayout root. Inflate creates the root from the
 * layout resource, adds it to a parent if asked, and passes it to bind. Bind looks up the ten ids
 * in declaration order and builds the instance only if every one is found.
 * ActivityXiadanSimpleBinding binds the same ids in the same order against a different layout, so
 * both layouts must define all of them.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

public final class ActivityXiadanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddGoods;

  @NonNull
  public final Button btnElderly;

  @NonNull
  public final Button btnSubmit;

  /**
   * Looked up as LinearLayout; if the view under ll_back has another type, bind throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llGoodsOut;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAllPrice;

  @NonNull
  public final TextView tvElderly;

  /**
   * Receives the views from bind, its only caller, in lookup order; all are non-null by then.
   */
  private ActivityXiadanBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddGoods,
      @NonNull Button btnElderly, @NonNull Button btnSubmit, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llGoodsOut,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvAddress, @NonNull TextView tvAllPrice,
      @NonNull TextView tvElderly) {
    this.rootView = rootView;
    this.btnAddGoods = btnAddGoods;
    this.btnElderly = btnElderly;
    this.btnSubmit = btnSubmit;
    this.llBack = llBack;
    this.llBottom = llBottom;
    this.llGoodsOut = llGoodsOut;
    this.rlTop = rlTop;
    this.tvAddress = tvAddress;
    this.tvAllPrice = tvAllPrice;
    this.tvElderly = tvElderly;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXiadanBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a standalone root: null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXiadanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; when it is true, the root is added
    // afterwards and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_xiadan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXiadanBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This order decides which view the exception names when several are missing: if both
      // btn_add_goods and tv_address are absent, only btn_add_goods is reported.
      id = R.id.btn_add_goods;
      Button btnAddGoods = ViewBindings.findChildViewById(rootView, id);
      if (btnAddGoods == null) {
        break missingId;
      }

      id = R.id.btn_elderly;
      Button btnElderly = ViewBindings.findChildViewById(rootView, id);
      if (btnElderly == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_goods_out;
      LinearLayout llGoodsOut = ViewBindings.findChildViewById(rootView, id);
      if (llGoodsOut == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_all_price;
      TextView tvAllPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAllPrice == null) {
        break missingId;
      }

      id = R.id.tv_elderly;
      TextView tvElderly = ViewBindings.findChildViewById(rootView, id);
      if (tvElderly == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after all lookups have passed.
      return new ActivityXiadanBinding((LinearLayout) rootView, btnAddGoods, btnElderly, btnSubmit,
          llBack, llBottom, llGoodsOut, rlTop, tvAddress, tvAllPrice, tvElderly);
    }
    // Maps the failing id to its resource name, e.g. one ending in ":id/tv_all_price", for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
