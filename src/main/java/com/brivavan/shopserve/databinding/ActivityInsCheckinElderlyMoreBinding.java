/*
 * Holds the back area, top bar and tv_regFace text of one inflated screen layout so callers reach
 * them without their own lookups. inflate turns the layout resource into views and passes the root
 * to bind, which looks up the three children by id and builds the binding only if all are present.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

public final class ActivityInsCheckinElderlyMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * Resolved last in bind, so its absence is reported only when ll_back and rl_top were both
   * found.
   */
  @NonNull
  public final TextView tvRegFace;

  private ActivityInsCheckinElderlyMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBack, @NonNull RelativeLayout rlTop, @NonNull TextView tvRegFace) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.rlTop = rlTop;
    this.tvRegFace = tvRegFace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root reference passed to bind, not a fresh lookup.
    return rootView;
  }

  @NonNull
  public static ActivityInsCheckinElderlyMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInsCheckinElderlyMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, addView below throws a NullPointerException, so
    // attaching needs a real parent.
    View root = inflater.inflate(R.layout.activity_ins_checkin_elderly_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInsCheckinElderlyMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can report which view is missing.
    int id;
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

      id = R.id.tv_regFace;
      TextView tvRegFace = ViewBindings.findChildViewById(rootView, id);
      if (tvRegFace == null) {
        break missingId;
      }

      return new ActivityInsCheckinElderlyMoreBinding((LinearLayout) rootView, llBack, rlTop,
          tvRegFace);
    }
    // Turns the failed id into its resource name, for example the tv_regFace entry, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
