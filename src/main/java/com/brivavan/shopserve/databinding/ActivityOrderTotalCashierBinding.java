/*
 * Holds typed references to three LinearLayouts, a RelativeLayout top bar and three text views of
 * the activity_order_total_cashier layout, whose root is a FrameLayout. Inflation and binding
 * follow one path: inflate builds the tree, and bind looks up each required child by ID. bind
 * either returns a complete holder or throws, naming the first ID it could not find.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

public final class ActivityOrderTotalCashierBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llStarted;

  @NonNull
  public final LinearLayout llWaitPj;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvOrderCount;

  @NonNull
  public final TextView tvOrderPrice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so a holder is created only by bind, once all seven children are known to be
   * non-null.
   */
  private ActivityOrderTotalCashierBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llStarted, @NonNull LinearLayout llWaitPj,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvOrderCount,
      @NonNull TextView tvOrderPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.llStarted = llStarted;
    this.llWaitPj = llWaitPj;
    this.rlTop = rlTop;
    this.tvOrderCount = tvOrderCount;
    this.tvOrderPrice = tvOrderPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Narrowed to FrameLayout from the View that ViewBinding declares, which saves callers a cast.
    return rootView;
  }

  @NonNull
  public static ActivityOrderTotalCashierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderTotalCashierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater size the root from its layout
    // attributes, yet return the root itself for bind. The parent must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_order_total_cashier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderTotalCashierBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Assigning id before each search keeps the failing ID available after a break. For example,
      // if ll_started is missing, the exception names ll_started and no later lookup runs.
      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_started;
      LinearLayout llStarted = ViewBindings.findChildViewById(rootView, id);
      if (llStarted == null) {
        break missingId;
      }

      id = R.id.ll_wait_pj;
      LinearLayout llWaitPj = ViewBindings.findChildViewById(rootView, id);
      if (llWaitPj == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_orderCount;
      TextView tvOrderCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCount == null) {
        break missingId;
      }

      id = R.id.tv_orderPrice;
      TextView tvOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root; any other root type throws ClassCastException.
      return new ActivityOrderTotalCashierBinding((FrameLayout) rootView, llBack, llStarted,
          llWaitPj, rlTop, tvOrderCount, tvOrderPrice, tvTitle);
    }
    // Runs only after a break; the resource name replaces the numeric ID in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
