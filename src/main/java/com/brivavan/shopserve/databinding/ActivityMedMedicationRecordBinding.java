/*
 * Binds the activity_med_medication_record layout to typed fields. inflate creates the view tree
 * and passes its root to bind, which looks up llBack, pullRefreshList, rlTop and tvEmpty in turn.
 * The binding is built only if all four are found. The first absent view ends the lookups and is
 * reported by name in a NullPointerException.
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
 * Holds the LinearLayout root and four children as final fields set once by the private
 * constructor; bind is the only caller.
 */
public final class ActivityMedMedicationRecordBinding implements ViewBinding {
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

    private ActivityMedMedicationRecordBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llBack, @NonNull PullToRefreshListView pullRefreshList,
            @NonNull RelativeLayout rlTop, @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.llBack = llBack;
        this.pullRefreshList = pullRefreshList;
        this.rlTop = rlTop;
        this.tvEmpty = tvEmpty;
    }

    /**
     * Returns the stored root: the object passed to bind, or the one inflate created.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMedMedicationRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and a false flag mean the root is built without parent layout parameters
        // and left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMedMedicationRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never done by the inflater here. The parent, if any, only supplies layout
        // parameters.
        View root = inflater.inflate(R.layout.activity_med_medication_record, parent, false);
        // A true flag requires a non-null parent, or addView throws NullPointerException. bind
        // runs after this add, so a missing child leaves the root already in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMedMedicationRecordBinding bind(@NonNull View rootView) {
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

            // A root of any type other than LinearLayout fails this cast with ClassCastException.
            return new ActivityMedMedicationRecordBinding((LinearLayout) rootView, llBack,
                    pullRefreshList, rlTop, tvEmpty);
        }
        // Only a break gets here. For example, if every lookup but tv_empty succeeds, id is
        // R.id.tv_empty and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
