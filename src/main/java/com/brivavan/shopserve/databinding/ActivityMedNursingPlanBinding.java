/*
 * Binds the activity_med_nursing_plan layout, whose root must be a LinearLayout, to four typed
 * child views. inflate produces the root and hands it to bind, which looks up each ID and throws a
 * NullPointerException naming the first one it cannot find. A returned binding therefore always
 * has every field set.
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

import com.brivavan.shopserve.R;

public final class ActivityMedNursingPlanBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final RelativeLayout rlNursingStart;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final TextView tvRegFace;

    /**
     * Reached only from bind, after all four lookups succeeded.
     */
    private ActivityMedNursingPlanBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBack,
            @NonNull RelativeLayout rlNursingStart, @NonNull RelativeLayout rlTop,
            @NonNull TextView tvRegFace) {
        this.rootView = rootView;
        this.llBack = llBack;
        this.rlNursingStart = rlNursingStart;
        this.rlTop = rlTop;
        this.tvRegFace = tvRegFace;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMedNursingPlanBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMedNursingPlanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself, so it returns the layout root rather than
        // parent. Attaching happens afterwards and requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_med_nursing_plan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMedNursingPlanBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its ID is then reported.
        int id;
        // Lookups run in the order ll_back, rl_nursing_start, rl_top, tv_regFace, and id is set
        // before each one, so after a break it names the first view that was absent.
        missingId: {
            id = R.id.ll_back;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R.id.rl_nursing_start;
            RelativeLayout rlNursingStart = ViewBindings.findChildViewById(rootView, id);
            if (rlNursingStart == null) {
                break missingId;
            }

            id = R.id.rl_top;
            RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
            if (rlTop == null) {
                break missingId;
            }

            id = R.id.tv_regFace;
            TextView tvRegFace = ViewBindings.findChildViewById(rootView, id);
            if (tvRegFace == null) {
                break missingId;
            }

            // Throws ClassCastException if the inflated root is not a LinearLayout.
            return new ActivityMedNursingPlanBinding((LinearLayout) rootView, llBack,
                    rlNursingStart, rlTop, tvRegFace);
        }
        // getResourceName converts the numeric ID into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
