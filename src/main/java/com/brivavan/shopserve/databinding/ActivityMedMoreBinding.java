/*
 * Binds the activity_med_more layout to typed fields for llBack, rlTop and tvRegFace. inflate
 * builds the tree and passes its root to bind, which finds the three children in that order. If
 * all three exist, bind builds the binding; the first missing one is reported by name in a
 * NullPointerException.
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

/**
 * Holds the LinearLayout root and three final child references, created only through bind.
 */
public final class ActivityMedMoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final TextView tvRegFace;

    private ActivityMedMoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBack,
            @NonNull RelativeLayout rlTop, @NonNull TextView tvRegFace) {
        this.rootView = rootView;
        this.llBack = llBack;
        this.rlTop = rlTop;
        this.tvRegFace = tvRegFace;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMedMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attaching, so the root is left detached and without parent
        // layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMedMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_med_more, parent, false);
        // The parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException. bind runs after the add, so a missing child leaves root attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMedMoreBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing breaks out with its id.
        int id;
        missingId: {
            id = R.id.ll_back;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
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

            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new ActivityMedMoreBinding((LinearLayout) rootView, llBack, rlTop, tvRegFace);
        }
        // Only a break leads here. If rl_top is absent, id is R.id.rl_top, tv_regFace is never
        // looked up, and the message names rl_top.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
