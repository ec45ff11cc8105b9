/*
 * Binds the views of the activity_elderly_rel_health_lv_item layout, whose root is a LinearLayout,
 * to final fields. inflate builds the tree from the layout and passes it to bind. bind checks four
 * ids in a fixed order: iv_r, ll_out, tv_address and tv_name. The first one missing stops the
 * search and ends in a NullPointerException that names it, so no instance is built with a null
 * field.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

public final class ActivityElderlyRelHealthLvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivR;

  @NonNull
  public final LinearLayout llOut;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  private ActivityElderlyRelHealthLvItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivR, @NonNull LinearLayout llOut, @NonNull TextView tvAddress,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivR = ivR;
    this.llOut = llOut;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityElderlyRelHealthLvItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated on its own and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityElderlyRelHealthLvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_elderly_rel_health_lv_item, parent, false);
    if (attachToParent) {
      // The root is attached here rather than inside inflate. A null parent with attachToParent
      // true throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityElderlyRelHealthLvItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The label sends every null check to the same error path, and id then holds the last id
    // tried, which is the missing one.
    missingId: {
      id = R.id.iv_r;
      ImageView ivR = ViewBindings.findChildViewById(rootView, id);
      if (ivR == null) {
        break missingId;
      }

      id = R.id.ll_out;
      LinearLayout llOut = ViewBindings.findChildViewById(rootView, id);
      if (llOut == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Unchecked cast: the view passed to bind must be a LinearLayout, the root of this layout.
      return new ActivityElderlyRelHealthLvItemBinding((LinearLayout) rootView, ivR, llOut,
          tvAddress, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
