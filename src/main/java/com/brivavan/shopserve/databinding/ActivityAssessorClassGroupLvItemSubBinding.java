/*
 * Binds the activity_assessor_class_group_lv_item_sub layout's RadioButton rbItem and TextView
 * tvGoodsName, together with its LinearLayout root, to final fields. inflate creates the tree and
 * hands the root to bind. bind looks each view up by id and throws, naming the first one not
 * found; otherwise it calls the private constructor.
 */
package com.brivavan.shopserve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivavan.shopserve.R;

public final class ActivityAssessorClassGroupLvItemSubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbItem;

  @NonNull
  public final TextView tvGoodsName;

  private ActivityAssessorClassGroupLvItemSubBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbItem, @NonNull TextView tvGoodsName) {
    this.rootView = rootView;
    this.rbItem = rbItem;
    this.tvGoodsName = tvGoodsName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssessorClassGroupLvItemSubBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssessorClassGroupLvItemSubBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params from it, while
    // returning the root itself for bind.
    View root = inflater.inflate(R.layout.activity_assessor_class_group_lv_item_sub, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; with the one-argument overload this branch is never taken.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssessorClassGroupLvItemSubBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // If rb_item is found but tv_goodsName is not, id ends as R.id.tv_goodsName and the message
    // names that id.
    missingId: {
      id = R.id.rb_item;
      RadioButton rbItem = ViewBindings.findChildViewById(rootView, id);
      if (rbItem == null) {
        break missingId;
      }

      id = R.id.tv_goodsName;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      return new ActivityAssessorClassGroupLvItemSubBinding((LinearLayout) rootView, rbItem,
          tvGoodsName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
