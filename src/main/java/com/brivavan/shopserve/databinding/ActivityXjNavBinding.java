/*
 * Binds the activity_xj__nav layout: under a LinearLayout root it collects an ImageButton, a
 * RelativeLayout, a TextView, a plain View and a WebView into final fields. The inflate overloads
 * turn the layout resource into a view tree and pass it to bind, which resolves every child by ID
 * and builds the only kind of instance this class allows.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

public final class ActivityXjNavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vStatusBar;

  @NonNull
  public final WebView wvMain;

  private ActivityXjNavBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibBack,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvTitle, @NonNull View vStatusBar,
      @NonNull WebView wvMain) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.rlTop = rlTop;
    this.tvTitle = tvTitle;
    this.vStatusBar = vStatusBar;
    this.wvMain = wvMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXjNavBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached and the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXjNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_xj__nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXjNavBinding bind(@NonNull View rootView) {
    // Break out on the first missing child so its ID can be reported.
    int id;
    missingId: {
      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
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

      id = R.id.v_status_bar;
      View vStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (vStatusBar == null) {
        break missingId;
      }

      id = R.id.wv_main;
      WebView wvMain = ViewBindings.findChildViewById(rootView, id);
      if (wvMain == null) {
        break missingId;
      }

      // All five lookups passed, so the cast is the last check: a root that is not a LinearLayout
      // fails here with a ClassCastException rather than with the missing-ID error.
      return new ActivityXjNavBinding((LinearLayout) rootView, ibBack, rlTop, tvTitle, vStatusBar,
          wvMain);
    }
    // Reached only through a break, so id still holds the first ID that failed; with both tv_title
    // and wv_main absent, the message names tv_title because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
