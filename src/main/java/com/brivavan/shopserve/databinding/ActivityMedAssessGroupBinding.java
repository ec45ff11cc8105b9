/*
 * Gives typed access to four required children of a layout whose root is a LinearLayout. A binding
 * comes either from inflating that layout through one of the inflate overloads or from calling
 * bind on an existing view. Every path ends in bind, which stops at the first child it cannot
 * find.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

public final class ActivityMedAssessGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSelect;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final ListView lvMain;

  @NonNull
  public final RelativeLayout rlTop;

  private ActivityMedAssessGroupBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSelect, @NonNull LinearLayout llBack, @NonNull ListView lvMain,
      @NonNull RelativeLayout rlTop) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.llBack = llBack;
    this.lvMain = lvMain;
    this.rlTop = rlTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedAssessGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedAssessGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here. parent only supplies layout parameters, and
    // addView below does the attaching when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_med_assess_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedAssessGroupBinding bind(@NonNull View rootView) {
    // Lookups run in a fixed order and id records the one in progress. The first absent view
    // therefore ends the block with its ID kept for the message; for example, if ll_back is
    // missing, lv_main and rl_top are not searched.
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

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      return new ActivityMedAssessGroupBinding((LinearLayout) rootView, btnSelect, llBack, lvMain,
          rlTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
