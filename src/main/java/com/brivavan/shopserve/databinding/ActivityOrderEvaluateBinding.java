/*
 * Wraps the activity_order_evaluate layout, which is larger than the two order detail layouts:
 * twenty-seven child views, including two buttons, an ImageView, several LinearLayout and
 * RelativeLayout containers and many TextViews. inflate turns the layout resource into a view tree
 * and passes its root to bind. bind looks up each child by id in a fixed order and builds the
 * object only when all of them are present. The public fields are final and non-null, so code
 * holding an instance can use any view without a null check, as long as it uses the views only
 * after inflate or bind has returned.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

public final class ActivityOrderEvaluateBinding implements ViewBinding {
  /**
   * The LinearLayout that bind was given; it is private and returned only by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Button found by R.id.btn_sound. This field and btnSubmit are the two Button fields; both
   * are looked up first, so a missing button is reported before any container or text view.
   */
  @NonNull
  public final Button btnSound;

  @NonNull
  public final Button btnSubmit;

  /**
   * The ImageView found by R.id.iv_volume; it is non-null once the binding exists.
   */
  @NonNull
  public final ImageView ivVolume;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llEvalute;

  @NonNull
  public final LinearLayout llOut;

  @NonNull
  public final LinearLayout llRecord;

  @NonNull
  public final LinearLayout llService;

  /**
   * A RelativeLayout found by R.id.rl_audio_out. Its type differs from the LinearLayout fields, so
   * code that treats it as a LinearLayout does not compile.
   */
  @NonNull
  public final RelativeLayout rlAudioOut;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvAudioDel;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvMaxMinute;

  @NonNull
  public final TextView tvMinMinute;

  @NonNull
  public final TextView tvName;

  /**
   * Bound from R.id.tv_order_serialNumber. The field name drops the underscores and capitalises
   * the following letter, while the existing capital in serialNumber stays as it is.
   */
  @NonNull
  public final TextView tvOrderSerialNumber;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvServeContent;

  @NonNull
  public final TextView tvServeTime;

  @NonNull
  public final TextView tvServicename;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvXiaoji;

  /**
   * Private, so bind is the only creator, and bind passes arguments only after all twenty-seven
   * lookups succeed. Eighteen parameters are TextView, so the argument order in bind must match
   * this list exactly; a swap would compile but would bind the wrong views.
   */
  private ActivityOrderEvaluateBinding(@NonNull LinearLayout rootView, @NonNull Button btnSound,
      @NonNull Button btnSubmit, @NonNull ImageView ivVolume, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llEvalute, @NonNull LinearLayout llOut, @NonNull LinearLayout llRecord,
      @NonNull LinearLayout llService, @NonNull RelativeLayout rlAudioOut,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvAddress, @NonNull TextView tvAudio,
      @NonNull TextView tvAudioDel, @NonNull TextView tvEndTime, @NonNull TextView tvInfo,
      @NonNull TextView tvMaxMinute, @NonNull TextView tvMinMinute, @NonNull TextView tvName,
      @NonNull TextView tvOrderSerialNumber, @NonNull TextView tvPhone,
      @NonNull TextView tvServeContent, @NonNull TextView tvServeTime,
      @NonNull TextView tvServicename, @NonNull TextView tvStartTime, @NonNull TextView tvStatus,
      @NonNull TextView tvTime, @NonNull TextView tvXiaoji) {
    this.rootView = rootView;
    this.btnSound = btnSound;
    this.btnSubmit = btnSubmit;
    this.ivVolume = ivVolume;
    this.llBack = llBack;
    this.llEvalute = llEvalute;
    this.llOut = llOut;
    this.llRecord = llRecord;
    this.llService = llService;
    this.rlAudioOut = rlAudioOut;
    this.rlTop = rlTop;
    this.tvAddress = tvAddress;
    this.tvAudio = tvAudio;
    this.tvAudioDel = tvAudioDel;
    this.tvEndTime = tvEndTime;
    this.tvInfo = tvInfo;
    this.tvMaxMinute = tvMaxMinute;
    this.tvMinMinute = tvMinMinute;
    this.tvName = tvName;
    this.tvOrderSerialNumber = tvOrderSerialNumber;
    this.tvPhone = tvPhone;
    this.tvServeContent = tvServeContent;
    this.tvServeTime = tvServeTime;
    this.tvServicename = tvServicename;
    this.tvStartTime = tvStartTime;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvXiaoji = tvXiaoji;
  }

  /**
   * Returns the LinearLayout root. When it was inflated with attachToParent false, the caller
   * still has to attach it or set it as content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with a null parent, so no parent supplies layout params for the
   * root.
   */
  @NonNull
  public static ActivityOrderEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater with attachToRoot false, which returns the layout root itself
   * while still using parent to build its layout params; the root is attached explicitly
   * afterwards. attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static ActivityOrderEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a child is missing, the root is already inside parent when
    // the exception leaves this method.
    return bind(root);
  }

  @NonNull
  public static ActivityOrderEvaluateBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id set.
    int id;
    // The block is exited early by any failed lookup. The return at its end is reached only when
    // all twenty-seven views have been found.
    missingId: {
      // Assigning id before every search is what lets the throw below name the missing view;
      // without it, id would still hold the previous, successful id.
      id = R.id.btn_sound;
      Button btnSound = ViewBindings.findChildViewById(rootView, id);
      if (btnSound == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.iv_volume;
      // A null result means no view with this id exists below rootView. A view of another class
      // under the id would throw ClassCastException at this assignment instead.
      ImageView ivVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivVolume == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_evalute;
      LinearLayout llEvalute = ViewBindings.findChildViewById(rootView, id);
      if (llEvalute == null) {
        break missingId;
      }

      id = R.id.ll_out;
      LinearLayout llOut = ViewBindings.findChildViewById(rootView, id);
      if (llOut == null) {
        break missingId;
      }

      id = R.id.ll_record;
      LinearLayout llRecord = ViewBindings.findChildViewById(rootView, id);
      if (llRecord == null) {
        break missingId;
      }

      id = R.id.ll_service;
      LinearLayout llService = ViewBindings.findChildViewById(rootView, id);
      if (llService == null) {
        break missingId;
      }

      // The search runs from rootView, so this view can sit at any depth below the root, not only
      // as a direct child.
      id = R.id.rl_audio_out;
      RelativeLayout rlAudioOut = ViewBindings.findChildViewById(rootView, id);
      if (rlAudioOut == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_audio;
      TextView tvAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tv_audio_del;
      TextView tvAudioDel = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioDel == null) {
        break missingId;
      }

      id = R.id.tv_endTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_maxMinute;
      TextView tvMaxMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxMinute == null) {
        break missingId;
      }

      id = R.id.tv_minMinute;
      TextView tvMinMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinMinute == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The resource name mixes underscores and camel case. The lookup depends only on the id
      // constant, not on the field name.
      id = R.id.tv_order_serialNumber;
      TextView tvOrderSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSerialNumber == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_serveContent;
      TextView tvServeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvServeContent == null) {
        break missingId;
      }

      id = R.id.tv_serveTime;
      TextView tvServeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvServeTime == null) {
        break missingId;
      }

      id = R.id.tv_servicename;
      TextView tvServicename = ViewBindings.findChildViewById(rootView, id);
      if (tvServicename == null) {
        break missingId;
      }

      id = R.id.tv_startTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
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

      // The last required lookup; once it succeeds, every view the constructor needs has been
      // resolved.
      id = R.id.tv_xiaoji;
      TextView tvXiaoji = ViewBindings.findChildViewById(rootView, id);
      if (tvXiaoji == null) {
        break missingId;
      }

      // The root cast to LinearLayout is the final check; a root of another type throws
      // ClassCastException even though every child was found.
      return new ActivityOrderEvaluateBinding((LinearLayout) rootView, btnSound, btnSubmit,
          ivVolume, llBack, llEvalute, llOut, llRecord, llService, rlAudioOut, rlTop, tvAddress,
          tvAudio, tvAudioDel, tvEndTime, tvInfo, tvMaxMinute, tvMinMinute, tvName,
          tvOrderSerialNumber, tvPhone, tvServeContent, tvServeTime, tvServicename, tvStartTime,
          tvStatus, tvTime, tvXiaoji);
    }
    // Turns the id left by the failed lookup into a package:type/entry string. For example, if
    // btn_sound and btn_submit are found but iv_volume is not, the message ends with id/iv_volume.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException whose message names that resource, so the
    // first absent id in the list is the only one reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
