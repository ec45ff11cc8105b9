/*
 * Binds the activity_xj_sys_ac layout: under a LinearLayout root it collects an ImageButton, a
 * LinearLayout, a SurfaceView, a RelativeLayout, a TextView and a ViewfinderView into final
 * fields. Views come either from inflate, which inflates the resource and calls bind, or from bind
 * alone on an existing tree; in both cases all six children must be present or no binding is
 * returned.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;
import com.brivavan.shopserve.zxing.view.ViewfinderView;

public final class ActivityXjSysAcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final LinearLayout llTop;

  /**
   * Held as a plain SurfaceView; this class only finds it and does nothing with its surface.
   */
  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewfinderView viewfinderView;

  /**
   * Private, so bind is the only place an instance comes from, and every field is set once here
   * and never changed.
   */
  private ActivityXjSysAcBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibBack,
      @NonNull LinearLayout llTop, @NonNull SurfaceView previewView,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvTitle,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.llTop = llTop;
    this.previewView = previewView;
    this.rlTop = rlTop;
    this.tvTitle = tvTitle;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXjSysAcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXjSysAcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_xj_sys_ac, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXjSysAcBinding bind(@NonNull View rootView) {
    // Break out on the first missing child so its ID can be reported.
    int id;
    missingId: {
      id = R.id.ib_back;
      // findChildViewById returns a generic type, so a view with this ID that is not an
      // ImageButton fails with a ClassCastException at this assignment rather than coming back
      // null.
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.preview_view;
      SurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      return new ActivityXjSysAcBinding((LinearLayout) rootView, ibBack, llTop, previewView, rlTop,
          tvTitle, viewfinderView);
    }
    // getResourceName gives the package-qualified entry name for the failed ID, so the message
    // says which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
