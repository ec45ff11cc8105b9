/*
 * Binds the activity_nurse layout to typed fields: a back LinearLayout, a pull-to-refresh list,
 * two RelativeLayouts and an empty-state TextView. Either inflate overload inflates the tree and
 * passes the root to bind. bind resolves ids one by one and constructs the binding only if none is
 * missing; otherwise it throws with the missing id's resource name. The view fields are public and
 * final, fixed at construction.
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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivavan.shopserve.R;

public final class ActivityNurseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final PullToRefreshListView pullRefreshList;

  @NonNull
  public final RelativeLayout rlSet;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvEmpty;

  private ActivityNurseBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBack,
      @NonNull PullToRefreshListView pullRefreshList, @NonNull RelativeLayout rlSet,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.pullRefreshList = pullRefreshList;
    this.rlSet = rlSet;
    this.rlTop = rlTop;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNurseBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root receives no container layout params and is not attached anywhere;
    // the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNurseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater returns the inflated root instead of the parent, which bind
    // requires. Attachment is done separately by addView, which throws if attachToParent is true
    // but parent is null.
    View root = inflater.inflate(R.layout.activity_nurse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNurseBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Ids are checked as ll_back, pull_refresh_list, rl_set, rl_top, tv_empty. If
    // pull_refresh_list and rl_top were both absent, the error would cite pull_refresh_list alone,
    // because the block exits at the first null.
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

      id = R.id.rl_set;
      RelativeLayout rlSet = ViewBindings.findChildViewById(rootView, id);
      if (rlSet == null) {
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

      return new ActivityNurseBinding((LinearLayout) rootView, llBack, pullRefreshList, rlSet, rlTop,
          tvEmpty);
    }
    // id is the one whose lookup returned null; getResourceName turns it into the
    // "package:id/name" text used in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
