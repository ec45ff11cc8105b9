/*
 * Binds the activity_med_nursing_position layout to the same thirteen views as
 * ActivityMedNursingEndBinding, with the same names, types and lookup order, so code written
 * against one set of fields carries over. Only the layout resource differs. inflate builds the
 * view tree and passes its root to bind, which resolves each ID in turn and creates the binding
 * only when all are found. The first absent view ends binding with a NullPointerException carrying
 * its resource name.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

public final class ActivityMedNursingPositionBinding implements ViewBinding {
    /**
     * Private so that callers go through getRoot; it holds the cast root that bind received.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnEnd;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final RelativeLayout rlAddress;

    @NonNull
    public final RelativeLayout rlElderlyClockin;

    @NonNull
    public final RelativeLayout rlNursingItem;

    @NonNull
    public final RelativeLayout rlSelectElderly;

    @NonNull
    public final RelativeLayout rlServeClockin;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvElderlyClockin;

    @NonNull
    public final TextView tvNursingItem;

    @NonNull
    public final TextView tvSelectElderly;

    @NonNull
    public final TextView tvServeClockin;

    /**
     * Private: the single caller is bind, which passes only views it has already checked for null,
     * keeping every public field non-null.
     */
    private ActivityMedNursingPositionBinding(@NonNull LinearLayout rootView, @NonNull Button btnEnd,
            @NonNull LinearLayout llBack, @NonNull RelativeLayout rlAddress,
            @NonNull RelativeLayout rlElderlyClockin, @NonNull RelativeLayout rlNursingItem,
            @NonNull RelativeLayout rlSelectElderly, @NonNull RelativeLayout rlServeClockin,
            @NonNull RelativeLayout rlTop, @NonNull TextView tvAddress,
            @NonNull TextView tvElderlyClockin, @NonNull TextView tvNursingItem,
            @NonNull TextView tvSelectElderly, @NonNull TextView tvServeClockin) {
        this.rootView = rootView;
        this.btnEnd = btnEnd;
        this.llBack = llBack;
        this.rlAddress = rlAddress;
        this.rlElderlyClockin = rlElderlyClockin;
        this.rlNursingItem = rlNursingItem;
        this.rlSelectElderly = rlSelectElderly;
        this.rlServeClockin = rlServeClockin;
        this.rlTop = rlTop;
        this.tvAddress = tvAddress;
        this.tvElderlyClockin = tvElderlyClockin;
        this.tvNursingItem = tvNursingItem;
        this.tvSelectElderly = tvSelectElderly;
        this.tvServeClockin = tvServeClockin;
    }

    /**
     * Returns the exact view bind was given, now typed as LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument inflate with parent null and attachToParent false.
     */
    @NonNull
    public static ActivityMedNursingPositionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMedNursingPositionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is false so that inflate's return value stays the layout root; with
        // true it would return parent, and bind would search from there.
        View root = inflater.inflate(R.layout.activity_med_nursing_position, parent, false);
        // Needs a non-null parent when true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMedNursingPositionBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its ID is then reported.
        int id;
        // Because id is overwritten just before every lookup, its value at the break identifies
        // the failing view. For example, with btn_end present but ll_back absent, id is
        // R.id.ll_back when control leaves the block.
        missingId: {
            id = R.id.btn_end;
            // The generic return is assigned to Button, so a view found under btn_end that is not
            // a Button throws ClassCastException instead of reaching the missing-view path.
            Button btnEnd = ViewBindings.findChildViewById(rootView, id);
            if (btnEnd == null) {
                break missingId;
            }

            id = R.id.ll_back;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R.id.rl_address;
            RelativeLayout rlAddress = ViewBindings.findChildViewById(rootView, id);
            if (rlAddress == null) {
                break missingId;
            }

            id = R.id.rl_elderly_clockin;
            RelativeLayout rlElderlyClockin = ViewBindings.findChildViewById(rootView, id);
            if (rlElderlyClockin == null) {
                break missingId;
            }

            id = R.id.rl_nursing_item;
            RelativeLayout rlNursingItem = ViewBindings.findChildViewById(rootView, id);
            if (rlNursingItem == null) {
                break missingId;
            }

            id = R.id.rl_select_elderly;
            RelativeLayout rlSelectElderly = ViewBindings.findChildViewById(rootView, id);
            if (rlSelectElderly == null) {
                break missingId;
            }

            id = R.id.rl_serve_clockin;
            RelativeLayout rlServeClockin = ViewBindings.findChildViewById(rootView, id);
            if (rlServeClockin == null) {
                break missingId;
            }

            id = R.id.rl_top;
            RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
            if (rlTop == null) {
                break missingId;
            }

            id = R.id.tv_address;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tv_elderly_clockin;
            TextView tvElderlyClockin = ViewBindings.findChildViewById(rootView, id);
            if (tvElderlyClockin == null) {
                break missingId;
            }

            id = R.id.tv_nursing_item;
            TextView tvNursingItem = ViewBindings.findChildViewById(rootView, id);
            if (tvNursingItem == null) {
                break missingId;
            }

            id = R.id.tv_select_elderly;
            TextView tvSelectElderly = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectElderly == null) {
                break missingId;
            }

            id = R.id.tv_serve_clockin;
            TextView tvServeClockin = ViewBindings.findChildViewById(rootView, id);
            if (tvServeClockin == null) {
                break missingId;
            }

            // The root cast fails with ClassCastException if the layout's root element is not a
            // LinearLayout.
            return new ActivityMedNursingPositionBinding((LinearLayout) rootView, btnEnd, llBack,
                    rlAddress, rlElderlyClockin, rlNursingItem, rlSelectElderly, rlServeClockin,
                    rlTop, tvAddress, tvElderlyClockin, tvNursingItem, tvSelectElderly,
                    tvServeClockin);
        }
        // Only reached by a break; the message includes the resource name of the ID that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
