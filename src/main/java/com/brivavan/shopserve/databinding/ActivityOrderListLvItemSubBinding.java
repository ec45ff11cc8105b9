/*
 * Holds typed references to the image view and four text views of the
 * activity_order_list_lv_item_sub layout, whose root is a LinearLayout. Both inflate overloads
 * build the view tree and pass it to bind, which finds every child once and fails fast if any is
 * absent. bind can also be called on a tree that was inflated elsewhere.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

public final class ActivityOrderListLvItemSubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGoodsimg;

  @NonNull
  public final TextView tvGoodsname;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPlantime;

  @NonNull
  public final TextView tvPrice;

  private ActivityOrderListLvItemSubBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGoodsimg, @NonNull TextView tvGoodsname, @NonNull TextView tvNum,
      @NonNull TextView tvPlantime, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivGoodsimg = ivGoodsimg;
    this.tvGoodsname = tvGoodsname;
    this.tvNum = tvNum;
    this.tvPlantime = tvPlantime;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderListLvItemSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderListLvItemSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root instead of the parent,
    // which is what bind needs, while a non-null parent still supplies layout params. Because
    // addView is then called on the parent, the parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_order_list_lv_item_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderListLvItemSubBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves id naming the view that failed. Since the
      // checks run in this order, the first missing view is the one reported.
      id = R.id.iv_goodsimg;
      ImageView ivGoodsimg = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsimg == null) {
        break missingId;
      }

      id = R.id.tv_goodsname;
      TextView tvGoodsname = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsname == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_plantime;
      TextView tvPlantime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlantime == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new ActivityOrderListLvItemSubBinding((LinearLayout) rootView, ivGoodsimg,
          tvGoodsname, tvNum, tvPlantime, tvPrice);
    }
    // Reached only by a break; the resource name makes the exception message readable instead of
    // showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
