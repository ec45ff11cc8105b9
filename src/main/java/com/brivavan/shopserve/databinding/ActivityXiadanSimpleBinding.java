/*
 * Wraps the activity_xiadan_simple layout with the same ten views, types and lookup order as
 * ActivityXiadanBinding; only the inflated layout resource differs. Inflate creates the root and
 * passes it to bind. Bind checks each id in turn and throws a NullPointerException naming the
 * first missing one, so an instance always holds every view. The fields are public and final and
 * are set once by the private constructor.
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

public final class ActivityXiadanSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddGoods;

  @NonNull
  public final Button btnElderly;

  @NonNull
  public final Button btnSubmit;

  /**
   * Looked up as LinearLayout; another view type under ll_back throws ClassCastException from the
   * lookup rather than the missing-view error.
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
   * Only bind calls this, after all ten lookups have returned non-null views.
   */
  private ActivityXiadanSimpleBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAddGoods, @NonNull Button btnElderly, @NonNull Button btnSubmit,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llGoodsOut, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvAddress, @NonNull TextView tvAllPrice, @NonNull TextView tvElderly) {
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
  public static ActivityXiadanSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root comes back standalone, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXiadanSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the result is this layout's root; if attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_xiadan_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXiadanSimpleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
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

      // rl_top is the only RelativeLayout bound here; the layout must declare it as RelativeLayout
      // or a subclass.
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

      // The cast needs a LinearLayout root and runs only after every lookup has passed.
      return new ActivityXiadanSimpleBinding((LinearLayout) rootView, btnAddGoods, btnElderly,
          btnSubmit, llBack, llBottom, llGoodsOut, rlTop, tvAddress, tvAllPrice, tvElderly);
    }
    // E.g. a missing btn_submit leaves id at R.id.btn_submit, so the message ends with
    // ":id/btn_submit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
