/*
 * Builds typed references for the fragment_order2_lv_item_sub layout: a LinearLayout root with one
 * ImageView and four TextViews. inflate creates the tree from that layout and passes its root to
 * bind. bind looks up iv_goodsimg, tv_goodsname, tv_num, tv_plantime and tv_price in that order
 * and hands them to the private constructor. The first id not found ends binding with an exception
 * naming it.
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

public final class FragmentOrder2LvItemSubBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, the type bind casts the incoming view to.
   */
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

  /**
   * Reachable only from bind, so each argument has already passed its null check.
   */
  private FragmentOrder2LvItemSubBinding(@NonNull LinearLayout rootView,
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
  public static FragmentOrder2LvItemSubBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attaching turned off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrder2LvItemSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater takes layout params from parent when one is given, but never attaches, because
    // attachToRoot is false. Attaching happens only through the addView below, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_order2_lv_item_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrder2LvItemSubBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before each lookup means a null result can break straight out of this block with
    // id already naming the failed view. No later lookup runs after a failure.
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

      // Succeeds only if bind was given a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentOrder2LvItemSubBinding((LinearLayout) rootView, ivGoodsimg, tvGoodsname,
          tvNum, tvPlantime, tvPrice);
    }
    // For example, with iv_goodsimg, tv_goodsname and tv_num present but tv_plantime absent, id is
    // R.id.tv_plantime, and the exception text ends with that resource's entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
