/*
 * Gives typed access to the xj_guide_page_1 layout, which has a LinearLayout root and no child
 * views bound by id. Both inflate overloads end in bind, which only checks the root for null and
 * casts it.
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

public final class XjGuidePage1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private XjGuidePage1Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XjGuidePage1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XjGuidePage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.xj_guide_page_1, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XjGuidePage1Binding bind(@NonNull View rootView) {
    // @NonNull is not checked at runtime, so a null root is rejected here with the argument's name
    // as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a LinearLayout.
    return new XjGuidePage1Binding((LinearLayout) rootView);
  }
}
