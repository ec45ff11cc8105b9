/*
 * Binds the activity_select_zone layout, a ConstraintLayout root with a back container, a top bar
 * and a ListView, into a holder with final fields. Whichever inflate method is used, control
 * passes to bind, which resolves the three ids under the root in turn and either returns the
 * complete holder or throws a NullPointerException naming the first id not found. Callers depend
 * on the root being a ConstraintLayout, because bind casts to it.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

public final class ActivitySelectZoneBinding implements ViewBinding {
  /**
   * ConstraintLayout root of the inflated tree, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final ListView testLv;

  private ActivitySelectZoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llBack, @NonNull RelativeLayout rlTop, @NonNull ListView testLv) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.rlTop = rlTop;
    this.testLv = testLv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root's layout params unresolved, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the view is added in the next step,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_select_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectZoneBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in `id` for the error message.
    int id;
    // Order is ll_back, rl_top, test_lv; a miss at rl_top reports rl_top and skips the test_lv
    // lookup.
    missingId: {
      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.test_lv;
      ListView testLv = ViewBindings.findChildViewById(rootView, id);
      if (testLv == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout throws ClassCastException at this cast.
      return new ActivitySelectZoneBinding((ConstraintLayout) rootView, llBack, rlTop, testLv);
    }
    // The id left by the failed step is turned into its resource name so the message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
