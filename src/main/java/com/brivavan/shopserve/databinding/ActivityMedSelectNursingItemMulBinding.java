/*
 * Wraps the screen layout activity_med_select_nursing_item_mul, rooted at a LinearLayout, exposing
 * the Button btn_submit, ll_back, the pull-to-refresh list pull_refresh_list and rl_top. Callers
 * get an instance from either inflate overload, or from bind on an existing view. bind checks the
 * four ids in field order and fails with NullPointerException on the first missing one, so a
 * returned binding has every field set.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivavan.shopserve.R;

public final class ActivityMedSelectNursingItemMulBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final PullToRefreshListView pullRefreshList;

    @NonNull
    public final RelativeLayout rlTop;

    private ActivityMedSelectNursingItemMulBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
            @NonNull LinearLayout llBack, @NonNull PullToRefreshListView pullRefreshList,
            @NonNull RelativeLayout rlTop) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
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
    public static ActivityMedSelectNursingItemMulBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMedSelectNursingItemMulBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so inflation can build layout params for the root. Attaching
        // is done by addView afterwards, which requires a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_med_select_nursing_item_mul, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMedSelectNursingItemMulBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            // btn_submit is checked first, so a layout missing both it and the list reports
            // btn_submit. ViewBindings.findChildViewById searches the root's children and their
            // descendants, not the root itself.
            id = R.id.btn_submit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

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

            // The root cast happens only now, after every lookup has succeeded. A root that is not
            // a LinearLayout throws ClassCastException here instead of the missing-view error.
            return new ActivityMedSelectNursingItemMulBinding((LinearLayout) rootView, btnSubmit, llBack, pullRefreshList, rlTop);
        }
        // id still holds the failed lookup, for example R.id.ll_back when only ll_back is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
