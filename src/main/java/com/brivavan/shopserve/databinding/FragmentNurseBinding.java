/*
 * Binds the layout R.layout.fragment_nurse to its FrameLayout root and twelve LinearLayouts, which
 * are exposed as public final fields. Both inflate overloads inflate the layout without letting
 * the inflater attach it, optionally add it to a parent, and then call bind. bind looks up the
 * twelve ids in declaration order and builds the instance only when all of them are found.
 * Otherwise it throws a NullPointerException naming the first id that is missing.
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

public final class FragmentNurseBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as FrameLayout rather than
   * View.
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
  public final LinearLayout llPgRecord;

  @NonNull
  public final LinearLayout llPgWait;

  @NonNull
  public final LinearLayout llServe;

  @NonNull
  public final LinearLayout llTrain;

  @NonNull
  public final LinearLayout llWorkPlan;

  /**
   * All twelve parameters share the LinearLayout type, so the compiler cannot catch a reordered
   * argument. The call in bind must keep this exact order, or a field would hold another row's
   * view.
   */
  private FragmentNurseBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llArticle,
      @NonNull LinearLayout llCheckWard, @NonNull LinearLayout llElderly,
      @NonNull LinearLayout llMedicationPlan, @NonNull LinearLayout llMedicationRecord,
      @NonNull LinearLayout llNursingPlan, @NonNull LinearLayout llNursingRecord,
      @NonNull LinearLayout llPgRecord, @NonNull LinearLayout llPgWait,
      @NonNull LinearLayout llServe, @NonNull LinearLayout llTrain,
      @NonNull LinearLayout llWorkPlan) {
    this.rootView = rootView;
    this.llArticle = llArticle;
    this.llCheckWard = llCheckWard;
    this.llElderly = llElderly;
    this.llMedicationPlan = llMedicationPlan;
    this.llMedicationRecord = llMedicationRecord;
    this.llNursingPlan = llNursingPlan;
    this.llNursingRecord = llNursingRecord;
    this.llPgRecord = llPgRecord;
    this.llPgWait = llPgWait;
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
  public static FragmentNurseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and attachToParent false; the
    // root's layout_* attributes then produce no layout params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNurseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; a non-null parent only supplies layout
    // params for the root. With attachToParent true, addView is called on parent directly, so
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_nurse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNurseBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Successful binding returns from inside this block, so the statements after it run only after
    // a break, with id naming the view that was not found.
    missingId: {
      // findChildViewById searches the root's descendants, so each id must sit on a view under the
      // FrameLayout, not on the root itself.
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

      id = R.id.ll_pg_record;
      LinearLayout llPgRecord = ViewBindings.findChildViewById(rootView, id);
      if (llPgRecord == null) {
        break missingId;
      }

      id = R.id.ll_pg_wait;
      LinearLayout llPgWait = ViewBindings.findChildViewById(rootView, id);
      if (llPgWait == null) {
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

      // The cast needs the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException after all twelve lookups succeed.
      return new FragmentNurseBinding((FrameLayout) rootView, llArticle, llCheckWard, llElderly,
          llMedicationPlan, llMedicationRecord, llNursingPlan, llNursingRecord, llPgRecord, llPgWait,
          llServe, llTrain, llWorkPlan);
    }
    // If ll_work_plan, the last id checked, is the only one missing, the eleven earlier lookups
    // succeed and the message ends with com.brivavan.shopserve:id/ll_work_plan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
