/*
 * Binds the activity_order_list_lv_item layout, rooted at a LinearLayout, to a btn_serve Button
 * plus the same four IDs that ActivityOrderListCashierLvItemBinding binds: ll_out, tv_status,
 * tv_time and tv_xiaoji. inflate builds the layout and hands its root to bind. bind finds each
 * child in order and returns a binding with every field non-null, or throws a NullPointerException
 * naming the first missing ID.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

public final class ActivityOrderListLvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only field absent from the cashier item binding; the view under btn_serve must be a
   * Button, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button btnServe;

  @NonNull
  public final LinearLayout llOut;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvXiaoji;

  /**
   * Private, so instances come only from bind once all five children have been found.
   */
  private ActivityOrderListLvItemBinding(@NonNull LinearLayout rootView, @NonNull Button btnServe,
      @NonNull LinearLayout llOut, @NonNull TextView tvStatus, @NonNull TextView tvTime,
      @NonNull TextView tvXiaoji) {
    this.rootView = rootView;
    this.btnServe = btnServe;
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
  public static ActivityOrderListLvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderListLvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the item layout's own root; the manual addView below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_order_list_lv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderListLvItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // btn_serve is searched first, so a layout lacking the button is reported by that ID even if
    // other views are also missing.
    missingId: {
      id = R.id.btn_serve;
      Button btnServe = ViewBindings.findChildViewById(rootView, id);
      if (btnServe == null) {
        break missingId;
      }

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

      // Reached only with all five views present; the cast then requires the root to be a
      // LinearLayout, matching getRoot.
      return new ActivityOrderListLvItemBinding((LinearLayout) rootView, btnServe, llOut, tvStatus,
          tvTime, tvXiaoji);
    }
    // Example: a layout with every view except ll_out leaves id at R.id.ll_out, so the message
    // ends with its package:id/ll_out name and the three text views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
