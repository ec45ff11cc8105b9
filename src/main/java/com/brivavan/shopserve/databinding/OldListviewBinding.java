/*
 * Gives typed access to the old_listview layout: a LinearLayout root that holds a RelativeLayout
 * named llOut and four TextViews. The inflate overloads inflate the layout and pass its root to
 * bind. bind checks five ids in order and returns a binding only when every one resolves, so a
 * returned instance has no null field. A missing view produces an exception naming the first id in
 * that order that was not found.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

public final class OldListviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout llOut;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvIdCard;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  /**
   * The constructor is private, which limits construction to bind after all five views are found.
   */
  private OldListviewBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout llOut,
      @NonNull TextView tvAddress, @NonNull TextView tvIdCard, @NonNull TextView tvName,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.llOut = llOut;
    this.tvAddress = tvAddress;
    this.tvIdCard = tvIdCard;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OldListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OldListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater return the LinearLayout root, never the parent. A non-null
    // parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.old_listview, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OldListviewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // Example: if ll_out and tv_address resolve but tv_idCard does not, id ends at the tv_idCard
    // id. The message reports that id, and tv_name and tv_phone are never looked up.
    missingId: {
      id = R.id.ll_out;
      RelativeLayout llOut = ViewBindings.findChildViewById(rootView, id);
      if (llOut == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_idCard;
      TextView tvIdCard = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCard == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // This line runs only after all five lookups succeed. The cast throws ClassCastException
      // when the root is not a LinearLayout.
      return new OldListviewBinding((LinearLayout) rootView, llOut, tvAddress, tvIdCard, tvName,
          tvPhone);
    }
    // The failed id is turned into its resource name so the exception text names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
