/*
 * Binds the activity_elderly_checkin_assess_class layout to typed fields. It has the same three
 * children and LinearLayout root as ActivityElderlyCheckinAssessBinding but reads them from its
 * own layout resource. inflate builds the tree and passes its root to bind. bind finds ll_back,
 * pull_refresh_list and rl_top and constructs the binding only when all three are found.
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

public final class ActivityElderlyCheckinAssessClassBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final PullToRefreshListView pullRefreshList;

    @NonNull
    public final RelativeLayout rlTop;

    /**
     * Private, so only bind, with every lookup checked, can create an instance.
     */
    private ActivityElderlyCheckinAssessClassBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBack,
            @NonNull PullToRefreshListView pullRefreshList, @NonNull RelativeLayout rlTop) {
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
    public static ActivityElderlyCheckinAssessClassBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityElderlyCheckinAssessClassBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses activity_elderly_checkin_assess_class, not activity_elderly_checkin_assess. false
        // stops the inflater from attaching, so the addView below attaches once and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_elderly_checkin_assess_class, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityElderlyCheckinAssessClassBinding bind(@NonNull View rootView) {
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

            // If only rl_top is absent, llBack and pullRefreshList are found but discarded, and
            // the break leaves id at R.id.rl_top.
            id = R.id.rl_top;
            RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
            if (rlTop == null) {
                break missingId;
            }

            return new ActivityElderlyCheckinAssessClassBinding((LinearLayout) rootView, llBack, pullRefreshList,
                    rlTop);
        }
        // getResourceName gives the id's package:type/entry name, so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
