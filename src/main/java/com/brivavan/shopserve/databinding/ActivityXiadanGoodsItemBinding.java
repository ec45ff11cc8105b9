/*
 * Wraps the activity_xiadan_goods_item layout: a LinearLayout root with three buttons, an
 * ImageView and four TextViews. Inflate produces the root and hands it to bind, which looks up the
 * eight ids in declaration order. Bind builds the instance only when all eight are present;
 * otherwise it throws with the name of the first missing one. ActivityXiadanGoodsItem2Binding also
 * binds five of these ids; this layout adds btn_edit_serve, tv_planTime and tv_serve.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

public final class ActivityXiadanGoodsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final Button btnEditServe;

  @NonNull
  public final ImageView ivGoodsimg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlanTime;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvServe;

  /**
   * Parameters follow bind's lookup order; the constructor is private, so instances come only from
   * bind.
   */
  private ActivityXiadanGoodsItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDelete, @NonNull Button btnEdit, @NonNull Button btnEditServe,
      @NonNull ImageView ivGoodsimg, @NonNull TextView tvName, @NonNull TextView tvPlanTime,
      @NonNull TextView tvPrice, @NonNull TextView tvServe) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnEditServe = btnEditServe;
    this.ivGoodsimg = ivGoodsimg;
    this.tvName = tvName;
    this.tvPlanTime = tvPlanTime;
    this.tvPrice = tvPrice;
    this.tvServe = tvServe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXiadanGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXiadanGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used only for layout params. addView attaches it
    // only when attachToParent is true, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_xiadan_goods_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXiadanGoodsItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_edit_serve;
      Button btnEditServe = ViewBindings.findChildViewById(rootView, id);
      if (btnEditServe == null) {
        break missingId;
      }

      id = R.id.iv_goodsimg;
      ImageView ivGoodsimg = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsimg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // id is reassigned before every lookup, so if this one fails the message names tv_planTime
      // and not tv_name from the step before.
      id = R.id.tv_planTime;
      TextView tvPlanTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanTime == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_serve;
      TextView tvServe = ViewBindings.findChildViewById(rootView, id);
      if (tvServe == null) {
        break missingId;
      }

      // Reached only with all eight views found; the root must be a LinearLayout or the cast
      // throws.
      return new ActivityXiadanGoodsItemBinding((LinearLayout) rootView, btnDelete, btnEdit,
          btnEditServe, ivGoodsimg, tvName, tvPlanTime, tvPrice, tvServe);
    }
    // E.g. if btn_edit_serve is absent, id still holds R.id.btn_edit_serve and the message ends
    // with ":id/btn_edit_serve".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
