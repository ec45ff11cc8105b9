/*
 * Provides typed access to the activity_select_time layout: a LinearLayout root with three
 * buttons, a text input, a back container, a top bar and two text views. The inflate methods
 * create the tree and hand it to bind, which searches for each of the eight ids in turn and
 * constructs the holder only when all eight are found. The only state is the set of final view
 * references fixed at construction, so a holder always matches the tree it was bound from.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

public final class ActivitySelectTimeBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDate;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final Button btnTime;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  private ActivitySelectTimeBinding(@NonNull LinearLayout rootView, @NonNull Button btnDate,
      @NonNull Button btnSubmit, @NonNull Button btnTime, @NonNull EditText etNumber,
      @NonNull LinearLayout llBack, @NonNull RelativeLayout rlTop, @NonNull TextView tvDate,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnDate = btnDate;
    this.btnSubmit = btnSubmit;
    this.btnTime = btnTime;
    this.etNumber = etNumber;
    this.llBack = llBack;
    this.rlTop = rlTop;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching, so the root's layout_* attributes are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step rather than the inflater; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_select_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectTimeBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in `id` for the error message.
    int id;
    // Eight lookups run in a fixed order: btn_date, btn_submit, btn_time, et_number, ll_back,
    // rl_top, tv_date, tv_time. If btn_submit and tv_time are both absent, the exception names
    // btn_submit and the five lookups after it never run, because each step sets id and breaks at
    // the first null.
    missingId: {
      id = R.id.btn_date;
      Button btnDate = ViewBindings.findChildViewById(rootView, id);
      if (btnDate == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btn_time;
      Button btnTime = ViewBindings.findChildViewById(rootView, id);
      if (btnTime == null) {
        break missingId;
      }

      id = R.id.et_number;
      // The type comes from the declared local, so a view with this id that is not an EditText
      // would fail with a ClassCastException rather than be reported as missing.
      EditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // All eight references are non-null at this point; the root itself must be a LinearLayout,
      // or the cast throws ClassCastException.
      return new ActivitySelectTimeBinding((LinearLayout) rootView, btnDate, btnSubmit, btnTime,
          etNumber, llBack, rlTop, tvDate, tvTime);
    }
    // id still holds the value from the step that broke out, and getResourceName renders it as
    // package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
