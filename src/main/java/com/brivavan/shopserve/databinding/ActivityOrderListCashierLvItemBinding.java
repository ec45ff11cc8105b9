/*
 * Binds the activity_order_list_cashier_lv_item layout, rooted at a LinearLayout, to four
 * children: an ll_out container and the tv_status, tv_time and tv_xiaoji text views. These IDs
 * also appear in ActivityOrderInfoBinding. inflate builds the layout and hands the root to bind,
 * which finds each child in order and throws a NullPointerException naming the first one that is
 * missing.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

public final class ActivityOrderListCashierLvItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind requires this root to be a LinearLayout because it casts the
   * view it receives.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOut;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvXiaoji;

  /**
   * Private, so instances exist only after bind has found all four children.
   */
  private ActivityOrderListCashierLvItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOut, @NonNull TextView tvStatus, @NonNull TextView tvTime,
      @NonNull TextView tvXiaoji) {
    this.rootView = rootView;
    this.llOut = llOut;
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
  public static ActivityOrderListCashierLvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderListCashierLvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so inflate returns this layout's root rather than parent; the addView below
    // then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_order_list_cashier_lv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderListCashierLvItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Any null lookup breaks out to the throw below; because id is set before each search, it
    // names exactly the view that was missing.
    missingId: {
      id = R.id.ll_out;
      LinearLayout llOut = ViewBindings.findChildViewById(rootView, id);
      if (llOut == null) {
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

      // Reached only when all four views were found; the cast then requires the root itself to be
      // a LinearLayout.
      return new ActivityOrderListCashierLvItemBinding((LinearLayout) rootView, llOut, tvStatus,
          tvTime, tvXiaoji);
    }
    // Example: with tv_time absent, id is R.id.tv_time and the message ends with its
    // package:id/tv_time name; tv_xiaoji is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
