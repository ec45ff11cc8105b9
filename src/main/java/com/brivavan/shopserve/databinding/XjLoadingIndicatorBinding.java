/*
 * Gives typed access to the xj_loading_indicator layout, whose LinearLayout root is itself the
 * bound loadingIndicator view. bind looks up no children. It null-checks the root and stores it
 * twice, so the public field and getRoot return the same object.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivavan.shopserve.R;

public final class XjLoadingIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, not a separate child. Changing it changes the root.
   */
  @NonNull
  public final LinearLayout loadingIndicator;

  private XjLoadingIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout loadingIndicator) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XjLoadingIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XjLoadingIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xj_loading_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XjLoadingIndicatorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is taken directly instead of being searched for by id, which is why no missing-view
    // error can occur here.
    LinearLayout loadingIndicator = (LinearLayout) rootView;

    // Both constructor arguments are the one root view. A root that is not a LinearLayout throws
    // ClassCastException at the first cast.
    return new XjLoadingIndicatorBinding((LinearLayout) rootView, loadingIndicator);
  }
}
