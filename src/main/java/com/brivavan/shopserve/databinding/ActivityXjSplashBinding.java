/*
 * Binds the activity_xj__splash layout, whose LinearLayout root carries a single ImageView, and
 * offers the same inflate-then-bind path as the other bindings.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

public final class ActivityXjSplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by ID below the root; never null once an instance exists, since bind throws instead of
   * constructing.
   */
  @NonNull
  public final ImageView index;

  private ActivityXjSplashBinding(@NonNull LinearLayout rootView, @NonNull ImageView index) {
    this.rootView = rootView;
    this.index = index;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXjSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXjSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when a parent is given, so attaching happens at most once, through
    // the addView below.
    View root = inflater.inflate(R.layout.activity_xj__splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXjSplashBinding bind(@NonNull View rootView) {
    // The labelled block ends either in a return or a break; falling out of it always means index
    // was not found below the root, and id is then reported in the exception.
    int id;
    missingId: {
      id = R.id.index;
      ImageView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      return new ActivityXjSplashBinding((LinearLayout) rootView, index);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
