/*
 * Ties one inflated row layout to typed fields. inflate builds the view tree and hands its root to
 * bind, which finds the outer LinearLayout llOut and the TextViews tvClassName and tvFen by ID,
 * then stores them with the root. The constructor is private, so every instance comes from bind
 * with all three views present. Callers read the public fields directly and use getRoot() for the
 * whole row.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

public final class ActivityElderlyCheckinAssessClassLvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOut;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvFen;

  private ActivityElderlyCheckinAssessClassLvItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOut, @NonNull TextView tvClassName, @NonNull TextView tvFen) {
    this.rootView = rootView;
    this.llOut = llOut;
    this.tvClassName = tvClassName;
    this.tvFen = tvFen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityElderlyCheckinAssessClassLvItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityElderlyCheckinAssessClassLvItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is left to the step below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_elderly_checkin_assess_class_lv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityElderlyCheckinAssessClassLvItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.ll_out;
      LinearLayout llOut = ViewBindings.findChildViewById(rootView, id);
      if (llOut == null) {
        break missingId;
      }

      id = R.id.tv_className;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tv_fen;
      TextView tvFen = ViewBindings.findChildViewById(rootView, id);
      if (tvFen == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. A root that is not a LinearLayout
      // then fails with ClassCastException rather than the missing-view error.
      return new ActivityElderlyCheckinAssessClassLvItemBinding((LinearLayout) rootView, llOut,
          tvClassName, tvFen);
    }
    // This point is reached only by a break, so id still holds the ID whose lookup returned null.
    // Its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
