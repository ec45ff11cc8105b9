/*
 * Holds typed references to the views of the activity_select_serve layout: a FrameLayout root with
 * a back container, a top bar, a title text and a pull-to-refresh list. Both inflate methods end
 * in bind, and bind can also be called on a root that is already inflated. bind looks up each
 * required child by id and builds the holder only when all four are found, so a built holder has
 * no null fields.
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

public final class ActivitySelectServeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final PullToRefreshListView pullRefreshList;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvTitle;

  private ActivitySelectServeBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llBack,
      @NonNull PullToRefreshListView pullRefreshList, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.pullRefreshList = pullRefreshList;
    this.rlTop = rlTop;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectServeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no container to resolve against, so the
    // caller must supply layout params if it needs them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectServeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only supplies layout params, and attaching happens in
    // the next step. A true flag with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.activity_select_serve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectServeBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in `id` for the error message.
    int id;
    // Each step stores the id before searching, so the first view that is missing breaks out with
    // its id kept and the later ones are never looked up.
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout; a root of any other type throws
      // ClassCastException here instead of binding.
      return new ActivitySelectServeBinding((FrameLayout) rootView, llBack, pullRefreshList, rlTop,
          tvTitle);
    }
    // The numeric id is turned into its package:type/name form so the exception names the view
    // that is missing rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
