/*
 * Binds the activity_med_article_info layout, which holds a WebView, a plain View, ll_back, rl_top
 * and an included loading-indicator layout. bind finds each child by id in order, and for the
 * included layout it finds the View and then passes it to XjLoadingIndicatorBinding.bind. The
 * resulting nested binding is stored in place of a raw View. As elsewhere, the first missing id
 * ends bind with an exception naming that id.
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

public final class ActivityMedArticleInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the nested binding rather than a View, so the included layout's own views are reached
   * through this object.
   */
  @NonNull
  public final XjLoadingIndicatorBinding basewebLoadingIndicator;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * Kept as a plain View, so any view type with id v_bg_eee satisfies the lookup.
   */
  @NonNull
  public final View vBgEee;

  @NonNull
  public final WebView wvMain;

  private ActivityMedArticleInfoBinding(@NonNull LinearLayout rootView,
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
  public static ActivityMedArticleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedArticleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the returned view as the layout root
    // for bind.
    View root = inflater.inflate(R.layout.activity_med_article_info, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedArticleInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the failing id when a required view is missing.
    int id;
    missingId: {
      id = R.id.baseweb_loading_indicator;
      // The included layout is found first as a plain View through the id the include gives it,
      // baseweb_loading_indicator.
      View basewebLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (basewebLoadingIndicator == null) {
        break missingId;
      }
      // The nested bind runs before ll_back is searched, so it is called as soon as
      // baseweb_loading_indicator is found, even when a later lookup then fails.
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

      // If v_bg_eee is absent, id holds R.id.v_bg_eee when the block is left, and the message
      // names v_bg_eee.
      id = R.id.v_bg_eee;
      View vBgEee = ViewBindings.findChildViewById(rootView, id);
      if (vBgEee == null) {
        break missingId;
      }

      id = R.id.wv_main;
      // The result is assigned to a WebView variable, so the view with id wv_main must be a
      // WebView.
      WebView wvMain = ViewBindings.findChildViewById(rootView, id);
      if (wvMain == null) {
        break missingId;
      }

      // Gets the nested binding, not the raw included View, as its second argument.
      return new ActivityMedArticleInfoBinding((LinearLayout) rootView,
          binding_basewebLoadingIndicator, llBack, rlTop, vBgEee, wvMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
