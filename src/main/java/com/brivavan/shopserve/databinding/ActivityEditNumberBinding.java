/*
 * Binds the activity_edit_number layout, a LinearLayout root with btnSubmit, etNumber, llBack and
 * rlTop, to typed fields. inflate creates the tree from that layout and delegates to bind. bind
 * resolves the four ids and constructs the binding only when all are present; otherwise it throws
 * with the missing id's name.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

public final class ActivityEditNumberBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the root to LinearLayout, so the layout's top element must
     * be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final EditText etNumber;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final RelativeLayout rlTop;

    private ActivityEditNumberBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
            @NonNull EditText etNumber, @NonNull LinearLayout llBack, @NonNull RelativeLayout rlTop) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.etNumber = etNumber;
        this.llBack = llBack;
        this.rlTop = rlTop;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditNumberBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached inflate with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflater from attaching; the parent, if any, only contributes layout
        // params. The addView below attaches the root when asked and needs parent to be non-null.
        View root = inflater.inflate(R.layout.activity_edit_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditNumberBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.btn_submit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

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

            return new ActivityEditNumberBinding((LinearLayout) rootView, btnSubmit, etNumber, llBack, rlTop);
        }
        // getResourceName maps the numeric id back to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
