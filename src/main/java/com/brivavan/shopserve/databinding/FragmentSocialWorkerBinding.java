/*
 * Gives typed access to the fragment_social_worker layout: a FrameLayout root with four
 * LinearLayout rows and four TextViews. Both inflate overloads inflate the layout and pass its
 * root to bind, which resolves all eight children in a fixed order before it constructs the
 * object. A returned instance therefore has every field set, and a failed lookup throws instead of
 * returning a partial binding. Fields are final and set once.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

public final class FragmentSocialWorkerBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to FrameLayout and returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llDaka;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final LinearLayout llRecord;

  @NonNull
  public final LinearLayout llWaitPj;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final TextView tvStarted;

  @NonNull
  public final TextView tvWaitPj;

  /**
   * The constructor is private, so every instance comes from bind with eight looked-up views, none
   * of them null.
   */
  private FragmentSocialWorkerBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llDaka,
      @NonNull LinearLayout llMessage, @NonNull LinearLayout llRecord,
      @NonNull LinearLayout llWaitPj, @NonNull TextView tvApply, @NonNull TextView tvReceive,
      @NonNull TextView tvStarted, @NonNull TextView tvWaitPj) {
    this.rootView = rootView;
    this.llDaka = llDaka;
    this.llMessage = llMessage;
    this.llRecord = llRecord;
    this.llWaitPj = llWaitPj;
    this.tvApply = tvApply;
    this.tvReceive = tvReceive;
    this.tvStarted = tvStarted;
    this.tvWaitPj = tvWaitPj;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSocialWorkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSocialWorkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the layout root rather than the parent.
    // Attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_social_worker, parent, false);
    // A true attachToParent with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSocialWorkerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // Example: with ll_daka and ll_message present and ll_record absent, the break leaves id at
    // the ll_record id, and the message names ll_record.
    missingId: {
      id = R.id.ll_daka;
      LinearLayout llDaka = ViewBindings.findChildViewById(rootView, id);
      if (llDaka == null) {
        break missingId;
      }

      id = R.id.ll_message;
      LinearLayout llMessage = ViewBindings.findChildViewById(rootView, id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.ll_record;
      LinearLayout llRecord = ViewBindings.findChildViewById(rootView, id);
      if (llRecord == null) {
        break missingId;
      }

      id = R.id.ll_wait_pj;
      LinearLayout llWaitPj = ViewBindings.findChildViewById(rootView, id);
      if (llWaitPj == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_receive;
      TextView tvReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive == null) {
        break missingId;
      }

      id = R.id.tv_started;
      TextView tvStarted = ViewBindings.findChildViewById(rootView, id);
      if (tvStarted == null) {
        break missingId;
      }

      id = R.id.tv_wait_pj;
      TextView tvWaitPj = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitPj == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a FrameLayout.
      return new FragmentSocialWorkerBinding((FrameLayout) rootView, llDaka, llMessage, llRecord,
          llWaitPj, tvApply, tvReceive, tvStarted, tvWaitPj);
    }
    // Converts the failed numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
