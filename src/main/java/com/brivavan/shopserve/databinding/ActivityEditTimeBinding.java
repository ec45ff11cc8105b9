/*
 * Binds the activity_edit_time layout, a LinearLayout root with three buttons, one EditText,
 * llBack, rlTop and two TextViews, to typed fields. inflate builds the tree from that layout and
 * forwards the root to bind. bind resolves all eight ids in sequence and calls the private
 * constructor only when every one is present. The fields and root are final, so a binding always
 * refers to the views it was built with.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

public final class ActivityEditTimeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnDate;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final Button btnTime;

    @NonNull
    public final EditText etNumber;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvTime;

    /**
     * Private, so only bind, after all eight checks, can build one. btnDate, btnSubmit and btnTime
     * share a type, as do tvDate and tvTime, so the argument order in bind must match exactly.
     */
    private ActivityEditTimeBinding(@NonNull LinearLayout rootView, @NonNull Button btnDate,
            @NonNull Button btnSubmit, @NonNull Button btnTime, @NonNull EditText etNumber,
            @NonNull LinearLayout llBack, @NonNull RelativeLayout rlTop, @NonNull TextView tvDate,
            @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.btnDate = btnDate;
        this.btnSubmit = btnSubmit;
        this.btnTime = btnTime;
        this.etNumber = etNumber;
        this.llBack = llBack;
        this.rlTop = rlTop;
        this.tvDate = tvDate;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditTimeBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate: no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with false so that only the explicit addView attaches the root, and only once.
        // With attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_edit_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditTimeBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.btn_date;
            Button btnDate = ViewBindings.findChildViewById(rootView, id);
            if (btnDate == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.btn_time;
            Button btnTime = ViewBindings.findChildViewById(rootView, id);
            if (btnTime == null) {
                break missingId;
            }

            // et_number is the same id name that ActivityEditNumberBinding looks up. Each binding
            // searches only within its own rootView, so the shared name does not mix them up.
            id = R.id.et_number;
            EditText etNumber = ViewBindings.findChildViewById(rootView, id);
            if (etNumber == null) {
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

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            // Example: if only tv_time is absent, seven views are found, this lookup breaks, and
            // the message names id/tv_time.
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            return new ActivityEditTimeBinding((LinearLayout) rootView, btnDate, btnSubmit, btnTime, etNumber, llBack,
                    rlTop, tvDate, tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
