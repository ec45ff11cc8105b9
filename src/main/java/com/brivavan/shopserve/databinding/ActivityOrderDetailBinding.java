/*
 * Wraps the activity_order_detail layout. inflate builds the tree from that resource and hands the
 * root to bind, which resolves fifteen child views by id into final fields. Many field names match
 * those in ActivityOrderDetail2Binding, but the two bind different layout resources, and this one
 * adds an ImageView and a goods name and price row while omitting llOut and the order and pay type
 * views. An object is produced only when every lookup succeeds and the root is a LinearLayout.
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

public final class ActivityOrderDetailBinding implements ViewBinding {
  /**
   * Holds the view that bind received, already cast to LinearLayout; getRoot is its only accessor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnJiedan;

  /**
   * The ImageView found by R.id.iv_goodsimg. It is non-null for the life of the binding, because
   * bind throws instead of constructing when it is missing.
   */
  @NonNull
  public final ImageView ivGoodsimg;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llJiedan;

  @NonNull
  public final LinearLayout llService;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvGoodsname;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumPrice;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvServicename;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvXiaoji;

  /**
   * Reachable only from bind. The parameter order must match the argument order in bind, and since
   * ten parameters share the type TextView, swapping two of them would still compile but would
   * bind the wrong views.
   */
  private ActivityOrderDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnJiedan,
      @NonNull ImageView ivGoodsimg, @NonNull LinearLayout llBack, @NonNull LinearLayout llJiedan,
      @NonNull LinearLayout llService, @NonNull RelativeLayout rlTop, @NonNull TextView tvAddress,
      @NonNull TextView tvGoodsname, @NonNull TextView tvName, @NonNull TextView tvNumPrice,
      @NonNull TextView tvPhone, @NonNull TextView tvServicename, @NonNull TextView tvStatus,
      @NonNull TextView tvTime, @NonNull TextView tvXiaoji) {
    this.rootView = rootView;
    this.btnJiedan = btnJiedan;
    this.ivGoodsimg = ivGoodsimg;
    this.llBack = llBack;
    this.llJiedan = llJiedan;
    this.llService = llService;
    this.rlTop = rlTop;
    this.tvAddress = tvAddress;
    this.tvGoodsname = tvGoodsname;
    this.tvName = tvName;
    this.tvNumPrice = tvNumPrice;
    this.tvPhone = tvPhone;
    this.tvServicename = tvServicename;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvXiaoji = tvXiaoji;
  }

  /**
   * Returns the LinearLayout root. The caller attaches it or passes it to setContentView when the
   * inflate path did not attach it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root's own layout size attributes are
   * not turned into layout params by a parent.
   */
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Gives the inflater the parent but attachToRoot false, so the layout root is returned and gets
   * parent-style layout params; the explicit addView then attaches it when asked. A null parent
   * with attachToParent true fails at addView.
   */
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The attach happens before the lookups, so a layout that is missing a child is already inside
    // parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id set.
    int id;
    // Each lookup below writes its id before searching, so a break leaves id pointing at the first
    // view that was not found, in the order listed.
    missingId: {
      id = R.id.btn_jiedan;
      Button btnJiedan = ViewBindings.findChildViewById(rootView, id);
      if (btnJiedan == null) {
        break missingId;
      }

      id = R.id.iv_goodsimg;
      // A null result means no view with this id exists below rootView. A view of another class
      // under the id would fail with ClassCastException at this assignment rather than producing
      // null.
      ImageView ivGoodsimg = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsimg == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_jiedan;
      LinearLayout llJiedan = ViewBindings.findChildViewById(rootView, id);
      if (llJiedan == null) {
        break missingId;
      }

      id = R.id.ll_service;
      LinearLayout llService = ViewBindings.findChildViewById(rootView, id);
      if (llService == null) {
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

      id = R.id.tv_goodsname;
      TextView tvGoodsname = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsname == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num_price;
      // tv_num_price becomes the field tvNumPrice: underscores are dropped and the next letter is
      // capitalised, a rule that every field here follows.
      TextView tvNumPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNumPrice == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_servicename;
      TextView tvServicename = ViewBindings.findChildViewById(rootView, id);
      if (tvServicename == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_xiaoji;
      TextView tvXiaoji = ViewBindings.findChildViewById(rootView, id);
      if (tvXiaoji == null) {
        break missingId;
      }

      // All fifteen views are present at this point. The cast still requires the root to be a
      // LinearLayout, or ClassCastException is thrown.
      return new ActivityOrderDetailBinding((LinearLayout) rootView, btnJiedan, ivGoodsimg, llBack,
          llJiedan, llService, rlTop, tvAddress, tvGoodsname, tvName, tvNumPrice, tvPhone,
          tvServicename, tvStatus, tvTime, tvXiaoji);
    }
    // getResourceName gives the package:type/entry form of the failing id. For example, if
    // iv_goodsimg is the first id that is missing, the message ends with id/iv_goodsimg, and later
    // ids in the list are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException as the failure type, so no partially bound object ever reaches the
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
