/*
 * Binds the layout R.layout.fragment_mine_serve to its FrameLayout root and fourteen views: five
 * RelativeLayouts followed by nine TextViews. Both inflate overloads inflate the layout without
 * attaching it, optionally add it to a parent, and delegate to bind. bind resolves each id in the
 * order the fields are declared, stops at the first one that is absent, and reports it in a
 * NullPointerException. Only a fully resolved set of views reaches the private constructor.
 * Callers then read the views from the public final fields and the root from getRoot.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

public final class FragmentMineServeBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot, which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout rlActionDaka;

  @NonNull
  public final RelativeLayout rlActionDakaRecord;

  @NonNull
  public final RelativeLayout rlDaka;

  @NonNull
  public final RelativeLayout rlDakaRecord;

  @NonNull
  public final RelativeLayout rlTongji;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameLabel;

  @NonNull
  public final TextView tvNameLabel2;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvScanElderlyCode;

  @NonNull
  public final TextView tvScanOrderBusinessCode;

  @NonNull
  public final TextView tvSetup;

  @NonNull
  public final TextView tvTongji;

  /**
   * Argument order matches the lookup order in bind. All five RelativeLayout parameters and all
   * nine TextView parameters are interchangeable to the compiler, so swapping two would still
   * compile but would bind the wrong view to a field.
   */
  private FragmentMineServeBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout rlActionDaka, @NonNull RelativeLayout rlActionDakaRecord,
      @NonNull RelativeLayout rlDaka, @NonNull RelativeLayout rlDakaRecord,
      @NonNull RelativeLayout rlTongji, @NonNull TextView tvName, @NonNull TextView tvNameLabel,
      @NonNull TextView tvNameLabel2, @NonNull TextView tvOrder, @NonNull TextView tvPhone,
      @NonNull TextView tvScanElderlyCode, @NonNull TextView tvScanOrderBusinessCode,
      @NonNull TextView tvSetup, @NonNull TextView tvTongji) {
    this.rootView = rootView;
    this.rlActionDaka = rlActionDaka;
    this.rlActionDakaRecord = rlActionDakaRecord;
    this.rlDaka = rlDaka;
    this.rlDakaRecord = rlDakaRecord;
    this.rlTongji = rlTongji;
    this.tvName = tvName;
    this.tvNameLabel = tvNameLabel;
    this.tvNameLabel2 = tvNameLabel2;
    this.tvOrder = tvOrder;
    this.tvPhone = tvPhone;
    this.tvScanElderlyCode = tvScanElderlyCode;
    this.tvScanOrderBusinessCode = tvScanOrderBusinessCode;
    this.tvSetup = tvSetup;
    this.tvTongji = tvTongji;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineServeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_* attributes produce no layout params until a
    // caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineServeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attachToParent decides whether addView runs.
    // addView needs a non-null parent, so a null parent is valid only with attachToParent false.
    View root = inflater.inflate(R.layout.fragment_mine_serve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineServeBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Every successful path returns inside this block, so execution falls through to the exception
    // only after a break, with id set to the view that was not found.
    missingId: {
      // findChildViewById searches the root's descendants, so each id must belong to a view under
      // the FrameLayout, not to the root itself.
      id = R.id.rl_action_daka;
      RelativeLayout rlActionDaka = ViewBindings.findChildViewById(rootView, id);
      if (rlActionDaka == null) {
        break missingId;
      }

      id = R.id.rl_action_daka_record;
      RelativeLayout rlActionDakaRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlActionDakaRecord == null) {
        break missingId;
      }

      id = R.id.rl_daka;
      RelativeLayout rlDaka = ViewBindings.findChildViewById(rootView, id);
      if (rlDaka == null) {
        break missingId;
      }

      id = R.id.rl_daka_record;
      RelativeLayout rlDakaRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlDakaRecord == null) {
        break missingId;
      }

      id = R.id.rl_tongji;
      RelativeLayout rlTongji = ViewBindings.findChildViewById(rootView, id);
      if (rlTongji == null) {
        break missingId;
      }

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

      id = R.id.tv_order;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The R.id constants here keep the mixed case used in the layout, while the fields use camel
      // case; renaming either id in the layout changes the constant these lookups read.
      id = R.id.tv_scan_elderlyCode;
      TextView tvScanElderlyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvScanElderlyCode == null) {
        break missingId;
      }

      id = R.id.tv_scan_orderBusinessCode;
      TextView tvScanOrderBusinessCode = ViewBindings.findChildViewById(rootView, id);
      if (tvScanOrderBusinessCode == null) {
        break missingId;
      }

      id = R.id.tv_setup;
      TextView tvSetup = ViewBindings.findChildViewById(rootView, id);
      if (tvSetup == null) {
        break missingId;
      }

      id = R.id.tv_tongji;
      TextView tvTongji = ViewBindings.findChildViewById(rootView, id);
      if (tvTongji == null) {
        break missingId;
      }

      // Requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here after all fourteen lookups have passed.
      return new FragmentMineServeBinding((FrameLayout) rootView, rlActionDaka, rlActionDakaRecord,
          rlDaka, rlDakaRecord, rlTongji, tvName, tvNameLabel, tvNameLabel2, tvOrder, tvPhone,
          tvScanElderlyCode, tvScanOrderBusinessCode, tvSetup, tvTongji);
    }
    // With both rl_daka and tv_tongji missing, the search stops at rl_daka, the third lookup, so
    // the message ends with com.brivavan.shopserve:id/rl_daka and says nothing about tv_tongji.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
