/*
 * Wraps the screen layout activity_med_serve_info, rooted at a LinearLayout, exposing seven views:
 * the Buttons btn_over and btn_photo, ll_back, the pull-to-refresh list pull_refresh_list, rl_top,
 * and the TextViews tv_elderly and tv_nursing_item. Either inflate overload builds the tree and
 * hands it to bind. bind checks the seven ids in field order and throws NullPointerException
 * naming the first one absent, so a returned binding holds no null field.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivavan.shopserve.R;

public final class ActivityMedServeInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnOver;

    @NonNull
    public final Button btnPhoto;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final PullToRefreshListView pullRefreshList;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final TextView tvElderly;

    @NonNull
    public final TextView tvNursingItem;

    private ActivityMedServeInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnOver,
            @NonNull Button btnPhoto, @NonNull LinearLayout llBack,
            @NonNull PullToRefreshListView pullRefreshList, @NonNull RelativeLayout rlTop,
            @NonNull TextView tvElderly, @NonNull TextView tvNursingItem) {
        this.rootView = rootView;
        this.btnOver = btnOver;
        this.btnPhoto = btnPhoto;
        this.llBack = llBack;
        this.pullRefreshList = pullRefreshList;
        this.rlTop = rlTop;
        this.tvElderly = tvElderly;
        this.tvNursingItem = tvNursingItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMedServeInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMedServeInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent contributes layout params only. attachToRoot false makes inflate return the
        // layout root, which is then added by hand, so attachToParent true with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.activity_med_serve_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMedServeInfoBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            // Lookups go in field order and stop at the first miss. For example, if a layout lacks
            // both btn_photo and tv_elderly, btn_over is found, id is set to R.id.btn_photo, the
            // break skips the other five lookups, and only btn_photo is reported.
            id = R.id.btn_over;
            Button btnOver = ViewBindings.findChildViewById(rootView, id);
            if (btnOver == null) {
                break missingId;
            }

            id = R.id.btn_photo;
            Button btnPhoto = ViewBindings.findChildViewById(rootView, id);
            if (btnPhoto == null) {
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

            id = R.id.tv_elderly;
            TextView tvElderly = ViewBindings.findChildViewById(rootView, id);
            if (tvElderly == null) {
                break missingId;
            }

            id = R.id.tv_nursing_item;
            TextView tvNursingItem = ViewBindings.findChildViewById(rootView, id);
            if (tvNursingItem == null) {
                break missingId;
            }

            // The root is cast only after all seven lookups pass, so a root that is not a
            // LinearLayout throws ClassCastException here, not the missing-view error.
            return new ActivityMedServeInfoBinding((LinearLayout) rootView, btnOver, btnPhoto, llBack,
                    pullRefreshList, rlTop, tvElderly, tvNursingItem);
        }
        // getResourceName turns the stored id into its package:id/name form, which ends in
        // id/btn_photo in the example above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
