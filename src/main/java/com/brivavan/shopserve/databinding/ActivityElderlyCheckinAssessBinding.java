/*
 * Binds the activity_elderly_checkin_assess layout, a LinearLayout root with llBack,
 * pullRefreshList and rlTop, to typed fields. inflate builds the tree and passes its root to bind.
 * bind looks up the three children by id and returns a binding only when all of them exist.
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

public final class ActivityElderlyCheckinAssessBinding implements ViewBinding {
    /**
     * The layout's top view. Unlike in ActivityDakaRecordBinding, this root is a LinearLayout, so
     * the cast in bind differs.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final PullToRefreshListView pullRefreshList;

    @NonNull
    public final RelativeLayout rlTop;

    private ActivityElderlyCheckinAssessBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBack,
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
    public static ActivityElderlyCheckinAssessBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so placing the root is left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityElderlyCheckinAssessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater. The addView below does it when asked and needs
        // a non-null parent, while a given parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_elderly_checkin_assess, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityElderlyCheckinAssessBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.ll_back;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R.id.pull_refresh_list;
            // Assigning the lookup to PullToRefreshListView casts it, so a different view class
            // under this id fails here with ClassCastException rather than reaching the break.
            PullToRefreshListView pullRefreshList = ViewBindings.findChildViewById(rootView, id);
            if (pullRefreshList == null) {
                break missingId;
            }

            id = R.id.rl_top;
            RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
            if (rlTop == null) {
                break missingId;
            }

            return new ActivityElderlyCheckinAssessBinding((LinearLayout) rootView, llBack, pullRefreshList, rlTop);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
