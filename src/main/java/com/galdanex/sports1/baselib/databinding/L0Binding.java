/*
 * Binds R.layout.l_0, a LinearLayout root with two TextViews, to a binding object. inflate builds
 * the tree and passes it to bind. bind finds both TextViews by id, money first and then title, and
 * casts the root only after both are found.
 */
package com.galdanex.sports1.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdanex.sports1.baselib.R;

public final class L0Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMissionItemMoney;

  @NonNull
  public final TextView tvMissionItemTitle;

  /**
   * Private, so instances come only from bind, after both TextViews were found.
   */
  private L0Binding(@NonNull LinearLayout rootView, @NonNull TextView tvMissionItemMoney,
      @NonNull TextView tvMissionItemTitle) {
    this.rootView = rootView;
    this.tvMissionItemMoney = tvMissionItemMoney;
    this.tvMissionItemTitle = tvMissionItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static L0Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes yield no LayoutParams until a container
    // adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static L0Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is false so that parent only lends layout parameters; the optional addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.l_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static L0Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tv_mission_item_money;
      TextView tvMissionItemMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMissionItemMoney == null) {
        break missingId;
      }

      id = R.id.tv_mission_item_title;
      TextView tvMissionItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMissionItemTitle == null) {
        break missingId;
      }

      // If both TextViews exist but the root is not a LinearLayout, this cast throws
      // ClassCastException instead of the missing-view exception.
      return new L0Binding((LinearLayout) rootView, tvMissionItemMoney, tvMissionItemTitle);
    }
    // For example, with tv_mission_item_money present and tv_mission_item_title missing, id equals
    // R.id.tv_mission_item_title here, so that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
