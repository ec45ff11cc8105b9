/*
 * Binds the activity_order_list_cashier_lv_item_sub layout, rooted at a LinearLayout, to one image
 * view and three text views bound to iv_goodsimg, tv_goodsname, tv_num and tv_price. inflate
 * creates the layout and passes its root to bind. bind returns a binding only when every child is
 * found, so all fields are non-null; otherwise it throws a NullPointerException naming the first
 * ID it could not find.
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

public final class ActivityOrderListCashierLvItemSubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view under iv_goodsimg must be an ImageView, or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView ivGoodsimg;

  @NonNull
  public final TextView tvGoodsname;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPrice;

  /**
   * Private, so an instance exists only after bind has confirmed all four views.
   */
  private ActivityOrderListCashierLvItemSubBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGoodsimg, @NonNull TextView tvGoodsname, @NonNull TextView tvNum,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivGoodsimg = ivGoodsimg;
    this.tvGoodsname = tvGoodsname;
    this.tvNum = tvNum;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderListCashierLvItemSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderListCashierLvItemSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the sub-layout's own root, with parent used only for layout params; a
    // true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_order_list_cashier_lv_item_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderListCashierLvItemSubBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Lookups run in declaration order, and each null result breaks out of this block to the
    // throw, so a later missing view is reported only once the earlier ones exist.
    missingId: {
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

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // All four children exist at this point; a root that is not a LinearLayout still fails the
      // cast.
      return new ActivityOrderListCashierLvItemSubBinding((LinearLayout) rootView, ivGoodsimg,
          tvGoodsname, tvNum, tvPrice);
    }
    // Example: if only tv_price is missing, id is R.id.tv_price and getResourceName turns it into
    // the package:id/tv_price form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
