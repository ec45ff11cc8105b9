/*
 * Gives typed access to the activity_action_list_serve layout: its ConstraintLayout root plus
 * three views looked up by ID. The two inflate methods create the views and then call bind. bind
 * checks each ID in turn and throws a NullPointerException naming the first one it cannot find.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivavan.shopserve.R;

public final class ActivityActionListServeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final PullToRefreshListView pullRefreshList;

  @NonNull
  public final RelativeLayout rlTop;

  private ActivityActionListServeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llBack, @NonNull PullToRefreshListView pullRefreshList,
      @NonNull RelativeLayout rlTop) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.pullRefreshList = pullRefreshList;
    this.rlTop = rlTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActionListServeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container supplies layout params to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActionListServeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the layout root, which bind then
    // casts. When attachToParent is true, parent cannot be null, because it receives the addView
    // call.
    View root = inflater.inflate(R.layout.activity_action_list_serve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActionListServeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Every lookup stores its ID in id before searching, so a break from this block leaves id
    // holding exactly the ID that failed.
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

      // The layout's root element has to be a ConstraintLayout for this cast to succeed.
      return new ActivityActionListServeBinding((ConstraintLayout) rootView, llBack, pullRefreshList,
          rlTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
