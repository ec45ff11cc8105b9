/*
 * Gives typed access to the fragment_serve layout, whose root is a FrameLayout holding nine
 * LinearLayout rows and five TextViews. Both inflate overloads end in bind, and callers that
 * already hold an inflated root can call bind directly. bind resolves all fourteen children before
 * it builds anything, so a returned instance never has a null field. If any lookup fails, no
 * object is created and the exception names the first id that was not found. After construction
 * the instance holds only these final references and never changes them.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

public final class FragmentServeBinding implements ViewBinding {
  /**
   * Holds the exact view passed to bind, cast to FrameLayout. It is private and reached through
   * getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is assigned once in the constructor from a lookup in bind that did not
   * return null. Callers read the fields directly.
   */
  @NonNull
  public final LinearLayout llApply;

  @NonNull
  public final LinearLayout llMakeOrder;

  @NonNull
  public final LinearLayout llMakeOrderRecord;

  @NonNull
  public final LinearLayout llPjOver;

  @NonNull
  public final LinearLayout llReceive;

  @NonNull
  public final LinearLayout llRefund;

  @NonNull
  public final LinearLayout llScanOrder;

  @NonNull
  public final LinearLayout llStarted;

  @NonNull
  public final LinearLayout llWaitPj;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvPjOver;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final TextView tvStarted;

  @NonNull
  public final TextView tvWaitPj;

  /**
   * The constructor is private, so bind is the only way to create an instance and every argument
   * has passed its null check first.
   */
  private FragmentServeBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llApply,
      @NonNull LinearLayout llMakeOrder, @NonNull LinearLayout llMakeOrderRecord,
      @NonNull LinearLayout llPjOver, @NonNull LinearLayout llReceive,
      @NonNull LinearLayout llRefund, @NonNull LinearLayout llScanOrder,
      @NonNull LinearLayout llStarted, @NonNull LinearLayout llWaitPj, @NonNull TextView tvApply,
      @NonNull TextView tvPjOver, @NonNull TextView tvReceive, @NonNull TextView tvStarted,
      @NonNull TextView tvWaitPj) {
    this.rootView = rootView;
    this.llApply = llApply;
    this.llMakeOrder = llMakeOrder;
    this.llMakeOrderRecord = llMakeOrderRecord;
    this.llPjOver = llPjOver;
    this.llReceive = llReceive;
    this.llRefund = llRefund;
    this.llScanOrder = llScanOrder;
    this.llStarted = llStarted;
    this.llWaitPj = llWaitPj;
    this.tvApply = tvApply;
    this.tvPjOver = tvPjOver;
    this.tvReceive = tvReceive;
    this.tvStarted = tvStarted;
    this.tvWaitPj = tvWaitPj;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflated root no parent to resolve its XML layout parameters
    // against, and the view is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, even when attachToParent is true. It therefore returns
    // the layout's own root rather than the parent, while a non-null parent is still used to build
    // layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_serve, parent, false);
    // When attachToParent is true the parent must not be null, because this addView call would
    // then throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // Example: if ll_apply is found but ll_make_order is not, id holds the ll_make_order id when
    // the break runs. The error names that view even if views later in the order are also missing,
    // so the lookup order decides what is reported.
    missingId: {
      id = R.id.ll_apply;
      LinearLayout llApply = ViewBindings.findChildViewById(rootView, id);
      if (llApply == null) {
        break missingId;
      }

      id = R.id.ll_make_order;
      LinearLayout llMakeOrder = ViewBindings.findChildViewById(rootView, id);
      if (llMakeOrder == null) {
        break missingId;
      }

      id = R.id.ll_make_order_record;
      LinearLayout llMakeOrderRecord = ViewBindings.findChildViewById(rootView, id);
      if (llMakeOrderRecord == null) {
        break missingId;
      }

      id = R.id.ll_pj_over;
      LinearLayout llPjOver = ViewBindings.findChildViewById(rootView, id);
      if (llPjOver == null) {
        break missingId;
      }

      id = R.id.ll_receive;
      LinearLayout llReceive = ViewBindings.findChildViewById(rootView, id);
      if (llReceive == null) {
        break missingId;
      }

      id = R.id.ll_refund;
      LinearLayout llRefund = ViewBindings.findChildViewById(rootView, id);
      if (llRefund == null) {
        break missingId;
      }

      id = R.id.ll_scan_order;
      LinearLayout llScanOrder = ViewBindings.findChildViewById(rootView, id);
      if (llScanOrder == null) {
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

      id = R.id.tv_apply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_pj_over;
      TextView tvPjOver = ViewBindings.findChildViewById(rootView, id);
      if (tvPjOver == null) {
        break missingId;
      }

      id = R.id.tv_receive;
      TextView tvReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive == null) {
        break missingId;
      }

      id = R.id.tv_started;
      TextView tvStarted = ViewBindings.findChildViewById(rootView, id);
      if (tvStarted == null) {
        break missingId;
      }

      id = R.id.tv_wait_pj;
      TextView tvWaitPj = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitPj == null) {
        break missingId;
      }

      // This line runs only after all fourteen lookups succeed. The cast throws ClassCastException
      // if the layout root is not a FrameLayout.
      return new FragmentServeBinding((FrameLayout) rootView, llApply, llMakeOrder,
          llMakeOrderRecord, llPjOver, llReceive, llRefund, llScanOrder, llStarted, llWaitPj,
          tvApply, tvPjOver, tvReceive, tvStarted, tvWaitPj);
    }
    // getResourceName turns the int id into its full package:type/name string so the message is
    // readable. Here id is always the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
