/*
 * Gives typed access to the views of the activity_med_nursing_start_mul layout: one Button, two
 * LinearLayouts, seven RelativeLayouts and six TextViews under a LinearLayout root. The member set
 * matches that of ActivityMedNursingStartBinding plus llOut. inflate creates the view tree and
 * hands it to bind, which resolves sixteen ids one after another and gives up at the first that is
 * absent. Because the constructor is private and is reached only after every lookup succeeds, each
 * public field is guaranteed non-null for the life of the instance.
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

public final class ActivityMedNursingStartMulBinding implements ViewBinding {
  /**
   * The root of the inflated tree. Callers reach it through getRoot() and must place it before any
   * child field is visible.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final LinearLayout llBack;

  /**
   * Unlike the llOut of the row bindings, this one is a child found by the ll_out id, not the root
   * itself, so the layout needs a separate view with that id.
   */
  @NonNull
  public final LinearLayout llOut;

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
   * Reachable only from bind, which passes the views in the same order the fields are declared.
   */
  private ActivityMedNursingStartMulBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnStart, @NonNull LinearLayout llBack, @NonNull LinearLayout llOut,
      @NonNull RelativeLayout rlAddress, @NonNull RelativeLayout rlElderlyClockin,
      @NonNull RelativeLayout rlMonthCount, @NonNull RelativeLayout rlNursingItem,
      @NonNull RelativeLayout rlSelectElderly, @NonNull RelativeLayout rlServeClockin,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvAddress,
      @NonNull TextView tvElderlyClockin, @NonNull TextView tvMonthCount,
      @NonNull TextView tvNursingItem, @NonNull TextView tvSelectElderly,
      @NonNull TextView tvServeClockin) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.llBack = llBack;
    this.llOut = llOut;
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
    return rootView;
  }

  @NonNull
  public static ActivityMedNursingStartMulBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the result has no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedNursingStartMulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps inflate returning the layout's own root. Passing parent still lets
    // that root take layout params from its attributes before the optional attach step.
    View root = inflater.inflate(R.layout.activity_med_nursing_start_mul, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedNursingStartMulBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception.
    int id;
    // The sixteen lookups run in the written order. When several ids are missing, the exception
    // names only the earliest one reached.
    missingId: {
      id = R.id.btn_start;
      // The generic lookup casts to the assigned type. A view that has the id but the wrong class
      // raises ClassCastException instead of the missing-view error.
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      // Checked third, after btn_start and ll_back. Removing ll_out from the layout makes every
      // inflate of this binding throw.
      id = R.id.ll_out;
      LinearLayout llOut = ViewBindings.findChildViewById(rootView, id);
      if (llOut == null) {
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

      // Casting rootView here requires the layout's root to be a LinearLayout. This is only
      // reached once every child has been found.
      return new ActivityMedNursingStartMulBinding((LinearLayout) rootView, btnStart, llBack, llOut,
          rlAddress, rlElderlyClockin, rlMonthCount, rlNursingItem, rlSelectElderly,
          rlServeClockin, rlTop, tvAddress, tvElderlyClockin, tvMonthCount, tvNursingItem,
          tvSelectElderly, tvServeClockin);
    }
    // Example: if tv_month_count is the first absent id, id still equals R.id.tv_month_count, and
    // the message ends with package:id/tv_month_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
