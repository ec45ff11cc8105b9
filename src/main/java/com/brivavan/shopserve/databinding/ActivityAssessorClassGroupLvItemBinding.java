/*
 * Binds the activity_assessor_class_group_lv_item layout, holding the llOut LinearLayout and the
 * tvGoodsClassName TextView beside the LinearLayout root. inflate builds the tree and passes its
 * root to bind, which resolves both views by id and throws on the first absent one. Otherwise the
 * private constructor stores them, and getRoot returns the root.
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

public final class ActivityAssessorClassGroupLvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOut;

  @NonNull
  public final TextView tvGoodsClassName;

  private ActivityAssessorClassGroupLvItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOut, @NonNull TextView tvGoodsClassName) {
    this.rootView = rootView;
    this.llOut = llOut;
    this.tvGoodsClassName = tvGoodsClassName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssessorClassGroupLvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssessorClassGroupLvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; when a parent is given it
    // supplies layout params, and attaching waits for attachToParent.
    View root = inflater.inflate(R.layout.activity_assessor_class_group_lv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssessorClassGroupLvItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // There are two lookups in order: if ll_out is absent, the error names it and
    // tv_goodsClassName is never searched.
    missingId: {
      id = R.id.ll_out;
      LinearLayout llOut = ViewBindings.findChildViewById(rootView, id);
      if (llOut == null) {
        break missingId;
      }

      id = R.id.tv_goodsClassName;
      TextView tvGoodsClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsClassName == null) {
        break missingId;
      }

      // The cast happens only after both views are found.
      return new ActivityAssessorClassGroupLvItemBinding((LinearLayout) rootView, llOut,
          tvGoodsClassName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
