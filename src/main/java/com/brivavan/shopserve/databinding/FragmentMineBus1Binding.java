/*
 * Inflates or wraps the layout R.layout.fragment_mine_bus1 and holds typed references to its
 * FrameLayout root and nine views inside it: two LinearLayouts, two RelativeLayouts and five
 * TextViews. Both inflate overloads hand the new tree to bind. bind looks up each view by id once
 * and passes all of them to the private constructor, so a finished instance never holds a missing
 * view. Callers reach the views through the public final fields and the root through getRoot.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

public final class FragmentMineBus1Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed from View to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llGoodsApp;

  @NonNull
  public final LinearLayout llGoodsPad;

  @NonNull
  public final RelativeLayout rlGoodsApp;

  @NonNull
  public final RelativeLayout rlGoodsPad;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameLabel;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneLabel;

  @NonNull
  public final TextView tvSetup;

  /**
   * Private, so the only way to get an instance is bind, which calls this only after every lookup
   * has returned a view.
   */
  private FragmentMineBus1Binding(@NonNull FrameLayout rootView, @NonNull LinearLayout llGoodsApp,
      @NonNull LinearLayout llGoodsPad, @NonNull RelativeLayout rlGoodsApp,
      @NonNull RelativeLayout rlGoodsPad, @NonNull TextView tvName, @NonNull TextView tvNameLabel,
      @NonNull TextView tvPhone, @NonNull TextView tvPhoneLabel, @NonNull TextView tvSetup) {
    this.rootView = rootView;
    this.llGoodsApp = llGoodsApp;
    this.llGoodsPad = llGoodsPad;
    this.rlGoodsApp = rlGoodsApp;
    this.rlGoodsPad = rlGoodsPad;
    this.tvName = tvName;
    this.tvNameLabel = tvNameLabel;
    this.tvPhone = tvPhone;
    this.tvPhoneLabel = tvPhoneLabel;
    this.tvSetup = tvSetup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBus1Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout params from, so the root's
    // layout_* attributes take effect only when a caller later adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBus1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater itself never attaches; a non-null parent
    // only supplies layout params for the root. When attachToParent is true, parent must be
    // non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_mine_bus1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBus1Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A normal run returns from inside this block, so the code after it runs only when a lookup
    // broke out with id holding the missing view's id.
    missingId: {
      id = R.id.ll_goods_app;
      LinearLayout llGoodsApp = ViewBindings.findChildViewById(rootView, id);
      if (llGoodsApp == null) {
        break missingId;
      }

      id = R.id.ll_goods_pad;
      LinearLayout llGoodsPad = ViewBindings.findChildViewById(rootView, id);
      if (llGoodsPad == null) {
        break missingId;
      }

      id = R.id.rl_goods_app;
      RelativeLayout rlGoodsApp = ViewBindings.findChildViewById(rootView, id);
      if (rlGoodsApp == null) {
        break missingId;
      }

      id = R.id.rl_goods_pad;
      RelativeLayout rlGoodsPad = ViewBindings.findChildViewById(rootView, id);
      if (rlGoodsPad == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_label;
      TextView tvNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_label;
      TextView tvPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLabel == null) {
        break missingId;
      }

      id = R.id.tv_setup;
      TextView tvSetup = ViewBindings.findChildViewById(rootView, id);
      if (tvSetup == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type makes bind
      // throw ClassCastException even after all nine lookups succeed.
      return new FragmentMineBus1Binding((FrameLayout) rootView, llGoodsApp, llGoodsPad, rlGoodsApp,
          rlGoodsPad, tvName, tvNameLabel, tvPhone, tvPhoneLabel, tvSetup);
    }
    // getResourceName returns the package:type/entry form, so if ll_goods_pad and tv_phone are
    // both absent, the message ends with com.brivavan.shopserve:id/ll_goods_pad, which is the
    // first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
