/*
 * Binds the activity_daka_record layout, a ConstraintLayout holding llBack, pullRefreshList and
 * rlTop, to typed fields. inflate creates the tree and hands its root to bind. bind resolves the
 * three children by id and builds the binding only if all of them exist.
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

public final class ActivityDakaRecordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout llBack;

    /**
     * The lookup result is assigned to PullToRefreshListView, which casts it, so a view of another
     * class under this id throws ClassCastException in bind.
     */
    @NonNull
    public final PullToRefreshListView pullRefreshList;

    @NonNull
    public final RelativeLayout rlTop;

    private ActivityDakaRecordBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llBack,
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
    public static ActivityDakaRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, leaving the caller to add the root somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDakaRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes false, so the parent, when given, only shapes layout params. Attaching is done by
        // the addView below and requires parent to be non-null.
        View root = inflater.inflate(R.layout.activity_daka_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDakaRecordBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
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

            return new ActivityDakaRecordBinding((ConstraintLayout) rootView, llBack, pullRefreshList, rlTop);
        }
        // For example, with pull_refresh_list absent, llBack is found, the next lookup breaks, and
        // the message names id/pull_refresh_list, not rl_top.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
