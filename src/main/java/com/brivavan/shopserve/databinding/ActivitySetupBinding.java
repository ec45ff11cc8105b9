/*
 * Gives typed access to the views of the activity_setup layout: a FrameLayout root with a back
 * container, a top bar and six text views. inflate creates the tree and passes it to bind; bind
 * searches for each of the eight ids under the root and builds the holder only when every one is
 * found, otherwise it throws, naming the first missing id. ActivitySetupBus1Binding and
 * ActivitySetupBus5Binding bind the same ids to the same field types and differ only in the layout
 * resource they inflate.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

public final class ActivitySetupBinding implements ViewBinding {
  /**
   * Root view of the inflated layout; getRoot returns it as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTuichu;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvXieyi;

  @NonNull
  public final TextView tvYinsi;

  @NonNull
  public final TextView tvZhuxiao;

  private ActivitySetupBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llBack,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvTitle, @NonNull TextView tvTuichu,
      @NonNull TextView tvVersion, @NonNull TextView tvXieyi, @NonNull TextView tvYinsi,
      @NonNull TextView tvZhuxiao) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.rlTop = rlTop;
    this.tvTitle = tvTitle;
    this.tvTuichu = tvTuichu;
    this.tvVersion = tvVersion;
    this.tvXieyi = tvXieyi;
    this.tvYinsi = tvYinsi;
    this.tvZhuxiao = tvZhuxiao;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root's layout_* attributes are not applied to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from the parent here; a true attachToParent adds the view in the
    // next step and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetupBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in `id` for the error message.
    int id;
    // Lookups run as ll_back, rl_top, tv_title, tv_tuichu, tv_version, tv_xieyi, tv_yinsi,
    // tv_zhuxiao. If tv_title is present but tv_version is missing, the block breaks at tv_version
    // with its id stored, and the last three lookups are skipped.
    missingId: {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_tuichu;
      TextView tvTuichu = ViewBindings.findChildViewById(rootView, id);
      if (tvTuichu == null) {
        break missingId;
      }

      id = R.id.tv_version;
      // The found view is assigned as a TextView, so a view with this id of an unrelated type
      // would fail with a ClassCastException rather than be reported as missing.
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_xieyi;
      TextView tvXieyi = ViewBindings.findChildViewById(rootView, id);
      if (tvXieyi == null) {
        break missingId;
      }

      id = R.id.tv_yinsi;
      TextView tvYinsi = ViewBindings.findChildViewById(rootView, id);
      if (tvYinsi == null) {
        break missingId;
      }

      id = R.id.tv_zhuxiao;
      TextView tvZhuxiao = ViewBindings.findChildViewById(rootView, id);
      if (tvZhuxiao == null) {
        break missingId;
      }

      // All eight children are non-null here; the root must be a FrameLayout, or the cast throws
      // ClassCastException.
      return new ActivitySetupBinding((FrameLayout) rootView, llBack, rlTop, tvTitle, tvTuichu,
          tvVersion, tvXieyi, tvYinsi, tvZhuxiao);
    }
    // The id kept by the step that broke out becomes a package:type/name string, so the exception
    // names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
