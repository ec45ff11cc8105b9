/*
 * Binds the activity_med_nursing_record_info layout to twelve child views: two ImageViews, two
 * LinearLayouts, one RelativeLayout and seven TextViews. inflate builds the tree without letting
 * the inflater attach it, optionally adds it to a parent, and hands the root to bind. bind
 * resolves the IDs one after another and builds the binding only when all twelve are found;
 * otherwise it throws a NullPointerException naming the first absent ID. The root itself is cast
 * to LinearLayout.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

public final class ActivityMedNursingRecordInfoBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivImg1;

    @NonNull
    public final ImageView ivImg2;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final LinearLayout llImg;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final TextView tvElderlyName;

    @NonNull
    public final TextView tvEndTime;

    @NonNull
    public final TextView tvNursingItem;

    @NonNull
    public final TextView tvNursingServe;

    @NonNull
    public final TextView tvRemark1;

    @NonNull
    public final TextView tvStartTime;

    @NonNull
    public final TextView tvStatus;

    /**
     * bind is the only caller and passes only views it has null-checked, so every field is
     * non-null once the object is constructed.
     */
    private ActivityMedNursingRecordInfoBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivImg1, @NonNull ImageView ivImg2, @NonNull LinearLayout llBack,
            @NonNull LinearLayout llImg, @NonNull RelativeLayout rlTop,
            @NonNull TextView tvElderlyName, @NonNull TextView tvEndTime,
            @NonNull TextView tvNursingItem, @NonNull TextView tvNursingServe,
            @NonNull TextView tvRemark1, @NonNull TextView tvStartTime,
            @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.ivImg1 = ivImg1;
        this.ivImg2 = ivImg2;
        this.llBack = llBack;
        this.llImg = llImg;
        this.rlTop = rlTop;
        this.tvElderlyName = tvElderlyName;
        this.tvEndTime = tvEndTime;
        this.tvNursingItem = tvNursingItem;
        this.tvNursingServe = tvNursingServe;
        this.tvRemark1 = tvRemark1;
        this.tvStartTime = tvStartTime;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root keeps no layout params from a
     * container.
     */
    @NonNull
    public static ActivityMedNursingRecordInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMedNursingRecordInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false here keeps the return value the layout root instead of parent. Attaching is done
        // below and requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_med_nursing_record_info, parent, false);
        // addView runs only after inflation, so bind receives the same root whether or not the
        // view is attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMedNursingRecordInfoBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its ID is then reported.
        int id;
        // IDs are looked up in alphabetical order, iv_img1 first and tv_status last. If, say,
        // tv_end_time and tv_status are both missing, the break happens at tv_end_time, and that
        // is the ID reported.
        missingId: {
            id = R.id.iv_img1;
            // A view with this ID that is not an ImageView makes this assignment throw
            // ClassCastException before any null check.
            ImageView ivImg1 = ViewBindings.findChildViewById(rootView, id);
            if (ivImg1 == null) {
                break missingId;
            }

            id = R.id.iv_img2;
            ImageView ivImg2 = ViewBindings.findChildViewById(rootView, id);
            if (ivImg2 == null) {
                break missingId;
            }

            id = R.id.ll_back;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R.id.ll_img;
            LinearLayout llImg = ViewBindings.findChildViewById(rootView, id);
            if (llImg == null) {
                break missingId;
            }

            id = R.id.rl_top;
            RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
            if (rlTop == null) {
                break missingId;
            }

            id = R.id.tv_elderly_name;
            TextView tvElderlyName = ViewBindings.findChildViewById(rootView, id);
            if (tvElderlyName == null) {
                break missingId;
            }

            id = R.id.tv_end_time;
            TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
            if (tvEndTime == null) {
                break missingId;
            }

            id = R.id.tv_nursing_item;
            TextView tvNursingItem = ViewBindings.findChildViewById(rootView, id);
            if (tvNursingItem == null) {
                break missingId;
            }

            id = R.id.tv_nursing_serve;
            TextView tvNursingServe = ViewBindings.findChildViewById(rootView, id);
            if (tvNursingServe == null) {
                break missingId;
            }

            id = R.id.tv_remark1;
            TextView tvRemark1 = ViewBindings.findChildViewById(rootView, id);
            if (tvRemark1 == null) {
                break missingId;
            }

            id = R.id.tv_start_time;
            TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTime == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            // Throws ClassCastException when the layout root is not a LinearLayout, even if every
            // child was found.
            return new ActivityMedNursingRecordInfoBinding((LinearLayout) rootView, ivImg1, ivImg2,
                    llBack, llImg, rlTop, tvElderlyName, tvEndTime, tvNursingItem, tvNursingServe,
                    tvRemark1, tvStartTime, tvStatus);
        }
        // id still holds the ID that failed; getResourceName gives its package:type/name form for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
