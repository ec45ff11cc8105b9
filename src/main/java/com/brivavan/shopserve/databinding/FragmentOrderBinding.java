/*
 * Builds typed references for the fragment_order layout. inflate creates the view tree from that
 * layout and passes its root to bind. bind finds an ImageView, a LinearLayout, a
 * PullToRefreshListView and two RelativeLayouts by id and stores them, with the FrameLayout root,
 * in final fields. The first id that cannot be found aborts binding with a NullPointerException
 * naming it, so no partly filled object is returned.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivavan.shopserve.R;

public final class FragmentOrderBinding implements ViewBinding {
  /**
   * Exposed through getRoot, typed as FrameLayout to match the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSys;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final PullToRefreshListView pullRefreshList;

  @NonNull
  public final RelativeLayout rlSaoma;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * Private, so bind is the only way to obtain an instance, and it passes only views it has
   * already found.
   */
  private FragmentOrderBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSys,
      @NonNull LinearLayout llBack, @NonNull PullToRefreshListView pullRefreshList,
      @NonNull RelativeLayout rlSaoma, @NonNull RelativeLayout rlTop) {
    this.rootView = rootView;
    this.ivSys = ivSys;
    this.llBack = llBack;
    this.pullRefreshList = pullRefreshList;
    this.rlSaoma = rlSaoma;
    this.rlTop = rlTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. The explicit addView then does
    // the attaching, and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow the order iv_sys, ll_back, pull_refresh_list, rlSaoma, rl_top. When a break
    // leaves the block, id holds the one that returned null.
    missingId: {
      id = R.id.iv_sys;
      ImageView ivSys = ViewBindings.findChildViewById(rootView, id);
      if (ivSys == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.pull_refresh_list;
      // The declared type is checked only by the assignment, so a view of another class at
      // pull_refresh_list throws ClassCastException here.
      PullToRefreshListView pullRefreshList = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshList == null) {
        break missingId;
      }

      id = R.id.rlSaoma;
      RelativeLayout rlSaoma = ViewBindings.findChildViewById(rootView, id);
      if (rlSaoma == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The FrameLayout cast still fails if the view
      // passed to bind has another type.
      return new FragmentOrderBinding((FrameLayout) rootView, ivSys, llBack, pullRefreshList,
          rlSaoma, rlTop);
    }
    // For example, a tree missing rl_top passes four lookups and breaks at the fifth, so the
    // message carries rl_top's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
