/*
 * Ties an inflated screen layout rooted in a FrameLayout to typed fields: llBack, rlTop, tvTitle,
 * tvEmpty and a PullToRefreshListView. inflate builds the view tree and hands its root to bind.
 * bind looks up all five children by ID in a fixed order and builds the binding only once every
 * one has been found. The constructor is private, so no instance exists with a missing child.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivavan.shopserve.R;

public final class ActivityElderlyDeviceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  /**
   * A list view type from the pull-to-refresh library. bind requires it under the ID
   * pull_refresh_list, the same as any other child.
   */
  @NonNull
  public final PullToRefreshListView pullRefreshList;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTitle;

  private ActivityElderlyDeviceBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llBack, @NonNull PullToRefreshListView pullRefreshList,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvEmpty, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.pullRefreshList = pullRefreshList;
    this.rlTop = rlTop;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityElderlyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no parent layout parameters, and the caller adds it to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityElderlyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters. Attachment happens below, only when attachToParent
    // is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_elderly_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityElderlyDeviceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Lookups run in the order ll_back, pull_refresh_list, rl_top, tv_empty, tv_title. If both
    // tv_empty and tv_title are absent, only tv_empty is named in the exception.
    missingId: {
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

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every child is non-null here. The cast fails with ClassCastException if the layout root is
      // not a FrameLayout.
      return new ActivityElderlyDeviceBinding((FrameLayout) rootView, llBack, pullRefreshList,
          rlTop, tvEmpty, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
