/*
 * Wraps the activity_select_serve_lv_item layout, a LinearLayout holding one button and one text
 * view, so that code using it reaches both children without id lookups. inflate always routes
 * through bind, which fails fast with a NullPointerException naming the missing id if either child
 * is absent.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

public final class ActivitySelectServeLvItemBinding implements ViewBinding {
  /**
   * The item's root view, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPass;

  @NonNull
  public final TextView tvServe;

  private ActivitySelectServeLvItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPass, @NonNull TextView tvServe) {
    this.rootView = rootView;
    this.btnPass = btnPass;
    this.tvServe = tvServe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectServeLvItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectServeLvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the view is added to it in the next step when
    // attachToParent is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_serve_lv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectServeLvItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in `id` for the error message.
    int id;
    // btn_pass is checked before tv_serve; if both are missing, the error names btn_pass.
    missingId: {
      id = R.id.btn_pass;
      Button btnPass = ViewBindings.findChildViewById(rootView, id);
      if (btnPass == null) {
        break missingId;
      }

      id = R.id.tv_serve;
      TextView tvServe = ViewBindings.findChildViewById(rootView, id);
      if (tvServe == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivitySelectServeLvItemBinding((LinearLayout) rootView, btnPass, tvServe);
    }
    // Converts the kept integer id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
