/*
 * Gives typed access to the views of the activity_base_tab_business5 layout, whose LinearLayout
 * root must contain a FrameLayout and two sets of RelativeLayout, ImageView and TextView. inflate
 * builds the view tree and forwards it to bind. bind can also be called on a tree that was
 * inflated elsewhere, and either way it fills the final fields once. The inflate overloads and
 * bind throw if the tree lacks a required view.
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

public final class ActivityBaseTabBusiness5Binding implements ViewBinding {
  /**
   * Only getRoot reads this, returning the root of the tree that bind was given.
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
   * Called only from bind, once all seven lookups have succeeded, so no field is ever null.
   */
  private ActivityBaseTabBusiness5Binding(@NonNull LinearLayout rootView,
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
  public static ActivityBaseTabBusiness5Binding inflate(@NonNull LayoutInflater inflater) {
    // This overload attaches nothing and passes no parent, so the root's own layout params come
    // from the XML alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseTabBusiness5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root itself; attaching to the parent, when
    // asked for, happens in the next step.
    View root = inflater.inflate(R.layout.activity_base_tab_business5, parent, false);
    // With a null parent and attachToParent true, addView is called on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseTabBusiness5Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id before it runs. When a lookup fails, the break leaves the block with
    // id still holding that view's id for the error below.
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

      // Runs only if every lookup succeeded. A root that is not a LinearLayout makes this cast
      // throw.
      return new ActivityBaseTabBusiness5Binding((LinearLayout) rootView, flContent, oneImage,
          oneLayout, oneText, twoImage, twoLayout, twoText);
    }
    // Given a tree lacking two_layout, the first six lookups succeed, id is R.id.two_layout, and
    // the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
