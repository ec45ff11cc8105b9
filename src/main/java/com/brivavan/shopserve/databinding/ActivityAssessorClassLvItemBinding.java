/*
 * Binds the activity_assessor_class_lv_item layout's RelativeLayout rlOut and its TextViews
 * tvFraction and tvGoodsClassName to final fields beside its LinearLayout root. The inflate
 * overloads build the tree and defer to bind, which resolves the three ids in order. It throws
 * naming the first one absent, and only then constructs the holder that getRoot reads from.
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

public final class ActivityAssessorClassLvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlOut;

  @NonNull
  public final TextView tvFraction;

  @NonNull
  public final TextView tvGoodsClassName;

  private ActivityAssessorClassLvItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlOut, @NonNull TextView tvFraction,
      @NonNull TextView tvGoodsClassName) {
    this.rootView = rootView;
    this.rlOut = rlOut;
    this.tvFraction = tvFraction;
    this.tvGoodsClassName = tvGoodsClassName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssessorClassLvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssessorClassLvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root, not the parent, reaches bind; a given parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_assessor_class_lv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssessorClassLvItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // With rl_out present and tv_fraction absent, id is R.id.tv_fraction at the break and
    // tv_goodsClassName goes unchecked.
    missingId: {
      id = R.id.rl_out;
      RelativeLayout rlOut = ViewBindings.findChildViewById(rootView, id);
      if (rlOut == null) {
        break missingId;
      }

      id = R.id.tv_fraction;
      TextView tvFraction = ViewBindings.findChildViewById(rootView, id);
      if (tvFraction == null) {
        break missingId;
      }

      id = R.id.tv_goodsClassName;
      TextView tvGoodsClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsClassName == null) {
        break missingId;
      }

      return new ActivityAssessorClassLvItemBinding((LinearLayout) rootView, rlOut, tvFraction,
          tvGoodsClassName);
    }
    // getResourceName turns the int into package:id/name text, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
