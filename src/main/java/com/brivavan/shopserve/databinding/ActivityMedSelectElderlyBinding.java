/*
 * Gives typed access to the activity_med_select_elderly layout: a back LinearLayout, a top
 * RelativeLayout and a PullToRefreshListView from the pulltorefresh library, all under a
 * LinearLayout root. inflate creates the tree and passes it to bind. bind resolves the three ids
 * in order and throws for the first one not found, so a returned instance always holds three
 * non-null children plus the root.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivavan.shopserve.R;

public final class ActivityMedSelectElderlyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  /**
   * The list view comes from the com.handmark.pulltorefresh library. The layout must declare this
   * exact class under pull_refresh_list, or the typed lookup fails with ClassCastException.
   */
  @NonNull
  public final PullToRefreshListView pullRefreshList;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * Private, so bind, which has checked all three children, is the only way to build an instance.
   */
  private ActivityMedSelectElderlyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBack, @NonNull PullToRefreshListView pullRefreshList,
      @NonNull RelativeLayout rlTop) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.pullRefreshList = pullRefreshList;
    this.rlTop = rlTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedSelectElderlyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedSelectElderlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is this layout's root and not parent.
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_med_select_elderly, parent, false);
    // When this is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedSelectElderlyBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception.
    int id;
    // ll_back is checked first, then pull_refresh_list, then rl_top. Only the first missing one is
    // named in the exception.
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

      // The root is cast only after the three lookups pass, so a non-LinearLayout root fails here
      // with ClassCastException.
      return new ActivityMedSelectElderlyBinding((LinearLayout) rootView, llBack, pullRefreshList,
          rlTop);
    }
    // For example, a missing pull_refresh_list leaves id equal to R.id.pull_refresh_list, and the
    // message ends with package:id/pull_refresh_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
