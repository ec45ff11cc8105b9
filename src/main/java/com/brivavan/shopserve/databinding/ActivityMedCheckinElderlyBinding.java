/*
 * Binds the activity_med_checkin_elderly layout to typed view fields. inflate builds the view tree
 * and hands its root to bind, which finds the four required children and passes them with the root
 * to the private constructor. Every field is final and set once, so an instance keeps pointing at
 * the same views for its whole life.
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

/**
 * Holds the LinearLayout root plus llBack, pullRefreshList, rlTop and tvEmpty. Instances come only
 * from bind, whether reached through inflate or called directly on an existing view.
 */
public final class ActivityMedCheckinElderlyBinding implements ViewBinding {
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

    private ActivityMedCheckinElderlyBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llBack, @NonNull PullToRefreshListView pullRefreshList,
            @NonNull RelativeLayout rlTop, @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.llBack = llBack;
        this.pullRefreshList = pullRefreshList;
        this.rlTop = rlTop;
        this.tvEmpty = tvEmpty;
    }

    /**
     * Returns the root that bind cast and stored: the view inflate created, or the one the caller
     * passed to bind.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMedCheckinElderlyBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and false, so the root gets no parent layout parameters and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMedCheckinElderlyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation. A given parent only supplies layout parameters here,
        // and attaching happens in the step below.
        View root = inflater.inflate(R.layout.activity_med_checkin_elderly, parent, false);
        // A true flag needs a non-null parent, or addView throws NullPointerException. bind runs
        // after the add, so if a child is missing the exception is thrown with root already in
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMedCheckinElderlyBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing breaks out with its id.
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

            id = R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            // The cast needs the layout root to be a LinearLayout; any other type throws
            // ClassCastException here.
            return new ActivityMedCheckinElderlyBinding((LinearLayout) rootView, llBack,
                    pullRefreshList, rlTop, tvEmpty);
        }
        // Reached only by a break, with id set to the lookup that failed. For example, if llBack
        // is found but pullRefreshList is not, id is R.id.pull_refresh_list and the message
        // carries its full name in package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
