/*
 * Binds the fragment_bus1 layout: a FrameLayout root whose eighteen required children, eleven
 * LinearLayouts and seven TextViews, become final fields. Control runs from inflate, which builds
 * the tree from the layout resource, into bind, which resolves each child by ID and passes them
 * all to the private constructor in one call. No field can be null on a built instance, because
 * bind throws before the constructor runs if any lookup fails, and the constructor is the only
 * place fields are set.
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

public final class FragmentBus1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Eleven LinearLayout fields follow, each matched to an ll_ ID; the layout must put each of
   * those IDs on a LinearLayout or bind fails.
   */
  @NonNull
  public final LinearLayout llApp;

  @NonNull
  public final LinearLayout llApply;

  @NonNull
  public final LinearLayout llNewOrder;

  @NonNull
  public final LinearLayout llOrderSchedule;

  @NonNull
  public final LinearLayout llPad;

  @NonNull
  public final LinearLayout llPjOver;

  @NonNull
  public final LinearLayout llReceive;

  @NonNull
  public final LinearLayout llStarted;

  @NonNull
  public final LinearLayout llTodayCashier;

  @NonNull
  public final LinearLayout llTodayTj;

  @NonNull
  public final LinearLayout llWaitPj;

  /**
   * Seven TextView fields follow; tvApply2 and tvReceive2 have IDs of their own and are required
   * just as tvApply and tvReceive are.
   */
  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvApply2;

  @NonNull
  public final TextView tvPjOver;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final TextView tvReceive2;

  @NonNull
  public final TextView tvStarted;

  @NonNull
  public final TextView tvWaitPj;

  /**
   * Arguments arrive in the same order bind looks them up, ll_ IDs first and then tv_ IDs, each
   * group in name order.
   */
  private FragmentBus1Binding(@NonNull FrameLayout rootView, @NonNull LinearLayout llApp,
      @NonNull LinearLayout llApply, @NonNull LinearLayout llNewOrder,
      @NonNull LinearLayout llOrderSchedule, @NonNull LinearLayout llPad,
      @NonNull LinearLayout llPjOver, @NonNull LinearLayout llReceive,
      @NonNull LinearLayout llStarted, @NonNull LinearLayout llTodayCashier,
      @NonNull LinearLayout llTodayTj, @NonNull LinearLayout llWaitPj, @NonNull TextView tvApply,
      @NonNull TextView tvApply2, @NonNull TextView tvPjOver, @NonNull TextView tvReceive,
      @NonNull TextView tvReceive2, @NonNull TextView tvStarted, @NonNull TextView tvWaitPj) {
    this.rootView = rootView;
    this.llApp = llApp;
    this.llApply = llApply;
    this.llNewOrder = llNewOrder;
    this.llOrderSchedule = llOrderSchedule;
    this.llPad = llPad;
    this.llPjOver = llPjOver;
    this.llReceive = llReceive;
    this.llStarted = llStarted;
    this.llTodayCashier = llTodayCashier;
    this.llTodayTj = llTodayTj;
    this.llWaitPj = llWaitPj;
    this.tvApply = tvApply;
    this.tvApply2 = tvApply2;
    this.tvPjOver = tvPjOver;
    this.tvReceive = tvReceive;
    this.tvReceive2 = tvReceive2;
    this.tvStarted = tvStarted;
    this.tvWaitPj = tvWaitPj;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBus1Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach: the root is neither added anywhere nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBus1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false whatever the caller passes, so the result is always the
    // layout's own root, and attaching, if asked for, is a separate addView on the given parent.
    View root = inflater.inflate(R.layout.fragment_bus1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBus1Binding bind(@NonNull View rootView) {
    // Break out on the first missing child so its ID can be reported.
    int id;
    // Lookups run in sequence and each must succeed before the next runs, so only one missing ID
    // is ever reported per call.
    missingId: {
      id = R.id.ll_app;
      LinearLayout llApp = ViewBindings.findChildViewById(rootView, id);
      if (llApp == null) {
        break missingId;
      }

      id = R.id.ll_apply;
      LinearLayout llApply = ViewBindings.findChildViewById(rootView, id);
      if (llApply == null) {
        break missingId;
      }

      id = R.id.ll_new_order;
      LinearLayout llNewOrder = ViewBindings.findChildViewById(rootView, id);
      if (llNewOrder == null) {
        break missingId;
      }

      id = R.id.ll_order_schedule;
      LinearLayout llOrderSchedule = ViewBindings.findChildViewById(rootView, id);
      if (llOrderSchedule == null) {
        break missingId;
      }

      id = R.id.ll_pad;
      LinearLayout llPad = ViewBindings.findChildViewById(rootView, id);
      if (llPad == null) {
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

      id = R.id.ll_started;
      LinearLayout llStarted = ViewBindings.findChildViewById(rootView, id);
      if (llStarted == null) {
        break missingId;
      }

      id = R.id.ll_today_cashier;
      LinearLayout llTodayCashier = ViewBindings.findChildViewById(rootView, id);
      if (llTodayCashier == null) {
        break missingId;
      }

      id = R.id.ll_today_tj;
      LinearLayout llTodayTj = ViewBindings.findChildViewById(rootView, id);
      if (llTodayTj == null) {
        break missingId;
      }

      id = R.id.ll_wait_pj;
      LinearLayout llWaitPj = ViewBindings.findChildViewById(rootView, id);
      if (llWaitPj == null) {
        break missingId;
      }

      // From here the lookups switch to TextViews; a tv_ ID placed on some other widget type fails
      // the assignment with a ClassCastException, not the missing-ID error.
      id = R.id.tv_apply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_apply2;
      TextView tvApply2 = ViewBindings.findChildViewById(rootView, id);
      if (tvApply2 == null) {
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

      id = R.id.tv_receive2;
      TextView tvReceive2 = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive2 == null) {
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

      // Every local here is non-null, so the constructor receives a complete set; the root cast to
      // FrameLayout is the last check and throws ClassCastException for any other root type.
      return new FragmentBus1Binding((FrameLayout) rootView, llApp, llApply, llNewOrder,
          llOrderSchedule, llPad, llPjOver, llReceive, llStarted, llTodayCashier, llTodayTj,
          llWaitPj, tvApply, tvApply2, tvPjOver, tvReceive, tvReceive2, tvStarted, tvWaitPj);
    }
    // For a layout lacking both ll_pad and tv_started, this names ll_pad, the fifth lookup, and
    // tv_started is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
