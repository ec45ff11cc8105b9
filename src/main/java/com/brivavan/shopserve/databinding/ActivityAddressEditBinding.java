/*
 * Binds the activity_address_edit layout's seven child views to final fields: one Button, four
 * EditText fields, the llBack LinearLayout and the rlTop RelativeLayout. The ids and field names
 * match ActivityAddressAddBinding, but inflate reads activity_address_edit. bind checks the given
 * root for each id in turn and throws on the first absent view. Otherwise it builds the holder,
 * whose getRoot returns the LinearLayout root.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

public final class ActivityAddressEditBinding implements ViewBinding {
  /**
   * Returned as-is by getRoot; bind assigns it by casting the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etArea;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * Reached only from bind once each of the seven views has been found, keeping every public field
   * non-null.
   */
  private ActivityAddressEditBinding(@NonNull LinearLayout rootView, @NonNull Button btnAdd,
      @NonNull EditText etAddress, @NonNull EditText etArea, @NonNull EditText etName,
      @NonNull EditText etPhone, @NonNull LinearLayout llBack, @NonNull RelativeLayout rlTop) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.etAddress = etAddress;
    this.etArea = etArea;
    this.etName = etName;
    this.etPhone = etPhone;
    this.llBack = llBack;
    this.rlTop = rlTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root, not the parent; the
    // parent only shapes its layout params.
    View root = inflater.inflate(R.layout.activity_address_edit, parent, false);
    // Needs a non-null parent; the single-argument inflate passes null and false and skips this.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressEditBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // With every view present but rl_top, six lookups pass and the block breaks holding
    // R.id.rl_top, so the message names rl_top.
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_area;
      EditText etArea = ViewBindings.findChildViewById(rootView, id);
      if (etArea == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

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

      return new ActivityAddressEditBinding((LinearLayout) rootView, btnAdd, etAddress, etArea,
          etName, etPhone, llBack, rlTop);
    }
    // getResourceName maps the int id back to its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
