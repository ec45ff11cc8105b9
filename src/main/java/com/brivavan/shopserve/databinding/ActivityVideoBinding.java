/*
 * Wraps the activity_video layout. It inflates a root view or accepts one, finds two
 * SurfaceViewRenderer views and two buttons by id, and keeps them in final fields so callers can
 * reach them without repeated lookups. Both inflate overloads end in bind, which is the only
 * caller of the private constructor, so every instance holds all four views.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

import org.webrtc.SurfaceViewRenderer;

public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SurfaceViewRenderer LocalSurfaceView;

  @NonNull
  public final SurfaceViewRenderer RemoteSurfaceView;

  @NonNull
  public final Button btRecall;

  @NonNull
  public final Button btRefuse;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the stored
   * references is null.
   */
  private ActivityVideoBinding(@NonNull LinearLayout rootView,
      @NonNull SurfaceViewRenderer LocalSurfaceView,
      @NonNull SurfaceViewRenderer RemoteSurfaceView, @NonNull Button btRecall,
      @NonNull Button btRefuse) {
    this.rootView = rootView;
    this.LocalSurfaceView = LocalSurfaceView;
    this.RemoteSurfaceView = RemoteSurfaceView;
    this.btRecall = btRecall;
    this.btRefuse = btRefuse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root is returned standalone with no parent to
    // resolve its layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so the returned view is the layout's own root; a
    // given parent is used only for layout params. Attaching happens below through addView, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.LocalSurfaceView;
      SurfaceViewRenderer LocalSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (LocalSurfaceView == null) {
        break missingId;
      }

      id = R.id.RemoteSurfaceView;
      SurfaceViewRenderer RemoteSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (RemoteSurfaceView == null) {
        break missingId;
      }

      id = R.id.bt_recall;
      Button btRecall = ViewBindings.findChildViewById(rootView, id);
      if (btRecall == null) {
        break missingId;
      }

      id = R.id.bt_refuse;
      Button btRefuse = ViewBindings.findChildViewById(rootView, id);
      if (btRefuse == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ActivityVideoBinding((LinearLayout) rootView, LocalSurfaceView,
          RemoteSurfaceView, btRecall, btRefuse);
    }
    // Turns the id left by the failed step into its resource name, e.g. a missing bt_recall gives
    // a message ending in ":id/bt_recall".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
