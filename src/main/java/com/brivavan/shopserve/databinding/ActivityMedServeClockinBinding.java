/*
 * Wraps the layout activity_med_serve_clockin, whose root is a ConstraintLayout with no child
 * views bound, so the holder keeps only that root. inflate builds the tree and bind casts it, with
 * no id lookups at all.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivavan.shopserve.R;

public final class ActivityMedServeClockinBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ActivityMedServeClockinBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMedServeClockinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMedServeClockinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_med_serve_clockin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMedServeClockinBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so without this check a null view would produce a binding
        // whose getRoot returns null. Here it fails at once instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ActivityMedServeClockinBinding((ConstraintLayout) rootView);
    }
}
