/*
 * Binds the activity_select_serve_for_cart layout, whose LinearLayout root holds a back container,
 * a plain ListView and a top bar, into one object with final fields. inflate builds the view tree
 * and passes it to bind, which resolves each id under the root and either returns a complete
 * holder or throws, naming the first id it could not find. Unlike ActivitySelectServeBinding, this
 * layout has no title text and uses a plain list with no pull-to-refresh.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

public final class ActivitySelectServeForCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final ListView lvMain;

  @NonNull
  public final RelativeLayout rlTop;

  private ActivitySelectServeForCartBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBack, @NonNull ListView lvMain, @NonNull RelativeLayout rlTop) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.lvMain = lvMain;
    this.rlTop = rlTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectServeForCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's own layout params are left
    // unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectServeForCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so that one code path can add the view
    // explicitly when attachToParent is set; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_serve_for_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectServeForCartBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in `id` for the error message.
    int id;
    // Lookups run in the order ll_back, lv_main, rl_top. If both lv_main and rl_top are absent,
    // only lv_main is reported, because the break happens at the first miss.
    missingId: {
      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.lv_main;
      ListView lvMain = ViewBindings.findChildViewById(rootView, id);
      if (lvMain == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException.
      return new ActivitySelectServeForCartBinding((LinearLayout) rootView, llBack, lvMain, rlTop);
    }
    // getResourceName resolves the id kept by the failed step into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
