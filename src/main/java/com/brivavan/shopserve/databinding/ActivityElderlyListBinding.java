/*
 * Ties an inflated screen layout rooted in a ConstraintLayout to typed fields for eleven child
 * views: a Button btnSearch, a RelativeLayout btnSelectZone, the EditTexts etName and etPhone, the
 * llBack and rlTop containers, the TextViews t1, t2, t3 and zone, and a PullToRefreshListView.
 * inflate builds the view tree and hands the root to bind. bind looks up every child by ID in a
 * fixed order and constructs the binding only when all eleven are found. Callers reach each view
 * through these public fields and the whole tree through getRoot().
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivavan.shopserve.R;

public final class ActivityElderlyListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSearch;

  /**
   * Typed as a RelativeLayout although named like a button, so the binding exposes it only through
   * RelativeLayout's API.
   */
  @NonNull
  public final RelativeLayout btnSelectZone;

  /**
   * etName and etPhone are EditTexts, so any text typed into them is read through these fields.
   */
  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final PullToRefreshListView pullRefreshList;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView t2;

  @NonNull
  public final TextView t3;

  @NonNull
  public final TextView zone;

  /**
   * Private, and bind is the only caller, so the argument order here must match the order bind
   * passes.
   */
  private ActivityElderlyListBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSearch,
      @NonNull RelativeLayout btnSelectZone, @NonNull EditText etName, @NonNull EditText etPhone,
      @NonNull LinearLayout llBack, @NonNull PullToRefreshListView pullRefreshList,
      @NonNull RelativeLayout rlTop, @NonNull TextView t1, @NonNull TextView t2,
      @NonNull TextView t3, @NonNull TextView zone) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.btnSelectZone = btnSelectZone;
    this.etName = etName;
    this.etPhone = etPhone;
    this.llBack = llBack;
    this.pullRefreshList = pullRefreshList;
    this.rlTop = rlTop;
    this.t1 = t1;
    this.t2 = t2;
    this.t3 = t3;
    this.zone = zone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityElderlyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityElderlyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters. The root is added below only when attachToParent
    // is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_elderly_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityElderlyListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Eleven lookups run in declaration order, from btn_search to zone. The first null result
    // stops the search, so a layout missing both et_phone and zone reports et_phone.
    missingId: {
      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_selectZone;
      RelativeLayout btnSelectZone = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectZone == null) {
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

      id = R.id.pull_refresh_list;
      PullToRefreshListView pullRefreshList = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshList == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.t2;
      TextView t2 = ViewBindings.findChildViewById(rootView, id);
      if (t2 == null) {
        break missingId;
      }

      id = R.id.t3;
      TextView t3 = ViewBindings.findChildViewById(rootView, id);
      if (t3 == null) {
        break missingId;
      }

      id = R.id.zone;
      TextView zone = ViewBindings.findChildViewById(rootView, id);
      if (zone == null) {
        break missingId;
      }

      // All eleven children were found. The cast then fails with ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new ActivityElderlyListBinding((ConstraintLayout) rootView, btnSearch, btnSelectZone,
          etName, etPhone, llBack, pullRefreshList, rlTop, t1, t2, t3, zone);
    }
    // getResourceName turns the int ID back into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
