/*
 * Binds one row layout, activity_med_medication_plan_lv_item, to eleven typed child views. For
 * each of morning, noon and night there is a Button, a LinearLayout and a TextView, plus tvName
 * and tvTime. inflate creates the row and hands its root to bind. bind looks the children up in a
 * fixed order and builds the binding only if every one is found; otherwise it throws a
 * NullPointerException naming the first missing id. The stored references never change after
 * construction, so one instance serves the row for as long as it is held.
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

/**
 * Holds three Buttons (btnMorning, btnNight, btnNoon), three LinearLayouts (llMorning, llNight,
 * llNoon) and five TextViews (tvMorning, tvName, tvNight, tvNoon, tvTime) under a LinearLayout
 * root. It is only built by bind.
 */
public final class ActivityMedMedicationPlanLvItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnMorning;

    @NonNull
    public final Button btnNight;

    @NonNull
    public final Button btnNoon;

    @NonNull
    public final LinearLayout llMorning;

    @NonNull
    public final LinearLayout llNight;

    @NonNull
    public final LinearLayout llNoon;

    @NonNull
    public final TextView tvMorning;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNight;

    @NonNull
    public final TextView tvNoon;

    @NonNull
    public final TextView tvTime;

    /**
     * Arguments go in the same order that bind looks the views up: buttons, then layouts, then
     * text views. Swapping two of the same type would still compile, so the order must be kept in
     * step with the field assignments.
     */
    private ActivityMedMedicationPlanLvItemBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnMorning, @NonNull Button btnNight, @NonNull Button btnNoon,
            @NonNull LinearLayout llMorning, @NonNull LinearLayout llNight,
            @NonNull LinearLayout llNoon, @NonNull TextView tvMorning, @NonNull TextView tvName,
            @NonNull TextView tvNight, @NonNull TextView tvNoon, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.btnMorning = btnMorning;
        this.btnNight = btnNight;
        this.btnNoon = btnNoon;
        this.llMorning = llMorning;
        this.llNight = llNight;
        this.llNoon = llNoon;
        this.tvMorning = tvMorning;
        this.tvName = tvName;
        this.tvNight = tvNight;
        this.tvNoon = tvNoon;
        this.tvTime = tvTime;
    }

    /**
     * Returns the root cast in bind, which is the row itself, not any of the eleven children.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMedMedicationPlanLvItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the row starts without parent layout parameters and
        // outside any view group.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMedMedicationPlanLvItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches. A supplied parent only shapes the row's layout parameters
        // before the flag decides on adding.
        View root = inflater.inflate(R.layout.activity_med_medication_plan_lv_item, parent, false);
        // A null parent with attachToParent true makes addView throw NullPointerException. The add
        // comes before bind, so if a child is missing the row stays attached when the exception is
        // thrown.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMedMedicationPlanLvItemBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing breaks out with its id.
        int id;
        missingId: {
            // Eleven lookups follow in this order: btn_morning, btn_night, btn_noon, ll_morning,
            // ll_night, ll_noon, tv_morning, tv_name, tv_night, tv_noon, tv_time. The order
            // decides which id is reported: if both ll_noon and tv_time are missing, only ll_noon
            // is named.
            id = R.id.btn_morning;
            Button btnMorning = ViewBindings.findChildViewById(rootView, id);
            if (btnMorning == null) {
                break missingId;
            }

            id = R.id.btn_night;
            Button btnNight = ViewBindings.findChildViewById(rootView, id);
            if (btnNight == null) {
                break missingId;
            }

            id = R.id.btn_noon;
            Button btnNoon = ViewBindings.findChildViewById(rootView, id);
            if (btnNoon == null) {
                break missingId;
            }

            id = R.id.ll_morning;
            LinearLayout llMorning = ViewBindings.findChildViewById(rootView, id);
            if (llMorning == null) {
                break missingId;
            }

            id = R.id.ll_night;
            LinearLayout llNight = ViewBindings.findChildViewById(rootView, id);
            if (llNight == null) {
                break missingId;
            }

            id = R.id.ll_noon;
            LinearLayout llNoon = ViewBindings.findChildViewById(rootView, id);
            if (llNoon == null) {
                break missingId;
            }

            id = R.id.tv_morning;
            TextView tvMorning = ViewBindings.findChildViewById(rootView, id);
            if (tvMorning == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_night;
            TextView tvNight = ViewBindings.findChildViewById(rootView, id);
            if (tvNight == null) {
                break missingId;
            }

            id = R.id.tv_noon;
            TextView tvNoon = ViewBindings.findChildViewById(rootView, id);
            if (tvNoon == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The cast needs a LinearLayout at the row's root; any other root type throws
            // ClassCastException instead of the missing-view error.
            return new ActivityMedMedicationPlanLvItemBinding((LinearLayout) rootView, btnMorning,
                    btnNight, btnNoon, llMorning, llNight, llNoon, tvMorning, tvName, tvNight, tvNoon,
                    tvTime);
        }
        // Reached only through a break, so id holds the one lookup that failed. getResourceName
        // turns it into a full name for the message, for example one ending in id/tv_name when
        // only tv_name is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
