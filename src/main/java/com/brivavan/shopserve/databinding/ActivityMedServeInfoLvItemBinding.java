/*
 * Wraps the list-row layout activity_med_serve_info_lv_item: a LinearLayout root with the Button
 * btn_goClockIn and the TextViews tv_createTime and tv_status. Both inflate overloads build the
 * row and call bind. bind resolves btn_goClockIn, casts the root into llOut, then resolves the two
 * TextViews, throwing NullPointerException for the first missing id.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

public final class ActivityMedServeInfoLvItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnGoClockIn;

    /**
     * Bound to the root itself, so llOut and getRoot() return the same LinearLayout.
     */
    @NonNull
    public final LinearLayout llOut;

    @NonNull
    public final TextView tvCreateTime;

    @NonNull
    public final TextView tvStatus;

    private ActivityMedServeInfoLvItemBinding(@NonNull LinearLayout rootView, @NonNull Button btnGoClockIn,
            @NonNull LinearLayout llOut, @NonNull TextView tvCreateTime, @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.btnGoClockIn = btnGoClockIn;
        this.llOut = llOut;
        this.tvCreateTime = tvCreateTime;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMedServeInfoLvItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMedServeInfoLvItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the row rather than the parent. Attaching by hand needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_med_serve_info_lv_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMedServeInfoLvItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.btn_goClockIn;
            Button btnGoClockIn = ViewBindings.findChildViewById(rootView, id);
            if (btnGoClockIn == null) {
                break missingId;
            }

            // This cast runs after the btn_goClockIn check but before the text lookups. A missing
            // button is reported as a missing view even if the root has the wrong type, whereas a
            // wrong root with the button present throws ClassCastException.
            LinearLayout llOut = (LinearLayout) rootView;

            id = R.id.tv_createTime;
            TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateTime == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            return new ActivityMedServeInfoLvItemBinding((LinearLayout) rootView, btnGoClockIn, llOut,
                    tvCreateTime, tvStatus);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
