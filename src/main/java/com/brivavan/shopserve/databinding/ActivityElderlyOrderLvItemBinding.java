/*
 * Ties an inflated row layout rooted in a LinearLayout to typed fields: a Button btnServe, the
 * inner llOut container and the TextViews tvStatus, tvTime and tvXiaoji. inflate builds the view
 * tree and passes its root to bind. bind finds each child by ID and constructs the binding only
 * when all five exist. Callers set the texts and the button through these fields and use getRoot()
 * for the whole row.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

public final class ActivityElderlyOrderLvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnServe;

  @NonNull
  public final LinearLayout llOut;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvXiaoji;

  private ActivityElderlyOrderLvItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnServe, @NonNull LinearLayout llOut, @NonNull TextView tvStatus,
      @NonNull TextView tvTime, @NonNull TextView tvXiaoji) {
    this.rootView = rootView;
    this.btnServe = btnServe;
    this.llOut = llOut;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvXiaoji = tvXiaoji;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityElderlyOrderLvItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityElderlyOrderLvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attachment happens below when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_elderly_order_lv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityElderlyOrderLvItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Five lookups run in the order btn_serve, ll_out, tv_status, tv_time, tv_xiaoji. A layout
    // lacking both tv_time and tv_xiaoji reports only tv_time.
    missingId: {
      id = R.id.btn_serve;
      Button btnServe = ViewBindings.findChildViewById(rootView, id);
      if (btnServe == null) {
        break missingId;
      }

      id = R.id.ll_out;
      LinearLayout llOut = ViewBindings.findChildViewById(rootView, id);
      if (llOut == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_xiaoji;
      TextView tvXiaoji = ViewBindings.findChildViewById(rootView, id);
      if (tvXiaoji == null) {
        break missingId;
      }

      // Reached only with all five children found. The cast fails with ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityElderlyOrderLvItemBinding((LinearLayout) rootView, btnServe, llOut,
          tvStatus, tvTime, tvXiaoji);
    }
    // id holds the ID of the lookup that returned null, and its resource name is appended to the
    // fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
