/*
 * Gives typed access to the views of the activity_med_nursing_start layout: one Button, one
 * LinearLayout, seven RelativeLayouts and six TextViews, all below a LinearLayout root. inflate
 * builds the layout and always routes it through bind. bind looks up all fifteen child ids in a
 * fixed order and stops at the first one it cannot find. The private constructor runs only when
 * every lookup succeeds, so an instance never holds a null view and callers can use the public
 * fields directly.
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

public final class ActivityMedNursingStartBinding implements ViewBinding {
  /**
   * This is the whole inflated tree, exposed only through getRoot(). The child fields are on
   * screen only after the caller places this root somewhere.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final RelativeLayout rlElderlyClockin;

  @NonNull
  public final RelativeLayout rlMonthCount;

  @NonNull
  public final RelativeLayout rlNursingItem;

  @NonNull
  public final RelativeLayout rlSelectElderly;

  @NonNull
  public final RelativeLayout rlServeClockin;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvElderlyClockin;

  @NonNull
  public final TextView tvMonthCount;

  @NonNull
  public final TextView tvNursingItem;

  @NonNull
  public final TextView tvSelectElderly;

  @NonNull
  public final TextView tvServeClockin;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked each
   * argument for null.
   */
  private ActivityMedNursingStartBinding(@NonNull LinearLayout rootView, @NonNull Button btnStart,
      @NonNull LinearLayout llBack, @NonNull RelativeLayout rlAddress,
      @NonNull RelativeLayout rlElderlyClockin, @NonNull RelativeLayout rlMonthCount,
      @NonNull RelativeLayout rlNursingItem, @NonNull RelativeLayout rlSelectElderly,
      @NonNull RelativeLayout rlServeClockin, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvAddress, @NonNull TextView tvElderlyClockin,
      @NonNull TextView tvMonthCount, @NonNull TextView tvNursingItem,
      @NonNull TextView tvSelectElderly, @NonNull TextView tvServeClockin) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.llBack = llBack;
    this.rlAddress = rlAddress;
    this.rlElderlyClockin = rlElderlyClockin;
    this.rlMonthCount = rlMonthCount;
    this.rlNursingItem = rlNursingItem;
    this.rlSelectElderly = rlSelectElderly;
    this.rlServeClockin = rlServeClockin;
    this.rlTop = rlTop;
    this.tvAddress = tvAddress;
    this.tvElderlyClockin = tvElderlyClockin;
    this.tvMonthCount = tvMonthCount;
    this.tvNursingItem = tvNursingItem;
    this.tvSelectElderly = tvSelectElderly;
    this.tvServeClockin = tvServeClockin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind cast from its argument, not a copy or a wrapper.
    return rootView;
  }

  @NonNull
  public static ActivityMedNursingStartBinding inflate(@NonNull LayoutInflater inflater) {
    // The form with no parent: the root gets no layout params derived from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedNursingStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only so the root's layout attributes can become layout params.
    // Attaching is done separately below, because inflating with attach set returns parent instead
    // of the layout's own root.
    View root = inflater.inflate(R.layout.activity_med_nursing_start, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedNursingStartBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception.
    int id;
    // Lookups run in the order written. If several ids are absent, only the first one reached is
    // reported (btn_start before ll_back, and so on), because the block exits at the first null.
    missingId: {
      id = R.id.btn_start;
      // findChildViewById takes its return type from the assignment. A view that has this id but a
      // different class throws ClassCastException here instead of breaking out.
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.rl_address;
      RelativeLayout rlAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlAddress == null) {
        break missingId;
      }

      id = R.id.rl_elderly_clockin;
      RelativeLayout rlElderlyClockin = ViewBindings.findChildViewById(rootView, id);
      if (rlElderlyClockin == null) {
        break missingId;
      }

      id = R.id.rl_month_count;
      RelativeLayout rlMonthCount = ViewBindings.findChildViewById(rootView, id);
      if (rlMonthCount == null) {
        break missingId;
      }

      id = R.id.rl_nursing_item;
      RelativeLayout rlNursingItem = ViewBindings.findChildViewById(rootView, id);
      if (rlNursingItem == null) {
        break missingId;
      }

      id = R.id.rl_select_elderly;
      RelativeLayout rlSelectElderly = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectElderly == null) {
        break missingId;
      }

      id = R.id.rl_serve_clockin;
      RelativeLayout rlServeClockin = ViewBindings.findChildViewById(rootView, id);
      if (rlServeClockin == null) {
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

      id = R.id.tv_elderly_clockin;
      TextView tvElderlyClockin = ViewBindings.findChildViewById(rootView, id);
      if (tvElderlyClockin == null) {
        break missingId;
      }

      id = R.id.tv_month_count;
      TextView tvMonthCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthCount == null) {
        break missingId;
      }

      id = R.id.tv_nursing_item;
      TextView tvNursingItem = ViewBindings.findChildViewById(rootView, id);
      if (tvNursingItem == null) {
        break missingId;
      }

      id = R.id.tv_select_elderly;
      TextView tvSelectElderly = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectElderly == null) {
        break missingId;
      }

      id = R.id.tv_serve_clockin;
      TextView tvServeClockin = ViewBindings.findChildViewById(rootView, id);
      if (tvServeClockin == null) {
        break missingId;
      }

      // The root is cast only after all children have been found, so a wrong root type shows up
      // only when no child is missing.
      return new ActivityMedNursingStartBinding((LinearLayout) rootView, btnStart, llBack,
          rlAddress, rlElderlyClockin, rlMonthCount, rlNursingItem, rlSelectElderly,
          rlServeClockin, rlTop, tvAddress, tvElderlyClockin, tvMonthCount, tvNursingItem,
          tvSelectElderly, tvServeClockin);
    }
    // id still holds the value assigned just before the failed lookup. For example, if rl_top is
    // absent, the message ends with a name of the form package:id/rl_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
