/*
 * Wraps the row layout activity_med_select_nursing_item_lv_item, a LinearLayout holding one
 * TextView with id tv_nursingItemName. The inflate overloads build the row and call bind. bind
 * casts the root, finds that one TextView and returns the holder, or throws NullPointerException
 * naming the id when it is missing.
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

public final class ActivityMedSelectNursingItemLvItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Not a child view: bind sets it to the root itself, so llOut and getRoot() return the same
     * LinearLayout.
     */
    @NonNull
    public final LinearLayout llOut;

    @NonNull
    public final TextView tvNursingItemName;

    private ActivityMedSelectNursingItemLvItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llOut,
            @NonNull TextView tvNursingItemName) {
        this.rootView = rootView;
        this.llOut = llOut;
        this.tvNursingItemName = tvNursingItemName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMedSelectNursingItemLvItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMedSelectNursingItemLvItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the row, not the parent. A true
        // attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_med_select_nursing_item_lv_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMedSelectNursingItemLvItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            LinearLayout llOut = (LinearLayout) rootView;

            id = R.id.tv_nursingItemName;
            TextView tvNursingItemName = ViewBindings.findChildViewById(rootView, id);
            if (tvNursingItemName == null) {
                break missingId;
            }

            return new ActivityMedSelectNursingItemLvItemBinding((LinearLayout) rootView, llOut, tvNursingItemName);
        }
        // With a single lookup, reaching here means tv_nursingItemName is absent, and the message
        // carries its full package:id/name resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
