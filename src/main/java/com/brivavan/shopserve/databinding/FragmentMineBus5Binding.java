/*
 * Binds the layout R.layout.fragment_mine_bus5 to its FrameLayout root and five TextViews, which
 * are reached through public final fields. Either inflate overload inflates the layout and passes
 * the root to bind. bind checks the five ids in a fixed order and builds the instance only when
 * all of them are found; otherwise it throws.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

public final class FragmentMineBus5Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameLabel;

  @NonNull
  public final TextView tvNameLabel2;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSetup;

  /**
   * Parameters of one type are interchangeable to the compiler, so the call in bind must list the
   * five TextViews in exactly this order or fields would point at the wrong views.
   */
  private FragmentMineBus5Binding(@NonNull FrameLayout rootView, @NonNull TextView tvName,
      @NonNull TextView tvNameLabel, @NonNull TextView tvNameLabel2, @NonNull TextView tvPhone,
      @NonNull TextView tvSetup) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvNameLabel = tvNameLabel;
    this.tvNameLabel2 = tvNameLabel2;
    this.tvPhone = tvPhone;
    this.tvSetup = tvSetup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBus5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBus5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; attaching happens only through the explicit addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mine_bus5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBus5Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups run from tv_name to tv_setup, and the first null ends the search, so later ids are
    // never looked up.
    missingId: {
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

      id = R.id.tv_name_label2;
      TextView tvNameLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_setup;
      TextView tvSetup = ViewBindings.findChildViewById(rootView, id);
      if (tvSetup == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout for this cast to succeed.
      return new FragmentMineBus5Binding((FrameLayout) rootView, tvName, tvNameLabel, tvNameLabel2,
          tvPhone, tvSetup);
    }
    // If tv_name_label2 is missing, id still holds R.id.tv_name_label2 here and the message ends
    // with id/tv_name_label2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
