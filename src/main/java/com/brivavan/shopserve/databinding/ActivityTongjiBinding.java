/*
 * Binds the activity_tongji layout, with a ConstraintLayout root, to 24 typed child views: six
 * ImageViews, one LinearLayout, seven RelativeLayouts and ten TextViews. It covers every ID that
 * the activity_tongji2 binding uses, plus iv_pingjia, iv_weijiedan, rl_pingjia, rl_weijiedan,
 * tv_pingjia_count and tv_weijiedan_count. Both inflate overloads create the view tree and hand it
 * to bind, which checks each ID in a fixed order before calling the private constructor. A layout
 * lacking any of the 24 views produces NullPointerException instead of a partial binding.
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
 * The class only carries references; it sets no listeners or text, and every field stays fixed
 * once bind returns.
 */
public final class ActivityTongjiBinding implements ViewBinding {
  /**
   * Exposed through getRoot. Every other field is found beneath this view, so they stay valid for
   * as long as this tree is in use.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The six ImageViews, seven RelativeLayouts and ten TextViews that follow share ID stems such as
   * quxiao and wancheng. Adding or removing one means changing the field, the constructor
   * parameter, the lookup and the constructor call together.
   */
  @NonNull
  public final ImageView ivPingjia;

  @NonNull
  public final ImageView ivQuxiao;

  @NonNull
  public final ImageView ivStartService;

  @NonNull
  public final ImageView ivWancheng;

  @NonNull
  public final ImageView ivWeijiedan;

  @NonNull
  public final ImageView ivYijiedan;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout rlPingjia;

  @NonNull
  public final RelativeLayout rlQuxiao;

  @NonNull
  public final RelativeLayout rlStartService;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rlWancheng;

  @NonNull
  public final RelativeLayout rlWeijiedan;

  @NonNull
  public final RelativeLayout rlYijiedan;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvPingjiaCount;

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
  public final TextView tvWeijiedanCount;

  @NonNull
  public final TextView tvYijiedanCount;

  /**
   * Private, so only bind can create an instance; by the time it runs, all 24 arguments have been
   * checked non-null.
   */
  private ActivityTongjiBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPingjia,
      @NonNull ImageView ivQuxiao, @NonNull ImageView ivStartService,
      @NonNull ImageView ivWancheng, @NonNull ImageView ivWeijiedan,
      @NonNull ImageView ivYijiedan, @NonNull LinearLayout llBack,
      @NonNull RelativeLayout rlPingjia, @NonNull RelativeLayout rlQuxiao,
      @NonNull RelativeLayout rlStartService, @NonNull RelativeLayout rlTop,
      @NonNull RelativeLayout rlWancheng, @NonNull RelativeLayout rlWeijiedan,
      @NonNull RelativeLayout rlYijiedan, @NonNull TextView tvEndTime, @NonNull TextView tvLabel,
      @NonNull TextView tvPingjiaCount, @NonNull TextView tvQuxiaoCount,
      @NonNull TextView tvSearch, @NonNull TextView tvStartServiceCount,
      @NonNull TextView tvStartTime, @NonNull TextView tvWanchengCount,
      @NonNull TextView tvWeijiedanCount, @NonNull TextView tvYijiedanCount) {
    this.rootView = rootView;
    this.ivPingjia = ivPingjia;
    this.ivQuxiao = ivQuxiao;
    this.ivStartService = ivStartService;
    this.ivWancheng = ivWancheng;
    this.ivWeijiedan = ivWeijiedan;
    this.ivYijiedan = ivYijiedan;
    this.llBack = llBack;
    this.rlPingjia = rlPingjia;
    this.rlQuxiao = rlQuxiao;
    this.rlStartService = rlStartService;
    this.rlTop = rlTop;
    this.rlWancheng = rlWancheng;
    this.rlWeijiedan = rlWeijiedan;
    this.rlYijiedan = rlYijiedan;
    this.tvEndTime = tvEndTime;
    this.tvLabel = tvLabel;
    this.tvPingjiaCount = tvPingjiaCount;
    this.tvQuxiaoCount = tvQuxiaoCount;
    this.tvSearch = tvSearch;
    this.tvStartServiceCount = tvStartServiceCount;
    this.tvStartTime = tvStartTime;
    this.tvWanchengCount = tvWanchengCount;
    this.tvWeijiedanCount = tvWeijiedanCount;
    this.tvYijiedanCount = tvYijiedanCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated without a parent's layout parameters
   * and returned unattached.
   */
  @NonNull
  public static ActivityTongjiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTongjiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; attaching is done by hand with addView, so a true value
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_tongji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads finish in bind, so an inflated tree gets the same missing-view checks as a
    // view supplied by a caller.
    return bind(root);
  }

  @NonNull
  public static ActivityTongjiBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, and a null result breaks to the error code with id still
    // naming the missing view. The checks run in the same order as the constructor parameters, so
    // only the first absent view is reported: with iv_pingjia and tv_label both missing, the
    // message names iv_pingjia.
    missingId: {
      id = R.id.iv_pingjia;
      ImageView ivPingjia = ViewBindings.findChildViewById(rootView, id);
      if (ivPingjia == null) {
        break missingId;
      }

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

      id = R.id.iv_weijiedan;
      ImageView ivWeijiedan = ViewBindings.findChildViewById(rootView, id);
      if (ivWeijiedan == null) {
        break missingId;
      }

      id = R.id.iv_yijiedan;
      ImageView ivYijiedan = ViewBindings.findChildViewById(rootView, id);
      if (ivYijiedan == null) {
        break missingId;
      }

      // ll_back is the only LinearLayout among the children; declaring it as another view type in
      // the layout would fail at this assignment instead of returning null.
      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.rl_pingjia;
      RelativeLayout rlPingjia = ViewBindings.findChildViewById(rootView, id);
      if (rlPingjia == null) {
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

      // rl_top is an ID shared with other layouts; because the search is confined to rootView's
      // descendants, views outside this tree cannot satisfy it.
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

      id = R.id.rl_weijiedan;
      RelativeLayout rlWeijiedan = ViewBindings.findChildViewById(rootView, id);
      if (rlWeijiedan == null) {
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

      id = R.id.tv_pingjia_count;
      TextView tvPingjiaCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPingjiaCount == null) {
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

      // tv_weijiedan_count and tv_pingjia_count are among the lookups that the activity_tongji2
      // binding does not make, so the two layouts cannot be bound interchangeably.
      id = R.id.tv_weijiedan_count;
      TextView tvWeijiedanCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWeijiedanCount == null) {
        break missingId;
      }

      id = R.id.tv_yijiedan_count;
      TextView tvYijiedanCount = ViewBindings.findChildViewById(rootView, id);
      if (tvYijiedanCount == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded; the root must itself be a ConstraintLayout or
      // the cast throws ClassCastException.
      return new ActivityTongjiBinding((ConstraintLayout) rootView, ivPingjia, ivQuxiao,
          ivStartService, ivWancheng, ivWeijiedan, ivYijiedan, llBack, rlPingjia, rlQuxiao,
          rlStartService, rlTop, rlWancheng, rlWeijiedan, rlYijiedan, tvEndTime, tvLabel,
          tvPingjiaCount, tvQuxiaoCount, tvSearch, tvStartServiceCount, tvStartTime,
          tvWanchengCount, tvWeijiedanCount, tvYijiedanCount);
    }
    // The numeric ID left in id is converted to its resource name so the exception message
    // identifies the absent view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
