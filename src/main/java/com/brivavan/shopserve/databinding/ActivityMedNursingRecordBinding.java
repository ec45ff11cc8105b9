/*
 * Binds the activity_med_nursing_record layout, whose root is cast to LinearLayout, to four child
 * views, including a PullToRefreshListView from the handmark pull-to-refresh library. inflate
 * creates the tree and passes the root to bind. bind resolves each ID and either returns a binding
 * with all fields set or throws a NullPointerException naming the first missing one.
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

public final class ActivityMedNursingRecordBinding implements ViewBinding {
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

    /**
     * Called only by bind, after every lookup returned non-null.
     */
    private ActivityMedNursingRecordBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llBack, @NonNull PullToRefreshListView pullRefreshList,
            @NonNull RelativeLayout rlTop, @NonNull TextView tvEmpty) {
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
    public static ActivityMedNursingRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMedNursingRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attaching forced off, the inflater returns the layout root, which bind needs;
        // parent must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.activity_med_nursing_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMedNursingRecordBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its ID is then reported.
        int id;
        // The order is ll_back, pull_refresh_list, rl_top, tv_empty, and id is updated before each
        // lookup, so a break leaves it on the first ID not found.
        missingId: {
            id = R.id.ll_back;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R.id.pull_refresh_list;
            // A view under pull_refresh_list of another class fails with ClassCastException on
            // this assignment, not with the missing-view error.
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

            return new ActivityMedNursingRecordBinding((LinearLayout) rootView, llBack,
                    pullRefreshList, rlTop, tvEmpty);
        }
        // Converts the ID into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
