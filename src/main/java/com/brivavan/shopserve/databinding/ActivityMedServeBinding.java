/*
 * Wraps the screen layout activity_med_serve, a LinearLayout root holding ll_back, the
 * pull-to-refresh list pull_refresh_list, rl_top and the TextView tv_empty. Both inflate overloads
 * create the tree and pass it to bind. bind looks the four views up in that order under the root
 * and throws NullPointerException for the first one missing, so a returned binding has every field
 * set.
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

public final class ActivityMedServeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final PullToRefreshListView pullRefreshList;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final TextView tvEmpty;

    private ActivityMedServeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBack,
            @NonNull PullToRefreshListView pullRefreshList, @NonNull RelativeLayout rlTop,
            @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.llBack = llBack;
        this.pullRefreshList = pullRefreshList;
        this.rlTop = rlTop;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMedServeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMedServeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent lets inflation build the root's layout params, while false keeps it
        // detached, so this call yields the layout's own root. A null parent with attachToParent
        // true fails at addView.
        View root = inflater.inflate(R.layout.activity_med_serve, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMedServeBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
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

            // tv_empty is checked last, so it is reported only when the three views before it were
            // all found. For example, with rl_top and tv_empty both absent, the message names
            // rl_top.
            id = R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            // The root is cast only after every lookup has succeeded, so a non-LinearLayout root
            // throws ClassCastException here rather than the missing-view error.
            return new ActivityMedServeBinding((LinearLayout) rootView, llBack, pullRefreshList, rlTop, tvEmpty);
        }
        // getResourceName expands the stored id into a package:id/name string.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
