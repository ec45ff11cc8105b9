/*
 * Binds the activity_goods_list_lv_item layout, a LinearLayout root holding ivGoodsimg,
 * tvGoodsname and tvPrice. llOut is not looked up. It is the root itself, so getRoot() and llOut
 * return the same view. bind throws with the resource name of the first missing id, and inflate
 * always ends in bind.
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

public final class ActivityGoodsListLvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGoodsimg;

  @NonNull
  public final LinearLayout llOut;

  @NonNull
  public final TextView tvGoodsname;

  @NonNull
  public final TextView tvPrice;

  private ActivityGoodsListLvItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGoodsimg, @NonNull LinearLayout llOut, @NonNull TextView tvGoodsname,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivGoodsimg = ivGoodsimg;
    this.llOut = llOut;
    this.tvGoodsname = tvGoodsname;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoodsListLvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodsListLvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching still gives the root layout parameters generated by parent.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_goods_list_lv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoodsListLvItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.iv_goodsimg;
      ImageView ivGoodsimg = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsimg == null) {
        break missingId;
      }

      // llOut is taken to be the root itself rather than searched for among its children. No null
      // check applies to it, and the cast fails if the root is not a LinearLayout.
      LinearLayout llOut = (LinearLayout) rootView;

      id = R.id.tv_goodsname;
      TextView tvGoodsname = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsname == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // rootView and llOut are the same object here. It is passed twice so that both the field
      // behind getRoot() and llOut are set.
      return new ActivityGoodsListLvItemBinding((LinearLayout) rootView, ivGoodsimg, llOut,
          tvGoodsname, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
