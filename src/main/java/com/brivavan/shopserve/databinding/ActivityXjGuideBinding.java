/*
 * Wraps the activity_xj__guide layout, a LinearLayout root holding a ViewPager and a second
 * LinearLayout, and hands both children out as typed fields. Callers either go through one of the
 * inflate overloads, which always ends in bind, or call bind on a view tree they already have;
 * bind is the only path that builds an instance.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brivavan.shopserve.R;

public final class ActivityXjGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dotLinearlayout;

  @NonNull
  public final ViewPager viewpager;

  private ActivityXjGuideBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dotLinearlayout, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.dotLinearlayout = dotLinearlayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXjGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXjGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so the root's layout params can be resolved
    // against it; attaching stays false here and is done by the addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_xj__guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXjGuideBinding bind(@NonNull View rootView) {
    // Break out on the first missing child so its ID can be reported.
    int id;
    missingId: {
      id = R.id.dot_linearlayout;
      LinearLayout dotLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (dotLinearlayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityXjGuideBinding((LinearLayout) rootView, dotLinearlayout, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
