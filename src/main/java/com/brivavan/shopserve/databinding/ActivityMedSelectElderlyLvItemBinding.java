/*
 * Wraps the row layout activity_med_select_elderly_lv_item in an object whose final fields point
 * at its views, so callers look each view up only once. Both inflate overloads build the tree and
 * pass it to bind. bind fetches tv_address, tv_idCard, tv_isRegFace and tv_userName in that order,
 * and it throws on the first one that is absent. The root must be a LinearLayout and is held both
 * as rootView and as llOut.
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

public final class ActivityMedSelectElderlyLvItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView, because bind casts the root and passes it for both arguments.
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
    public final TextView tvUserName;

    private ActivityMedSelectElderlyLvItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llOut,
            @NonNull TextView tvAddress, @NonNull TextView tvIdCard, @NonNull TextView tvIsRegFace,
            @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.llOut = llOut;
        this.tvAddress = tvAddress;
        this.tvIdCard = tvIdCard;
        this.tvIsRegFace = tvIsRegFace;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMedSelectElderlyLvItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMedSelectElderlyLvItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so the call returns the row view rather than the parent,
        // and attaching by hand afterwards keeps that return value. When attachToParent is true,
        // parent must not be null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_med_select_elderly_lv_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMedSelectElderlyLvItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            // This cast throws ClassCastException before any child check if the layout's root is
            // not a LinearLayout.
            LinearLayout llOut = (LinearLayout) rootView;

            id = R.id.tv_address;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                // Leaving the block keeps id at the failed lookup. For example, if tv_address is
                // found but tv_idCard is not, id equals R.id.tv_idCard and the last two views go
                // unchecked.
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

            id = R.id.tv_userName;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            return new ActivityMedSelectElderlyLvItemBinding((LinearLayout) rootView, llOut, tvAddress, tvIdCard,
                    tvIsRegFace, tvUserName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
