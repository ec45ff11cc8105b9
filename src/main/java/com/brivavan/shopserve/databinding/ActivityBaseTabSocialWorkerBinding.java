/*
 * Binds the views of the activity_base_tab_social_worker layout to typed fields. Both inflate
 * overloads build the tree from that layout and pass its root to bind, which can also be called on
 * its own for a tree that already exists. bind finds each required child by id and hands them all
 * to the private constructor. As a result every instance has all fields set, and they never
 * change.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

public final class ActivityBaseTabSocialWorkerBinding implements ViewBinding {
    /**
     * The layout's outermost view. bind casts the given root to LinearLayout, so the layout's top
     * element must be a LinearLayout or a subclass.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final ImageView oneImage;

    @NonNull
    public final RelativeLayout oneLayout;

    @NonNull
    public final TextView oneText;

    @NonNull
    public final ImageView twoImage;

    @NonNull
    public final RelativeLayout twoLayout;

    @NonNull
    public final TextView twoText;

    private ActivityBaseTabSocialWorkerBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContent,
            @NonNull ImageView oneImage, @NonNull RelativeLayout oneLayout, @NonNull TextView oneText,
            @NonNull ImageView twoImage, @NonNull RelativeLayout twoLayout, @NonNull TextView twoText) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.oneImage = oneImage;
        this.oneLayout = oneLayout;
        this.oneText = oneText;
        this.twoImage = twoImage;
        this.twoLayout = twoLayout;
        this.twoText = twoText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBaseTabSocialWorkerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root gets no layout params from a container and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBaseTabSocialWorkerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false here, even when attaching, so the parent only supplies
        // layout params and the single addView below does the attaching. Passing attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_base_tab_social_worker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBaseTabSocialWorkerBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.fl_content;
            FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.one_image;
            ImageView oneImage = ViewBindings.findChildViewById(rootView, id);
            if (oneImage == null) {
                break missingId;
            }

            id = R.id.one_layout;
            RelativeLayout oneLayout = ViewBindings.findChildViewById(rootView, id);
            if (oneLayout == null) {
                break missingId;
            }

            id = R.id.one_text;
            TextView oneText = ViewBindings.findChildViewById(rootView, id);
            if (oneText == null) {
                break missingId;
            }

            id = R.id.two_image;
            ImageView twoImage = ViewBindings.findChildViewById(rootView, id);
            if (twoImage == null) {
                break missingId;
            }

            id = R.id.two_layout;
            RelativeLayout twoLayout = ViewBindings.findChildViewById(rootView, id);
            if (twoLayout == null) {
                break missingId;
            }

            id = R.id.two_text;
            TextView twoText = ViewBindings.findChildViewById(rootView, id);
            if (twoText == null) {
                break missingId;
            }

            // Reached only when all seven lookups found a view, because every break skips past
            // this return to the throw.
            return new ActivityBaseTabSocialWorkerBinding((LinearLayout) rootView, flContent, oneImage, oneLayout,
                    oneText, twoImage, twoLayout, twoText);
        }
        // Turns the int id into its package:type/entry name. For example, if one_text is absent,
        // the first three lookups pass, id still holds R.id.one_text, and the message ends in
        // id/one_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
