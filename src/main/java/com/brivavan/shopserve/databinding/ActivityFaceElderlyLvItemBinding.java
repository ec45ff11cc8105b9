/*
 * Binds the views of the activity_face_elderly_lv_item layout, whose root is a LinearLayout.
 * inflate creates the tree and calls bind. bind looks up btn_goReg, iv_faceImg, tv_idCard and
 * tv_userName by id and stops with a NullPointerException naming the first one missing. llOut is
 * not searched for like the others: it is the root view itself, so the root is stored as both
 * rootView and llOut.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

public final class ActivityFaceElderlyLvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGoReg;

  @NonNull
  public final ImageView ivFaceImg;

  @NonNull
  public final LinearLayout llOut;

  @NonNull
  public final TextView tvIdCard;

  @NonNull
  public final TextView tvUserName;

  private ActivityFaceElderlyLvItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGoReg, @NonNull ImageView ivFaceImg, @NonNull LinearLayout llOut,
      @NonNull TextView tvIdCard, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnGoReg = btnGoReg;
    this.ivFaceImg = ivFaceImg;
    this.llOut = llOut;
    this.tvIdCard = tvIdCard;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceElderlyLvItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceElderlyLvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only. Attaching happens below, and a null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_face_elderly_lv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceElderlyLvItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each miss leaves id set to the failed lookup and breaks to the error path after the block.
    missingId: {
      id = R.id.btn_goReg;
      Button btnGoReg = ViewBindings.findChildViewById(rootView, id);
      if (btnGoReg == null) {
        break missingId;
      }

      id = R.id.iv_faceImg;
      ImageView ivFaceImg = ViewBindings.findChildViewById(rootView, id);
      if (ivFaceImg == null) {
        break missingId;
      }

      // llOut is the root cast to LinearLayout, not a child that was found. So id is not changed
      // here, and this step can never send control to the error path. getRoot() and llOut return
      // the same view.
      LinearLayout llOut = (LinearLayout) rootView;

      id = R.id.tv_idCard;
      TextView tvIdCard = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCard == null) {
        break missingId;
      }

      id = R.id.tv_userName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new ActivityFaceElderlyLvItemBinding((LinearLayout) rootView, btnGoReg, ivFaceImg,
          llOut, tvIdCard, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
