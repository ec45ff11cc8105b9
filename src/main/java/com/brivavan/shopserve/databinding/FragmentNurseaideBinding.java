/*
 * Builds typed references for the fragment_nurseaide layout: inflate creates the view tree from
 * that layout and passes its root to bind, which finds ten LinearLayout views by id and hands
 * them, with the FrameLayout root, to the private constructor. Every reference is resolved once,
 * before the object exists. A caller therefore gets either an object whose fields are all
 * non-null, or an exception naming the first id that could not be found. The fields keep pointing
 * at the views that were present when bind ran.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

public final class FragmentNurseaideBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type narrows ViewBinding's View to
   * FrameLayout so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llArticle;

  @NonNull
  public final LinearLayout llCheckWard;

  @NonNull
  public final LinearLayout llElderly;

  @NonNull
  public final LinearLayout llMedicationPlan;

  @NonNull
  public final LinearLayout llMedicationRecord;

  @NonNull
  public final LinearLayout llNursingPlan;

  @NonNull
  public final LinearLayout llNursingRecord;

  @NonNull
  public final LinearLayout llServe;

  @NonNull
  public final LinearLayout llTrain;

  @NonNull
  public final LinearLayout llWorkPlan;

  private FragmentNurseaideBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llArticle,
      @NonNull LinearLayout llCheckWard, @NonNull LinearLayout llElderly,
      @NonNull LinearLayout llMedicationPlan, @NonNull LinearLayout llMedicationRecord,
      @NonNull LinearLayout llNursingPlan, @NonNull LinearLayout llNursingRecord,
      @NonNull LinearLayout llServe, @NonNull LinearLayout llTrain,
      @NonNull LinearLayout llWorkPlan) {
    // Only bind calls this constructor, and only after every lookup has returned a view, so none
    // of the stored references is null.
    this.rootView = rootView;
    this.llArticle = llArticle;
    this.llCheckWard = llCheckWard;
    this.llElderly = llElderly;
    this.llMedicationPlan = llMedicationPlan;
    this.llMedicationRecord = llMedicationRecord;
    this.llNursingPlan = llNursingPlan;
    this.llNursingRecord = llNursingRecord;
    this.llServe = llServe;
    this.llTrain = llTrain;
    this.llWorkPlan = llWorkPlan;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNurseaideBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a
    // container and the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNurseaideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the inflater uses parent only to build the root's layout
    // params. Attaching is done by the explicit addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_nurseaide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so an exception from a missing id leaves the root already
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentNurseaideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and breaks out of this
    // labelled block, id still holds the id that failed. Because the lookups run in a fixed order,
    // only the first missing view is ever reported.
    missingId: {
      id = R.id.ll_article;
      LinearLayout llArticle = ViewBindings.findChildViewById(rootView, id);
      if (llArticle == null) {
        break missingId;
      }

      id = R.id.ll_check_ward;
      LinearLayout llCheckWard = ViewBindings.findChildViewById(rootView, id);
      if (llCheckWard == null) {
        break missingId;
      }

      id = R.id.ll_elderly;
      LinearLayout llElderly = ViewBindings.findChildViewById(rootView, id);
      if (llElderly == null) {
        break missingId;
      }

      id = R.id.ll_medication_plan;
      LinearLayout llMedicationPlan = ViewBindings.findChildViewById(rootView, id);
      if (llMedicationPlan == null) {
        break missingId;
      }

      id = R.id.ll_medication_record;
      LinearLayout llMedicationRecord = ViewBindings.findChildViewById(rootView, id);
      if (llMedicationRecord == null) {
        break missingId;
      }

      id = R.id.ll_nursing_plan;
      LinearLayout llNursingPlan = ViewBindings.findChildViewById(rootView, id);
      if (llNursingPlan == null) {
        break missingId;
      }

      id = R.id.ll_nursing_record;
      LinearLayout llNursingRecord = ViewBindings.findChildViewById(rootView, id);
      if (llNursingRecord == null) {
        break missingId;
      }

      id = R.id.ll_serve;
      LinearLayout llServe = ViewBindings.findChildViewById(rootView, id);
      if (llServe == null) {
        break missingId;
      }

      id = R.id.ll_train;
      LinearLayout llTrain = ViewBindings.findChildViewById(rootView, id);
      if (llTrain == null) {
        break missingId;
      }

      id = R.id.ll_work_plan;
      LinearLayout llWorkPlan = ViewBindings.findChildViewById(rootView, id);
      if (llWorkPlan == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a FrameLayout; any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new FragmentNurseaideBinding((FrameLayout) rootView, llArticle, llCheckWard,
          llElderly, llMedicationPlan, llMedicationRecord, llNursingPlan, llNursingRecord,
          llServe, llTrain, llWorkPlan);
    }
    // Reached only through a break. For example, if ll_article and ll_check_ward are found but
    // ll_elderly is not, id equals R.id.ll_elderly, and getResourceName turns it into a
    // package:type/entry string ending in id/ll_elderly for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
