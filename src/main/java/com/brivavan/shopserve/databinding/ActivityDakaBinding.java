/*
 * Binds the views of the activity_daka layout, twelve children under a ConstraintLayout root, to
 * typed public fields. inflate builds the tree from the layout and forwards its root to bind. bind
 * looks up every child by id in alphabetical field order and calls the private constructor only
 * when all twelve are present. Callers use getRoot for the whole tree and the fields for single
 * views such as the three buttons and etRemark.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

public final class ActivityDakaBinding implements ViewBinding {
    /**
     * The layout's top view. bind casts to ConstraintLayout, so any other root type fails there
     * with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnPaishe;

    @NonNull
    public final Button btnSelectOld;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final EditText etRemark;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvIdcard;

    @NonNull
    public final TextView tvLatlonaddress;

    @NonNull
    public final TextView tvLonlat;

    @NonNull
    public final TextView tvName;

    /**
     * Called only from bind after every lookup succeeded, so each parameter is non-null. Argument
     * order must match the parameter list, which repeats the Button and TextView types, so a swap
     * of two same-typed arguments would still compile.
     */
    private ActivityDakaBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPaishe,
            @NonNull Button btnSelectOld, @NonNull Button btnSubmit, @NonNull EditText etRemark,
            @NonNull ImageView ivImg, @NonNull LinearLayout llBack, @NonNull RelativeLayout rlTop,
            @NonNull TextView tvAddress, @NonNull TextView tvIdcard, @NonNull TextView tvLatlonaddress,
            @NonNull TextView tvLonlat, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.btnPaishe = btnPaishe;
        this.btnSelectOld = btnSelectOld;
        this.btnSubmit = btnSubmit;
        this.etRemark = etRemark;
        this.ivImg = ivImg;
        this.llBack = llBack;
        this.rlTop = rlTop;
        this.tvAddress = tvAddress;
        this.tvIdcard = tvIdcard;
        this.tvLatlonaddress = tvLatlonaddress;
        this.tvLonlat = tvLonlat;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDakaBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach: the root gets no layout params from a container, and the
        // caller decides where it goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDakaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The last argument is fixed to false, so the inflater only uses parent for layout params.
        // The explicit addView that follows performs the attach once and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_daka, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDakaBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.btn_paishe;
            Button btnPaishe = ViewBindings.findChildViewById(rootView, id);
            if (btnPaishe == null) {
                break missingId;
            }

            // The id is btn_selectOld, with a capital O, and must match the layout exactly; an id
            // spelled any other way would not be found, and this check would throw.
            id = R.id.btn_selectOld;
            Button btnSelectOld = ViewBindings.findChildViewById(rootView, id);
            if (btnSelectOld == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.et_remark;
            EditText etRemark = ViewBindings.findChildViewById(rootView, id);
            if (etRemark == null) {
                break missingId;
            }

            id = R.id.iv_img;
            ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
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

            id = R.id.tv_address;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            // Worked case: if tv_idcard is absent, the eight lookups before it succeed and this
            // one returns null. The break leaves id at R.id.tv_idcard, so the exception names that
            // id even if later views are missing too.
            id = R.id.tv_idcard;
            TextView tvIdcard = ViewBindings.findChildViewById(rootView, id);
            if (tvIdcard == null) {
                break missingId;
            }

            id = R.id.tv_latlonaddress;
            TextView tvLatlonaddress = ViewBindings.findChildViewById(rootView, id);
            if (tvLatlonaddress == null) {
                break missingId;
            }

            id = R.id.tv_lonlat;
            TextView tvLonlat = ViewBindings.findChildViewById(rootView, id);
            if (tvLonlat == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new ActivityDakaBinding((ConstraintLayout) rootView, btnPaishe, btnSelectOld, btnSubmit, etRemark,
                    ivImg, llBack, rlTop, tvAddress, tvIdcard, tvLatlonaddress, tvLonlat, tvName);
        }
        // getResourceName gives the package:type/entry form of id, so the message shows a readable
        // name instead of the number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
