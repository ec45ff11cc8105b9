/*
 * Binds one row layout, activity_med_checkin_elderly_lv_item, to typed fields. inflate creates the
 * row and passes its root to bind, which uses the root itself as llOut and looks up five TextViews
 * under it before calling the private constructor. The result is fixed once built, so holding it
 * keeps direct references to the row's views without repeated lookups.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

/**
 * Holds the row's LinearLayout root, llOut and the five TextViews tvAddress, tvIdCard,
 * tvIsRegFace, tvPhone and tvUserName. It is built only by bind.
 */
public final class ActivityMedCheckinElderlyLvItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Refers to the same object as rootView, so any change made through llOut or getRoot affects
     * one view.
     */
    @NonNull
    public final LinearLayout llOut;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvIdCard;

    @NonNull
    public final TextView tvIsRegFace;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvUserName;

    private ActivityMedCheckinElderlyLvItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llOut, @NonNull TextView tvAddress, @NonNull TextView tvIdCard,
            @NonNull TextView tvIsRegFace, @NonNull TextView tvPhone,
            @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.llOut = llOut;
        this.tvAddress = tvAddress;
        this.tvIdCard = tvIdCard;
        this.tvIsRegFace = tvIsRegFace;
        this.tvPhone = tvPhone;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMedCheckinElderlyLvItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the row is inflated without parent layout parameters and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMedCheckinElderlyLvItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attaching nothing lets the parent shape the layout parameters.
        // Adding the row is left to the flag check below.
        View root = inflater.inflate(R.layout.activity_med_checkin_elderly_lv_item, parent, false);
        // If attachToParent is true, parent must be non-null or addView throws
        // NullPointerException. Because bind runs after the add, a missing child still leaves the
        // row attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMedCheckinElderlyLvItemBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing breaks out with its id.
        int id;
        missingId: {
            // llOut is taken from the root, not looked up, so it has no null check and can never
            // be the id reported as missing. The cast fails with ClassCastException if the row
            // root is not a LinearLayout.
            LinearLayout llOut = (LinearLayout) rootView;

            // The five lookups run in this order, and that order decides which id is named when
            // several are absent. If tv_idCard and tv_phone are both missing, only tv_idCard is
            // reported.
            id = R.id.tv_address;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tv_idCard;
            TextView tvIdCard = ViewBindings.findChildViewById(rootView, id);
            if (tvIdCard == null) {
                break missingId;
            }

            id = R.id.tv_isRegFace;
            TextView tvIsRegFace = ViewBindings.findChildViewById(rootView, id);
            if (tvIsRegFace == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tv_userName;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            return new ActivityMedCheckinElderlyLvItemBinding((LinearLayout) rootView, llOut,
                    tvAddress, tvIdCard, tvIsRegFace, tvPhone, tvUserName);
        }
        // Only a break reaches here, so id always holds a failed lookup. getResourceName turns it
        // into a readable name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
