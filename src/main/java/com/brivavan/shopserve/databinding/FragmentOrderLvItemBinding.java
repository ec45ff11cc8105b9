/*
 * Builds typed references for the fragment_order_lv_item layout. Its LinearLayout root holds an
 * ImageView, an inner LinearLayout and five TextViews. inflate creates that tree and passes its
 * root to bind, which resolves the seven views in a fixed order before calling the private
 * constructor. All of the fields are therefore set together and are non-null. A missing id instead
 * raises a NullPointerException whose message names the first one absent.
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

public final class FragmentOrderLvItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; its LinearLayout type matches the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGoodsimg;

  @NonNull
  public final LinearLayout llOut;

  @NonNull
  public final TextView tvGoodsname;

  @NonNull
  public final TextView tvNumPrice;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvXiaoji;

  /**
   * Only bind constructs instances, after every lookup has succeeded, so each parameter is a view
   * found under rootView.
   */
  private FragmentOrderLvItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGoodsimg, @NonNull LinearLayout llOut, @NonNull TextView tvGoodsname,
      @NonNull TextView tvNumPrice, @NonNull TextView tvStatus, @NonNull TextView tvTime,
      @NonNull TextView tvXiaoji) {
    this.rootView = rootView;
    this.ivGoodsimg = ivGoodsimg;
    this.llOut = llOut;
    this.tvGoodsname = tvGoodsname;
    this.tvNumPrice = tvNumPrice;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvXiaoji = tvXiaoji;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderLvItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching off, leaving placement of getRoot() to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderLvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params, because attachToRoot is false. The
    // addView below runs only for attachToParent and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_order_lv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderLvItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seven lookups run as iv_goodsimg, ll_out, tv_goodsname, tv_num_price, tv_status, tv_time,
    // tv_xiaoji. id is set first each time, so it names whichever one breaks out.
    missingId: {
      id = R.id.iv_goodsimg;
      ImageView ivGoodsimg = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsimg == null) {
        break missingId;
      }

      id = R.id.ll_out;
      LinearLayout llOut = ViewBindings.findChildViewById(rootView, id);
      if (llOut == null) {
        break missingId;
      }

      id = R.id.tv_goodsname;
      TextView tvGoodsname = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsname == null) {
        break missingId;
      }

      id = R.id.tv_num_price;
      TextView tvNumPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNumPrice == null) {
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

      // Reached only when all seven views were found. The cast throws ClassCastException if the
      // view given to bind is not a LinearLayout.
      return new FragmentOrderLvItemBinding((LinearLayout) rootView, ivGoodsimg, llOut,
          tvGoodsname, tvNumPrice, tvStatus, tvTime, tvXiaoji);
    }
    // For example, if the first six lookups succeed and tv_xiaoji is missing, id is
    // R.id.tv_xiaoji, and the message ends with its resource entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
