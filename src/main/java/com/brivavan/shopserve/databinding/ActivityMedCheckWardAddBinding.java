/*
 * Gives typed access to six required children of a form-like layout whose root is a LinearLayout,
 * including a submit button and a text input. A binding is produced only by bind, which both
 * inflate overloads call after inflating. bind either returns a binding with every child set or
 * throws naming the first child it could not find.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

public final class ActivityMedCheckWardAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout rlSelectElderly;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvSelectElderly;

  private ActivityMedCheckWardAddBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmit, @NonNull EditText etRemarks, @NonNull LinearLayout llBack,
      @NonNull RelativeLayout rlSelectElderly, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvSelectElderly) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etRemarks = etRemarks;
    this.llBack = llBack;
    this.rlSelectElderly = rlSelectElderly;
    this.rlTop = rlTop;
    this.tvSelectElderly = tvSelectElderly;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedCheckWardAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach, so the root carries no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedCheckWardAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; parent only guides layout parameters. The explicit
    // addView below attaches the root on request, and it needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_med_check_ward_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedCheckWardAddBinding bind(@NonNull View rootView) {
    // Children are resolved from btn_submit to tv_select_elderly in this order, with id updated
    // before each step. A break out of the block therefore reports the earliest missing ID; for
    // example, an absent et_remarks is reported even if later views are also missing.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_remarks;
      // The result is typed by the variable, so a view under et_remarks that is not an EditText
      // fails with ClassCastException rather than the missing-view error.
      EditText etRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.rl_select_elderly;
      RelativeLayout rlSelectElderly = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectElderly == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_select_elderly;
      TextView tvSelectElderly = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectElderly == null) {
        break missingId;
      }

      // Reached only when all six children were found, so none of the final fields is null.
      return new ActivityMedCheckWardAddBinding((LinearLayout) rootView, btnSubmit, etRemarks,
          llBack, rlSelectElderly, rlTop, tvSelectElderly);
    }
    // Only a break reaches this line; getResourceName turns id into a readable resource name for
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
