/*
 * Gives typed access to the xj_guide_page_3 layout: a LinearLayout root with a Button and an
 * ImageView. The inflate overloads inflate the layout and pass the root to bind. bind finds
 * btn_start and then imageView, and constructs the binding only when both exist, so neither public
 * field is ever null. Otherwise it throws with the missing id's name.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

public final class XjGuidePage3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final ImageView imageView;

  private XjGuidePage3Binding(@NonNull LinearLayout rootView, @NonNull Button btnStart,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XjGuidePage3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XjGuidePage3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout root, not the parent.
    View root = inflater.inflate(R.layout.xj_guide_page_3, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XjGuidePage3Binding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // btn_start is looked up first, so if both views are absent, btn_start is the one reported.
    missingId: {
      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Runs only when both lookups succeed. The cast throws ClassCastException if the root is not
      // a LinearLayout.
      return new XjGuidePage3Binding((LinearLayout) rootView, btnStart, imageView);
    }
    // id still holds the failed lookup's value, and getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
