/*
 * Gives typed access to six required children of a layout whose root is a LinearLayout, among them
 * a button, a list and two relative-layout rows. Inflating through either overload and binding an
 * existing view both pass through bind. bind checks every child in turn and throws an exception
 * naming the first one it cannot find.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

public final class ActivityMedAssessNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSelect;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final ListView lvMain;

  @NonNull
  public final RelativeLayout rlSelectElderly;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvSelectElderly;

  private ActivityMedAssessNewBinding(@NonNull LinearLayout rootView, @NonNull Button btnSelect,
      @NonNull LinearLayout llBack, @NonNull ListView lvMain,
      @NonNull RelativeLayout rlSelectElderly, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvSelectElderly) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.llBack = llBack;
    this.lvMain = lvMain;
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
  public static ActivityMedAssessNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching, so the root gets no
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedAssessNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call and done by addView below. That way the view tree
    // is complete before it joins the parent, and a null parent with attachToParent true fails
    // there.
    View root = inflater.inflate(R.layout.activity_med_assess_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedAssessNewBinding bind(@NonNull View rootView) {
    // The six lookups run from btn_select to tv_select_elderly in this order, and id is
    // overwritten before each one. A break therefore carries the failing ID out of the block; for
    // example, a layout lacking rl_top throws with rl_top's name even if tv_select_elderly is also
    // absent.
    int id;
    missingId: {
      id = R.id.btn_select;
      Button btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.lv_main;
      ListView lvMain = ViewBindings.findChildViewById(rootView, id);
      if (lvMain == null) {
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

      // Reached only after all six lookups succeed, so no field of the new binding is null.
      return new ActivityMedAssessNewBinding((LinearLayout) rootView, btnSelect, llBack, lvMain,
          rlSelectElderly, rlTop, tvSelectElderly);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message, and
    // the failure is raised as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
