/*
 * Binds R.layout.activity_med_train_info, which holds a loading-indicator view, a LinearLayout, a
 * RelativeLayout, a plain View and a WebView. bind looks these up by id in order. It wraps the
 * loading-indicator view in an XjLoadingIndicatorBinding through that class's bind, so callers
 * reach it as a binding rather than a bare view. The first id not found ends the search with a
 * NullPointerException naming it. inflate only creates the views and then delegates to bind.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

public final class ActivityMedTrainInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field holds a binding, not a view. It is built from the view found by
   * R.id.baseweb_loading_indicator.
   */
  @NonNull
  public final XjLoadingIndicatorBinding basewebLoadingIndicator;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * This field is declared as View, so a view of any class with id v_bg_eee is accepted.
   */
  @NonNull
  public final View vBgEee;

  @NonNull
  public final WebView wvMain;

  private ActivityMedTrainInfoBinding(@NonNull LinearLayout rootView,
      @NonNull XjLoadingIndicatorBinding basewebLoadingIndicator, @NonNull LinearLayout llBack,
      @NonNull RelativeLayout rlTop, @NonNull View vBgEee, @NonNull WebView wvMain) {
    this.rootView = rootView;
    this.basewebLoadingIndicator = basewebLoadingIndicator;
    this.llBack = llBack;
    this.rlTop = rlTop;
    this.vBgEee = vBgEee;
    this.wvMain = wvMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedTrainInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedTrainInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_med_train_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedTrainInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.baseweb_loading_indicator;
      View basewebLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (basewebLoadingIndicator == null) {
        break missingId;
      }
      // This runs before the ll_back lookup. The nested binding is therefore built even when a
      // later lookup fails and this binding is never returned.
      XjLoadingIndicatorBinding binding_basewebLoadingIndicator = XjLoadingIndicatorBinding.bind(basewebLoadingIndicator);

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

      id = R.id.v_bg_eee;
      View vBgEee = ViewBindings.findChildViewById(rootView, id);
      if (vBgEee == null) {
        break missingId;
      }

      id = R.id.wv_main;
      // A view with id wv_main that is not a WebView throws ClassCastException at this assignment.
      WebView wvMain = ViewBindings.findChildViewById(rootView, id);
      if (wvMain == null) {
        break missingId;
      }

      return new ActivityMedTrainInfoBinding((LinearLayout) rootView, binding_basewebLoadingIndicator,
          llBack, rlTop, vBgEee, wvMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
