/*
 * Wraps the list-row layout activity_med_select_nursing_item_mul_lv_item: a LinearLayout root
 * holding the CheckBox cb_item and the TextView tv_name. Each inflate overload builds the row and
 * calls bind. bind resolves cb_item, casts the root into llOut, then resolves tv_name, and only
 * then constructs the holder; any missing id ends in NullPointerException.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

public final class ActivityMedSelectNursingItemMulLvItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox cbItem;

    /**
     * The root itself, not a child, so rootView and llOut are the same LinearLayout.
     */
    @NonNull
    public final LinearLayout llOut;

    @NonNull
    public final TextView tvName;

    private ActivityMedSelectNursingItemMulLvItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbItem,
            @NonNull LinearLayout llOut, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.cbItem = cbItem;
        this.llOut = llOut;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMedSelectNursingItemMulLvItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMedSelectNursingItemMulLvItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the row view, not the parent, is returned. Attaching by
        // hand needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_med_select_nursing_item_mul_lv_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMedSelectNursingItemMulLvItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.cb_item;
            CheckBox cbItem = ViewBindings.findChildViewById(rootView, id);
            if (cbItem == null) {
                break missingId;
            }

            // Placed between the two lookups, this cast runs only once cb_item is found. A missing
            // cb_item reports NullPointerException even if the root is also the wrong type, while
            // a wrong root with cb_item present throws ClassCastException.
            LinearLayout llOut = (LinearLayout) rootView;

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new ActivityMedSelectNursingItemMulLvItemBinding((LinearLayout) rootView, cbItem, llOut, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
