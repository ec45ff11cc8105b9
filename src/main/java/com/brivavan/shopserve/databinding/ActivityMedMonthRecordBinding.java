/*
 * Binds the activity_med_month_record layout to typed fields for llBack, pullRefreshList and
 * rlTop. inflate builds the tree and calls bind on its root. bind checks all three children in
 * that order and builds the binding only when none is missing. Otherwise it throws a
 * NullPointerException naming the first one absent.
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

/**
 * Holds the LinearLayout root and three final child references. Unlike the other list layouts, it
 * has no tvEmpty field.
 */
public final class ActivityMedMonthRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final PullToRefreshListView pullRefreshList;

    @NonNull
    public final RelativeLayout rlTop;

    private ActivityMedMonthRecordBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llBack, @NonNull PullToRefreshListView pullRefreshList,
            @NonNull RelativeLayout rlTop) {
        this.rootView = rootView;
        this.llBack = llBack;
        this.pullRefreshList = pullRefreshList;
        this.rlTop = rlTop;
    }

    /**
     * Returns the root stored by bind, the same object inflate produced or the caller passed in.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMedMonthRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the root starts detached and without parent layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMedMonthRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches. A parent, when given, only provides layout parameters, and the
        // flag check decides whether to add.
        View root = inflater.inflate(R.layout.activity_med_month_record, parent, false);
        // With attachToParent true, parent must not be null or addView throws
        // NullPointerException. Because bind comes after the add, a missing child still leaves
        // root attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMedMonthRecordBinding bind(@NonNull View rootView) {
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

            // The root must be a LinearLayout; otherwise the cast throws ClassCastException.
            return new ActivityMedMonthRecordBinding((LinearLayout) rootView, llBack, pullRefreshList,
                    rlTop);
        }
        // id holds the failed lookup from the break. If ll_back is missing, neither later lookup
        // runs and the message names ll_back.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
