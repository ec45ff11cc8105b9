/*
 * Holds typed references to the activity_med_select_elderly_common_lv_item row: three TextViews
 * below a LinearLayout root, which is also exposed as llOut. inflate builds the row and passes it
 * to bind. bind first takes the root as llOut and then looks up the three text ids in order,
 * throwing at the first one missing. An instance therefore exists only when all four references
 * are non-null.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

public final class ActivityMedSelectElderlyCommonLvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root view itself, not a separate child, so llOut and getRoot() are the same
   * object.
   */
  @NonNull
  public final LinearLayout llOut;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvIdCard;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so every instance passes through the checks in bind.
   */
  private ActivityMedSelectElderlyCommonLvItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOut, @NonNull TextView tvAddress, @NonNull TextView tvIdCard,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.llOut = llOut;
    this.tvAddress = tvAddress;
    this.tvIdCard = tvIdCard;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedSelectElderlyCommonLvItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Supplies no parent, so the row is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedSelectElderlyCommonLvItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params from the row's attributes. Attaching is deferred
    // so the returned view is the row and not parent.
    View root = inflater.inflate(R.layout.activity_med_select_elderly_common_lv_item, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedSelectElderlyCommonLvItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // Requires the row's root to be a LinearLayout. Another root type throws ClassCastException
      // before any text view is looked up.
      LinearLayout llOut = (LinearLayout) rootView;

      id = R.id.tv_address;
      // The assigned type drives the generic lookup, so a non-TextView carrying this id throws
      // ClassCastException rather than breaking out.
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_idCard;
      TextView tvIdCard = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCard == null) {
        break missingId;
      }

      id = R.id.tv_userName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new ActivityMedSelectElderlyCommonLvItemBinding((LinearLayout) rootView, llOut,
          tvAddress, tvIdCard, tvUserName);
    }
    // For example, if tv_idCard is absent but tv_address is present, id holds R.id.tv_idCard, and
    // the message ends with package:id/tv_idCard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
