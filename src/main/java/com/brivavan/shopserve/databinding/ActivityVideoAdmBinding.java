/*
 * Binds the activity_video_adm layout to two SurfaceViewRenderer views, for local and remote
 * video, and two buttons. inflate builds the view tree and passes it to bind, which finds each
 * view by ID and passes all four to the private constructor. If any is absent, bind throws
 * NullPointerException naming the ID, so a returned instance always holds all four views.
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

public final class ActivityVideoAdmBinding implements ViewBinding {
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
   * Private, so instances come only from bind, after each view has been checked non-null.
   */
  private ActivityVideoAdmBinding(@NonNull LinearLayout rootView,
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
  public static ActivityVideoAdmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoAdmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_adm, parent, false);
    // A true attachToParent needs a non-null parent, because the root is added with addView rather
    // than by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoAdmBinding bind(@NonNull View rootView) {
    int id;
    // id is stored before each search so the error code can name the first missing view. For
    // example, with both buttons absent, the search stops at bt_recall and the message names it,
    // never reaching bt_refuse.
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

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new ActivityVideoAdmBinding((LinearLayout) rootView, LocalSurfaceView,
          RemoteSurfaceView, btRecall, btRefuse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
