/*
 * Wraps the activity_login layout, which requires eight views under a LinearLayout root: a Button,
 * a CheckBox, two EditTexts, ll_back, rl_top and two TextViews. inflate creates the tree and calls
 * bind, which checks the eight ids one by one. A missing id makes bind throw NullPointerException
 * naming that id, so callers get either a complete binding or an exception, never nulls. Code
 * reading input uses etPhone and etPwd; the remaining fields are there for layout and listeners.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id btn_dl; the lookup assigns the result to a Button-typed variable, so the view with
   * that id must be a Button.
   */
  @NonNull
  public final Button btnDl;

  /**
   * Found by id cb_gou; it must be a CheckBox for the typed lookup to succeed.
   */
  @NonNull
  public final CheckBox cbGou;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * Field name matches the id sendAgree exactly, since that id has no underscores to convert.
   */
  @NonNull
  public final TextView sendAgree;

  @NonNull
  public final TextView tv1;

  /**
   * The constructor only stores references; it makes no checks, because bind has already ensured
   * each argument is non-null.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnDl,
      @NonNull CheckBox cbGou, @NonNull EditText etPhone, @NonNull EditText etPwd,
      @NonNull LinearLayout llBack, @NonNull RelativeLayout rlTop, @NonNull TextView sendAgree,
      @NonNull TextView tv1) {
    this.rootView = rootView;
    this.btnDl = btnDl;
    this.cbGou = cbGou;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.llBack = llBack;
    this.rlTop = rlTop;
    this.sendAgree = sendAgree;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the returned view as the layout root,
    // which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the failing id when a required view is missing.
    int id;
    // Lookups run btn_dl, cb_gou, et_phone, et_pwd, ll_back, rl_top, sendAgree, tv1; if both
    // et_phone and tv1 are absent, the block exits at et_phone and only et_phone is reported.
    missingId: {
      id = R.id.btn_dl;
      Button btnDl = ViewBindings.findChildViewById(rootView, id);
      if (btnDl == null) {
        break missingId;
      }

      id = R.id.cb_gou;
      CheckBox cbGou = ViewBindings.findChildViewById(rootView, id);
      if (cbGou == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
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

      id = R.id.sendAgree;
      TextView sendAgree = ViewBindings.findChildViewById(rootView, id);
      if (sendAgree == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast then requires the root to be a
      // LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, btnDl, cbGou, etPhone, etPwd,
          llBack, rlTop, sendAgree, tv1);
    }
    // id still holds the failing lookup, because each step assigns id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
