/*
 * Holds direct references to the views of the activity_order_info layout so callers can read and
 * fill them without repeated lookups. There are two ways to get a binding: inflate builds the
 * layout from R.layout.activity_order_info and passes the new root to bind, or bind is called on a
 * root that already exists. bind resolves all 27 child views by ID and builds an instance only
 * when every one is present, so each public field is set once and is non-null for the life of the
 * object. The first missing view ends binding with a NullPointerException that names that view's
 * resource.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

public final class ActivityOrderInfoBinding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed only through getRoot; bind casts the view it
   * receives to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * ivImg1 through ivImg4 are bound to the separate IDs iv_img1 to iv_img4; each must exist, or
   * bind fails before any instance is built.
   */
  @NonNull
  public final ImageView ivImg1;

  @NonNull
  public final ImageView ivImg2;

  @NonNull
  public final ImageView ivImg3;

  @NonNull
  public final ImageView ivImg4;

  /**
   * The containers are typed as LinearLayout, so the view found under ll_back, ll_img, ll_out or
   * ll_service must be that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llImg;

  @NonNull
  public final LinearLayout llOut;

  @NonNull
  public final LinearLayout llService;

  /**
   * The only RelativeLayout field; the view under rl_top must be a RelativeLayout for the lookup
   * in bind to be assigned.
   */
  @NonNull
  public final RelativeLayout rlTop;

  /**
   * The eighteen TextView fields follow, each named after its layout ID with underscores dropped
   * and camel case applied; for example tv_order_serialNumber becomes tvOrderSerialNumber and
   * tv_endTime becomes tvEndTime.
   */
  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvMaxMinute;

  @NonNull
  public final TextView tvMinMinute;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderSerialNumber;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRemark1;

  @NonNull
  public final TextView tvRemark2;

  @NonNull
  public final TextView tvServeContent;

  @NonNull
  public final TextView tvServeTime;

  @NonNull
  public final TextView tvServicename;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvXiaoji;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument; values are stored as given, in field order.
   */
  private ActivityOrderInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg1,
      @NonNull ImageView ivImg2, @NonNull ImageView ivImg3, @NonNull ImageView ivImg4,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llImg, @NonNull LinearLayout llOut,
      @NonNull LinearLayout llService, @NonNull RelativeLayout rlTop, @NonNull TextView tvAddress,
      @NonNull TextView tvEndTime, @NonNull TextView tvMaxMinute, @NonNull TextView tvMinMinute,
      @NonNull TextView tvName, @NonNull TextView tvOrderSerialNumber,
      @NonNull TextView tvOrderType, @NonNull TextView tvPayType, @NonNull TextView tvPhone,
      @NonNull TextView tvRemark1, @NonNull TextView tvRemark2, @NonNull TextView tvServeContent,
      @NonNull TextView tvServeTime, @NonNull TextView tvServicename,
      @NonNull TextView tvStartTime, @NonNull TextView tvStatus, @NonNull TextView tvTime,
      @NonNull TextView tvXiaoji) {
    this.rootView = rootView;
    this.ivImg1 = ivImg1;
    this.ivImg2 = ivImg2;
    this.ivImg3 = ivImg3;
    this.ivImg4 = ivImg4;
    this.llBack = llBack;
    this.llImg = llImg;
    this.llOut = llOut;
    this.llService = llService;
    this.rlTop = rlTop;
    this.tvAddress = tvAddress;
    this.tvEndTime = tvEndTime;
    this.tvMaxMinute = tvMaxMinute;
    this.tvMinMinute = tvMinMinute;
    this.tvName = tvName;
    this.tvOrderSerialNumber = tvOrderSerialNumber;
    this.tvOrderType = tvOrderType;
    this.tvPayType = tvPayType;
    this.tvPhone = tvPhone;
    this.tvRemark1 = tvRemark1;
    this.tvRemark2 = tvRemark2;
    this.tvServeContent = tvServeContent;
    this.tvServeTime = tvServeTime;
    this.tvServicename = tvServicename;
    this.tvStartTime = tvStartTime;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvXiaoji = tvXiaoji;
  }

  /**
   * Returns the same LinearLayout that bind received; this is the view to hand to a window or
   * parent, and the return type narrows ViewBinding's View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to resolve against
   * and the root is attached to nothing; the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If bind throws for a missing view after attachToParent was true, the root has already been
   * added to parent, because addView runs before bind.
   */
  @NonNull
  public static ActivityOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than parent, while
    // parent still supplies layout params; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_order_info, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so in that case parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does not inflate anything; it works on a root inflated elsewhere and returns a new binding
   * object on every call.
   */
  @NonNull
  public static ActivityOrderInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // The labeled block lets any failed lookup jump with break straight to the throw after it;
    // because id is assigned before each search, it always holds the ID whose lookup failed.
    missingId: {
      id = R.id.iv_img1;
      // findChildViewById searches the views beneath rootView; the declared local type casts the
      // result, so a view of the wrong class under this ID throws ClassCastException instead of
      // breaking out.
      ImageView ivImg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg1 == null) {
        break missingId;
      }

      id = R.id.iv_img2;
      ImageView ivImg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg2 == null) {
        break missingId;
      }

      id = R.id.iv_img3;
      ImageView ivImg3 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg3 == null) {
        break missingId;
      }

      id = R.id.iv_img4;
      ImageView ivImg4 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg4 == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_img;
      LinearLayout llImg = ViewBindings.findChildViewById(rootView, id);
      if (llImg == null) {
        break missingId;
      }

      id = R.id.ll_out;
      LinearLayout llOut = ViewBindings.findChildViewById(rootView, id);
      if (llOut == null) {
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

      id = R.id.tv_endTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_maxMinute;
      TextView tvMaxMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxMinute == null) {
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

      id = R.id.tv_order_serialNumber;
      TextView tvOrderSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSerialNumber == null) {
        break missingId;
      }

      id = R.id.tv_orderType;
      TextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tv_payType;
      TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_remark1;
      TextView tvRemark1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark1 == null) {
        break missingId;
      }

      id = R.id.tv_remark2;
      TextView tvRemark2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark2 == null) {
        break missingId;
      }

      id = R.id.tv_serveContent;
      TextView tvServeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvServeContent == null) {
        break missingId;
      }

      id = R.id.tv_serveTime;
      TextView tvServeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvServeTime == null) {
        break missingId;
      }

      id = R.id.tv_servicename;
      TextView tvServicename = ViewBindings.findChildViewById(rootView, id);
      if (tvServicename == null) {
        break missingId;
      }

      id = R.id.tv_startTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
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

      // Reached only when all 27 lookups returned a view; the cast also requires rootView itself
      // to be a LinearLayout, otherwise it throws here after every lookup has succeeded.
      return new ActivityOrderInfoBinding((LinearLayout) rootView, ivImg1, ivImg2, ivImg3, ivImg4,
          llBack, llImg, llOut, llService, rlTop, tvAddress, tvEndTime, tvMaxMinute, tvMinMinute,
          tvName, tvOrderSerialNumber, tvOrderType, tvPayType, tvPhone, tvRemark1, tvRemark2,
          tvServeContent, tvServeTime, tvServicename, tvStartTime, tvStatus, tvTime, tvXiaoji);
    }
    // Example: if every view before tv_phone is found but tv_phone is absent, id equals
    // R.id.tv_phone, and getResourceName gives the package:id/tv_phone form that ends the message.
    // Views after it are never checked, so only the first gap is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
