/*
 * Wraps the activity_webrtc layout, binding two SurfaceViewRenderer views, four buttons, four
 * EditText fields and one TextView under a LinearLayout root. Both inflate overloads produce the
 * root and hand it to bind. Bind checks the eleven ids one by one in the order they are declared
 * here and builds the instance through the private constructor only after all of them are found.
 * One missing view stops the whole bind with a NullPointerException naming that view, so a partly
 * bound object never exists. The fields are public and final, so callers read views directly but
 * cannot swap them.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

import org.webrtc.SurfaceViewRenderer;

public final class ActivityWebrtcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SurfaceViewRenderer LocalSurfaceView;

  @NonNull
  public final SurfaceViewRenderer RemoteSurfaceView;

  @NonNull
  public final Button btCall;

  @NonNull
  public final Button btConnect;

  @NonNull
  public final Button btRecall;

  @NonNull
  public final Button btRefuse;

  /**
   * Declared as EditText even though the name begins with tv. If the view under tv_from has
   * another type, bind fails with ClassCastException from the lookup, not with the missing-view
   * error.
   */
  @NonNull
  public final EditText tvFrom;

  @NonNull
  public final EditText tvFromName;

  /**
   * Unlike the tv fields around it, this is a plain TextView, so any TextView subclass under
   * tv_iscall binds.
   */
  @NonNull
  public final TextView tvIscall;

  @NonNull
  public final EditText tvTo;

  @NonNull
  public final EditText tvToName;

  /**
   * Parameters arrive in the same order bind looks the views up; bind is the only caller.
   */
  private ActivityWebrtcBinding(@NonNull LinearLayout rootView,
      @NonNull SurfaceViewRenderer LocalSurfaceView,
      @NonNull SurfaceViewRenderer RemoteSurfaceView, @NonNull Button btCall,
      @NonNull Button btConnect, @NonNull Button btRecall, @NonNull Button btRefuse,
      @NonNull EditText tvFrom, @NonNull EditText tvFromName, @NonNull TextView tvIscall,
      @NonNull EditText tvTo, @NonNull EditText tvToName) {
    this.rootView = rootView;
    this.LocalSurfaceView = LocalSurfaceView;
    this.RemoteSurfaceView = RemoteSurfaceView;
    this.btCall = btCall;
    this.btConnect = btConnect;
    this.btRecall = btRecall;
    this.btRefuse = btRefuse;
    this.tvFrom = tvFrom;
    this.tvFromName = tvFromName;
    this.tvIscall = tvIscall;
    this.tvTo = tvTo;
    this.tvToName = tvToName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebrtcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebrtcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is this layout's own root; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_webrtc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebrtcBinding bind(@NonNull View rootView) {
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

      // Each step sets id before its lookup, so if bt_call is missing, id names bt_call and not a
      // view found earlier.
      id = R.id.bt_call;
      Button btCall = ViewBindings.findChildViewById(rootView, id);
      if (btCall == null) {
        break missingId;
      }

      id = R.id.bt_connect;
      Button btConnect = ViewBindings.findChildViewById(rootView, id);
      if (btConnect == null) {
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

      id = R.id.tv_from;
      EditText tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_from_name;
      EditText tvFromName = ViewBindings.findChildViewById(rootView, id);
      if (tvFromName == null) {
        break missingId;
      }

      id = R.id.tv_iscall;
      TextView tvIscall = ViewBindings.findChildViewById(rootView, id);
      if (tvIscall == null) {
        break missingId;
      }

      id = R.id.tv_to;
      EditText tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.tv_to_name;
      EditText tvToName = ViewBindings.findChildViewById(rootView, id);
      if (tvToName == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the cast requires the root to be a
      // LinearLayout.
      return new ActivityWebrtcBinding((LinearLayout) rootView, LocalSurfaceView,
          RemoteSurfaceView, btCall, btConnect, btRecall, btRefuse, tvFrom, tvFromName, tvIscall,
          tvTo, tvToName);
    }
    // Converts the id of the first failure into its resource name, e.g. a missing tv_to_name ends
    // the message with ":id/tv_to_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
