/*
 * Holds typed references to the image view and four text views of the activity_order_lv_item_sub
 * layout, whose root is a LinearLayout; the tvPlanTime field is looked up under the mixed-case ID
 * tv_planTime. Callers either inflate, which creates the tree and delegates to bind, or call bind
 * on a tree they already have. In both cases a holder exists only once every listed child has been
 * found.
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

public final class ActivityOrderLvItemSubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGoodsimg;

  @NonNull
  public final TextView tvGoodsname;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPlanTime;

  @NonNull
  public final TextView tvPrice;

  /**
   * Private, so an instance is only built by bind, after all five lookups have succeeded.
   */
  private ActivityOrderLvItemSubBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGoodsimg, @NonNull TextView tvGoodsname, @NonNull TextView tvNum,
      @NonNull TextView tvPlanTime, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivGoodsimg = ivGoodsimg;
    this.tvGoodsname = tvGoodsname;
    this.tvNum = tvNum;
    this.tvPlanTime = tvPlanTime;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderLvItemSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderLvItemSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view itself, because it would then return the parent
    // instead of this root. Passing the parent still lets it create layout params, and the manual
    // addView needs that parent to be non-null.
    View root = inflater.inflate(R.layout.activity_order_lv_item_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderLvItemSubBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each ID is stored in id before searching, so a break reports the first missing view in
      // this order.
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

      return new ActivityOrderLvItemSubBinding((LinearLayout) rootView, ivGoodsimg, tvGoodsname,
          tvNum, tvPlanTime, tvPrice);
    }
    // Only reached after a break; getResourceName turns the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
