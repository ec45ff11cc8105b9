/*
 * Builds typed references for the fragment_order2 layout. inflate creates the view tree and passes
 * its root to bind, which resolves six views under a FrameLayout root: an ImageView, a
 * LinearLayout, a PullToRefreshListView, two RelativeLayouts and a TextView. It then builds the
 * object from them. The lookup and failure path match FragmentOrderBinding, with one extra id,
 * tv_title, checked last.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivavan.shopserve.R;

public final class FragmentOrder2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSys;

  @NonNull
  public final LinearLayout llBack;

  /**
   * The layout must declare this pull-to-refresh list class at pull_refresh_list. The lookup does
   * not check the type, so a different view class fails with ClassCastException where bind assigns
   * it.
   */
  @NonNull
  public final PullToRefreshListView pullRefreshList;

  @NonNull
  public final RelativeLayout rlSaoma;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvTitle;

  private FragmentOrder2Binding(@NonNull FrameLayout rootView, @NonNull ImageView ivSys,
      @NonNull LinearLayout llBack, @NonNull PullToRefreshListView pullRefreshList,
      @NonNull RelativeLayout rlSaoma, @NonNull RelativeLayout rlTop, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivSys = ivSys;
    this.llBack = llBack;
    this.pullRefreshList = pullRefreshList;
    this.rlSaoma = rlSaoma;
    this.rlTop = rlTop;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrder2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller is responsible for placing getRoot() in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrder2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view is added separately below, and
    // attachToParent set with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.fragment_order2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrder2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so a break identifies the first view absent from
    // rootView. The order is iv_sys, ll_back, pull_refresh_list, rlSaoma, rl_top, tv_title.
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting to FrameLayout requires bind to receive this layout's root itself, not one of its
      // children.
      return new FragmentOrder2Binding((FrameLayout) rootView, ivSys, llBack, pullRefreshList,
          rlSaoma, rlTop, tvTitle);
    }
    // For example, a tree lacking only tv_title passes five lookups and breaks at the sixth, and
    // the message names tv_title's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
