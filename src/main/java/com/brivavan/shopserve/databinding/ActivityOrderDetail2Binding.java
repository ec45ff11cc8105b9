/*
 * Wraps the activity_order_detail2 layout so callers reach its views through fields instead of
 * repeated lookups. inflate builds the view tree from the layout resource and passes the root to
 * bind, which looks up fifteen child views by id and stores them in final fields. bind can also be
 * called alone on a tree that was already inflated from this layout. An instance exists only when
 * every listed child is found and the root is a LinearLayout; otherwise bind throws and no object
 * is built.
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

public final class ActivityOrderDetail2Binding implements ViewBinding {
  /**
   * The root of the bound tree, which is the same view passed to bind, cast to LinearLayout; it is
   * private and reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the root by R.id.btn_jiedan. Like every public view field here, it is set once in
   * the constructor and cannot be null, because bind refuses to build the object if any lookup
   * fails.
   */
  @NonNull
  public final Button btnJiedan;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llJiedan;

  @NonNull
  public final LinearLayout llOut;

  @NonNull
  public final LinearLayout llService;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvPayType;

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
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * lookup has succeeded; it stores references and does no lookups of its own.
   */
  private ActivityOrderDetail2Binding(@NonNull LinearLayout rootView, @NonNull Button btnJiedan,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llJiedan, @NonNull LinearLayout llOut,
      @NonNull LinearLayout llService, @NonNull RelativeLayout rlTop, @NonNull TextView tvAddress,
      @NonNull TextView tvName, @NonNull TextView tvOrderType, @NonNull TextView tvPayType,
      @NonNull TextView tvPhone, @NonNull TextView tvServicename, @NonNull TextView tvStatus,
      @NonNull TextView tvTime, @NonNull TextView tvXiaoji) {
    this.rootView = rootView;
    this.btnJiedan = btnJiedan;
    this.llBack = llBack;
    this.llJiedan = llJiedan;
    this.llOut = llOut;
    this.llService = llService;
    this.rlTop = rlTop;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
    this.tvOrderType = tvOrderType;
    this.tvPayType = tvPayType;
    this.tvPhone = tvPhone;
    this.tvServicename = tvServicename;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvXiaoji = tvXiaoji;
  }

  /**
   * Returns the LinearLayout at the top of the layout. If the binding was inflated with
   * attachToParent false, the caller must attach this view or set it as content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no parent from which to build layout params for the
   * root.
   */
  @NonNull
  public static ActivityOrderDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so the inflater returns the layout root rather than
   * the parent while still using parent to build its layout params; addView then attaches it.
   * attachToParent true needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static ActivityOrderDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order_detail2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing child throws only after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetail2Binding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id set.
    int id;
    // Reaching the return at the end of this block means all fifteen lookups succeeded; any break
    // skips the constructor and falls through to the throw below.
    missingId: {
      id = R.id.btn_jiedan;
      // findChildViewById searches below rootView and yields null when the id is absent. The
      // result is assigned to Button, so a view of another class under this id fails with
      // ClassCastException rather than returning null.
      Button btnJiedan = ViewBindings.findChildViewById(rootView, id);
      if (btnJiedan == null) {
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

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      // The cast requires the root itself to be a LinearLayout; any other root type throws
      // ClassCastException even when every child was found.
      return new ActivityOrderDetail2Binding((LinearLayout) rootView, btnJiedan, llBack, llJiedan,
          llOut, llService, rlTop, tvAddress, tvName, tvOrderType, tvPayType, tvPhone, tvServicename,
          tvStatus, tvTime, tvXiaoji);
    }
    // Converts the id that failed into its full resource name of the form package:type/entry. For
    // example, if btn_jiedan is found but ll_back is not, id still holds R.id.ll_back, and the
    // message ends with id/ll_back.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException that carries the resource name, so a
    // handler that catches NullPointerException around inflate or bind also catches this.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
