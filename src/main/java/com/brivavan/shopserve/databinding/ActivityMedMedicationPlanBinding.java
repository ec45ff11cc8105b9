/*
 * Binds the activity_med_medication_plan layout to typed fields. inflate builds the tree and
 * forwards its root to bind, which looks up llBack, pullRefreshList, rlTop and tvEmpty in that
 * order. The private constructor stores them only when all four exist. A missing child stops the
 * lookups and becomes a NullPointerException naming that id, so no partly filled instance is ever
 * returned.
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
 * Holds the LinearLayout root and four required children as final public fields. Instances are
 * made only inside bind.
 */
public final class ActivityMedMedicationPlanBinding implements ViewBinding {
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

    private ActivityMedMedicationPlanBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llBack, @NonNull PullToRefreshListView pullRefreshList,
            @NonNull RelativeLayout rlTop, @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.llBack = llBack;
        this.pullRefreshList = pullRefreshList;
        this.rlTop = rlTop;
        this.tvEmpty = tvEmpty;
    }

    /**
     * Gives back the root stored by bind; the same object that was passed to bind or created by
     * inflate.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMedMedicationPlanBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root is built without parent layout parameters
        // and is not in any view group.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMedMedicationPlanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed here so inflation never attaches; a non-null parent just lets the
        // inflater set suitable layout parameters.
        View root = inflater.inflate(R.layout.activity_med_medication_plan, parent, false);
        // attachToParent true requires a non-null parent, or addView throws NullPointerException.
        // bind runs after the add, so a missing child still leaves the root in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMedMedicationPlanBinding bind(@NonNull View rootView) {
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

            // Requires the root view to be a LinearLayout; otherwise this cast throws
            // ClassCastException.
            return new ActivityMedMedicationPlanBinding((LinearLayout) rootView, llBack,
                    pullRefreshList, rlTop, tvEmpty);
        }
        // Only a break leads here. If ll_back and pull_refresh_list are found but rl_top is not,
        // id is R.id.rl_top, tv_empty is never checked, and the thrown message names rl_top.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
