/*
 * Binds the activity_med_compare_face layout to typed fields for two Buttons, an ImageView, a
 * LinearLayout, a RelativeLayout and a TextView. inflate creates the tree and passes the root to
 * bind. bind finds all six children in a fixed order and stops at the first one absent, throwing
 * with that id's name. On success the private constructor stores the root and the six views.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

/**
 * Keeps final references to btnCompare, btnPhoto, ivImg, llBack, rlTop and tvInfo under a
 * LinearLayout root. bind is the only path to an instance.
 */
public final class ActivityMedCompareFaceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCompare;

    @NonNull
    public final Button btnPhoto;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final TextView tvInfo;

    private ActivityMedCompareFaceBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnCompare, @NonNull Button btnPhoto, @NonNull ImageView ivImg,
            @NonNull LinearLayout llBack, @NonNull RelativeLayout rlTop,
            @NonNull TextView tvInfo) {
        this.rootView = rootView;
        this.btnCompare = btnCompare;
        this.btnPhoto = btnPhoto;
        this.ivImg = ivImg;
        this.llBack = llBack;
        this.rlTop = rlTop;
        this.tvInfo = tvInfo;
    }

    /**
     * Returns the same LinearLayout object that bind received and cast, not a new lookup.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMedCompareFaceBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the three-argument form with a null parent, so the root is left detached and
        // without parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMedCompareFaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation itself never attaches. The parent, when present, is only used to build the
        // root's layout parameters.
        View root = inflater.inflate(R.layout.activity_med_compare_face, parent, false);
        // A true flag with a null parent makes addView throw NullPointerException. The add happens
        // before bind, so a bind failure still leaves root attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMedCompareFaceBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing breaks out with its id.
        int id;
        missingId: {
            // Lookups run in field order: btn_compare, btn_photo, iv_img, ll_back, rl_top,
            // tv_info. For example, if iv_img is absent, the last three lookups never run.
            id = R.id.btn_compare;
            Button btnCompare = ViewBindings.findChildViewById(rootView, id);
            if (btnCompare == null) {
                break missingId;
            }

            id = R.id.btn_photo;
            Button btnPhoto = ViewBindings.findChildViewById(rootView, id);
            if (btnPhoto == null) {
                break missingId;
            }

            id = R.id.iv_img;
            ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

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

            id = R.id.tv_info;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            // The LinearLayout cast throws ClassCastException if the layout's root is a different
            // view type.
            return new ActivityMedCompareFaceBinding((LinearLayout) rootView, btnCompare, btnPhoto,
                    ivImg, llBack, rlTop, tvInfo);
        }
        // id still holds the failed lookup from the break, so the message names exactly one
        // missing view even if several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
