/*
 * Binds the activity_base_tab_business1 layout: a LinearLayout root holding a FrameLayout, two
 * RelativeLayouts, two ImageViews and two TextViews. Callers either inflate the layout, which
 * passes the new tree to bind, or hand an existing tree to bind. bind looks up every child once
 * and stores it in a final field, so the binding never changes afterwards.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

public final class ActivityBaseTabBusiness1Binding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView oneImage;

  @NonNull
  public final RelativeLayout oneLayout;

  @NonNull
  public final TextView oneText;

  @NonNull
  public final ImageView twoImage;

  @NonNull
  public final RelativeLayout twoLayout;

  @NonNull
  public final TextView twoText;

  /**
   * Private, so instances exist only after bind has found every view non-null.
   */
  private ActivityBaseTabBusiness1Binding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ImageView oneImage,
      @NonNull RelativeLayout oneLayout, @NonNull TextView oneText, @NonNull ImageView twoImage,
      @NonNull RelativeLayout twoLayout, @NonNull TextView twoText) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.oneImage = oneImage;
    this.oneLayout = oneLayout;
    this.oneText = oneText;
    this.twoImage = twoImage;
    this.twoLayout = twoLayout;
    this.twoText = twoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseTabBusiness1Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseTabBusiness1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, so bind always receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_base_tab_business1, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseTabBusiness1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a null result breaks out with id naming the missing view;
    // the searches run in a fixed order and stop at the first gap.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.one_image;
      ImageView oneImage = ViewBindings.findChildViewById(rootView, id);
      if (oneImage == null) {
        break missingId;
      }

      id = R.id.one_layout;
      RelativeLayout oneLayout = ViewBindings.findChildViewById(rootView, id);
      if (oneLayout == null) {
        break missingId;
      }

      id = R.id.one_text;
      TextView oneText = ViewBindings.findChildViewById(rootView, id);
      if (oneText == null) {
        break missingId;
      }

      id = R.id.two_image;
      ImageView twoImage = ViewBindings.findChildViewById(rootView, id);
      if (twoImage == null) {
        break missingId;
      }

      id = R.id.two_layout;
      RelativeLayout twoLayout = ViewBindings.findChildViewById(rootView, id);
      if (twoLayout == null) {
        break missingId;
      }

      id = R.id.two_text;
      TextView twoText = ViewBindings.findChildViewById(rootView, id);
      if (twoText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ActivityBaseTabBusiness1Binding((LinearLayout) rootView, flContent, oneImage,
          oneLayout, oneText, twoImage, twoLayout, twoText);
    }
    // If one_text is absent, id equals R.id.one_text here and the message ends with that view's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
