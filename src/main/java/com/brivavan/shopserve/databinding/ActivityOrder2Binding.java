/*
 * Binds the activity_order2 layout to a back LinearLayout, a pull-to-refresh list and a top
 * RelativeLayout. inflate creates the view tree and passes the root to bind. bind finds the three
 * views by id and builds an instance only when all exist; otherwise it throws with the first
 * absent id's resource name. The fields are final and are set only by the private constructor.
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

public final class ActivityOrder2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final PullToRefreshListView pullRefreshList;

  @NonNull
  public final RelativeLayout rlTop;

  private ActivityOrder2Binding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llBack,
      @NonNull PullToRefreshListView pullRefreshList, @NonNull RelativeLayout rlTop) {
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
  public static ActivityOrder2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrder2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout root rather than the parent;
    // addView below attaches instead and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_order2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrder2Binding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Order is ll_back, pull_refresh_list, rl_top. With pull_refresh_list and rl_top both absent,
    // only pull_refresh_list is reported, since the first null leaves the block.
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

      return new ActivityOrder2Binding((ConstraintLayout) rootView, llBack, pullRefreshList, rlTop);
    }
    // id is the failed one; getResourceName renders it as "package:id/name" for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
