/*
 * Binds the activity_time_square layout to typed view references. Either inflate overload builds
 * the view tree and passes its root to bind. bind looks up the calendar picker, back button, two
 * top containers and status-bar view by ID, then hands them to the private constructor. A returned
 * instance therefore holds all five views, and a layout missing any of them raises
 * NullPointerException instead.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;
import com.squareup.timessquare.CalendarPickerView;

public final class ActivityTimeSquareBinding implements ViewBinding {
  /**
   * bind casts the supplied root to LinearLayout, so a layout whose top element is another view
   * type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarPickerView calendarView;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final View vStatusBar;

  /**
   * The constructor is private, so bind is the only way in, and every field has passed its null
   * check before it is assigned.
   */
  private ActivityTimeSquareBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarPickerView calendarView, @NonNull ImageButton ibBack,
      @NonNull LinearLayout llTop, @NonNull RelativeLayout rlTop, @NonNull View vStatusBar) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.ibBack = ibBack;
    this.llTop = llTop;
    this.rlTop = rlTop;
    this.vStatusBar = vStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so the root gets matching layout parameters;
    // attaching happens separately below, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_time_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeSquareBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a failed lookup breaks out it still holds that view's
    // ID for the error message. Only the first missing view in this order is reported.
    missingId: {
      id = R.id.calendar_view;
      CalendarPickerView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.v_status_bar;
      View vStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (vStatusBar == null) {
        break missingId;
      }

      return new ActivityTimeSquareBinding((LinearLayout) rootView, calendarView, ibBack, llTop,
          rlTop, vStatusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
