/*
 * Binds the layout R.layout.fragment_mine_social_worker to its FrameLayout root and five
 * TextViews. It uses the same five view ids and field names as FragmentMineBus5Binding but
 * inflates a different layout. The inflate overloads create the tree and pass it to bind, which
 * resolves every id before building the instance and throws on the first one missing.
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

public final class FragmentMineSocialWorkerBinding implements ViewBinding {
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
   * Private, so instances are created only by bind once all five views are found; the five
   * TextView parameters must stay in the order bind passes them.
   */
  private FragmentMineSocialWorkerBinding(@NonNull FrameLayout rootView, @NonNull TextView tvName,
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
  public static FragmentMineSocialWorkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineSocialWorkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; when attachToParent is true, addView attaches
    // it and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_mine_social_worker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineSocialWorkerBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups run tv_name, tv_name_label, tv_name_label2, tv_phone, tv_setup; the first null
    // breaks out, and the lookups after it are skipped.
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

      // The cast requires a FrameLayout root in the layout.
      return new FragmentMineSocialWorkerBinding((FrameLayout) rootView, tvName, tvNameLabel,
          tvNameLabel2, tvPhone, tvSetup);
    }
    // If only tv_setup is absent, the four earlier lookups succeed first and the message ends with
    // com.brivavan.shopserve:id/tv_setup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
