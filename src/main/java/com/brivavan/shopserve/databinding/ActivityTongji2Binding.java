/*
 * Binds the activity_tongji2 layout, whose root is a ConstraintLayout, to 18 typed child views:
 * four ImageViews, one LinearLayout, five RelativeLayouts and eight TextViews. inflate builds the
 * view tree and always finishes in bind, which resolves each ID under the root in a fixed order
 * and passes the results to the private constructor. Callers then use the public final fields; no
 * state changes after construction. If any ID is absent, bind throws NullPointerException naming
 * that ID, and no instance is created.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Instances hold references only and add no behaviour, so any click handling or text for these
 * views is set up by whoever receives the binding.
 */
public final class ActivityTongji2Binding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view a caller displays or adds to a container, and the other
   * fields are descendants of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivQuxiao;

  @NonNull
  public final ImageView ivStartService;

  @NonNull
  public final ImageView ivWancheng;

  @NonNull
  public final ImageView ivYijiedan;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout rlQuxiao;

  @NonNull
  public final RelativeLayout rlStartService;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rlWancheng;

  @NonNull
  public final RelativeLayout rlYijiedan;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvQuxiaoCount;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvStartServiceCount;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvWanchengCount;

  @NonNull
  public final TextView tvYijiedanCount;

  /**
   * Private: only bind calls this, and only after all 18 lookups have returned non-null views, so
   * the fields never hold null.
   */
  private ActivityTongji2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivQuxiao,
      @NonNull ImageView ivStartService, @NonNull ImageView ivWancheng,
      @NonNull ImageView ivYijiedan, @NonNull LinearLayout llBack,
      @NonNull RelativeLayout rlQuxiao, @NonNull RelativeLayout rlStartService,
      @NonNull RelativeLayout rlTop, @NonNull RelativeLayout rlWancheng,
      @NonNull RelativeLayout rlYijiedan, @NonNull TextView tvEndTime, @NonNull TextView tvLabel,
      @NonNull TextView tvQuxiaoCount, @NonNull TextView tvSearch,
      @NonNull TextView tvStartServiceCount, @NonNull TextView tvStartTime,
      @NonNull TextView tvWanchengCount, @NonNull TextView tvYijiedanCount) {
    this.rootView = rootView;
    this.ivQuxiao = ivQuxiao;
    this.ivStartService = ivStartService;
    this.ivWancheng = ivWancheng;
    this.ivYijiedan = ivYijiedan;
    this.llBack = llBack;
    this.rlQuxiao = rlQuxiao;
    this.rlStartService = rlStartService;
    this.rlTop = rlTop;
    this.rlWancheng = rlWancheng;
    this.rlYijiedan = rlYijiedan;
    this.tvEndTime = tvEndTime;
    this.tvLabel = tvLabel;
    this.tvQuxiaoCount = tvQuxiaoCount;
    this.tvSearch = tvSearch;
    this.tvStartServiceCount = tvStartServiceCount;
    this.tvStartTime = tvStartTime;
    this.tvWanchengCount = tvWanchengCount;
    this.tvYijiedanCount = tvYijiedanCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the case with no parent, so the root is created without a parent's layout
   * parameters and stays detached.
   */
  @NonNull
  public static ActivityTongji2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTongji2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because attaching is done by hand on the next lines; a
    // true attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_tongji2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The fresh root goes through the same checks as a root supplied directly to bind.
    return bind(root);
  }

  @NonNull
  public static ActivityTongji2Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, and a null result jumps past the return to
    // the error code. For example, if iv_wancheng and tv_search are both absent, the search stops
    // at iv_wancheng, the tv_search lookup never runs, and the message names iv_wancheng.
    missingId: {
      id = R.id.iv_quxiao;
      ImageView ivQuxiao = ViewBindings.findChildViewById(rootView, id);
      if (ivQuxiao == null) {
        break missingId;
      }

      id = R.id.iv_startService;
      ImageView ivStartService = ViewBindings.findChildViewById(rootView, id);
      if (ivStartService == null) {
        break missingId;
      }

      id = R.id.iv_wancheng;
      ImageView ivWancheng = ViewBindings.findChildViewById(rootView, id);
      if (ivWancheng == null) {
        break missingId;
      }

      id = R.id.iv_yijiedan;
      ImageView ivYijiedan = ViewBindings.findChildViewById(rootView, id);
      if (ivYijiedan == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.rl_quxiao;
      RelativeLayout rlQuxiao = ViewBindings.findChildViewById(rootView, id);
      if (rlQuxiao == null) {
        break missingId;
      }

      id = R.id.rl_startService;
      RelativeLayout rlStartService = ViewBindings.findChildViewById(rootView, id);
      if (rlStartService == null) {
        break missingId;
      }

      // R.id.rl_top is also looked up by other bindings; the search is limited to this root's
      // descendants, so a view with the same ID elsewhere in the window is not picked up.
      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rl_wancheng;
      RelativeLayout rlWancheng = ViewBindings.findChildViewById(rootView, id);
      if (rlWancheng == null) {
        break missingId;
      }

      id = R.id.rl_yijiedan;
      RelativeLayout rlYijiedan = ViewBindings.findChildViewById(rootView, id);
      if (rlYijiedan == null) {
        break missingId;
      }

      id = R.id.tv_endTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_quxiao_count;
      TextView tvQuxiaoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvQuxiaoCount == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_startService_count;
      TextView tvStartServiceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStartServiceCount == null) {
        break missingId;
      }

      id = R.id.tv_startTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_wancheng_count;
      TextView tvWanchengCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWanchengCount == null) {
        break missingId;
      }

      id = R.id.tv_yijiedan_count;
      TextView tvYijiedanCount = ViewBindings.findChildViewById(rootView, id);
      if (tvYijiedanCount == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's root is a ConstraintLayout; any other root type
      // throws ClassCastException here even after all lookups succeed.
      return new ActivityTongji2Binding((ConstraintLayout) rootView, ivQuxiao, ivStartService,
          ivWancheng, ivYijiedan, llBack, rlQuxiao, rlStartService, rlTop, rlWancheng, rlYijiedan,
          tvEndTime, tvLabel, tvQuxiaoCount, tvSearch, tvStartServiceCount, tvStartTime,
          tvWanchengCount, tvYijiedanCount);
    }
    // getResourceName converts the numeric ID left in id into its full resource name, so the
    // message identifies the view by name rather than number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
