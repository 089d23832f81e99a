/*
 * Turns the view tree of R.layout.h_y into a binding object whose fields point at its root and two
 * child views. inflate builds the tree and passes it to bind. bind casts the root to LinearLayout,
 * looks up the RecyclerView and the TextView by id, and constructs the binding only when both are
 * found. rootView and llIndex refer to the same root object.
 */
package com.galdanex.sports1.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdanex.sports1.baselib.R;

public final class HYBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llIndex;

  @NonNull
  public final RecyclerView rcyView;

  @NonNull
  public final TextView tvExpand;

  private HYBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llIndex,
      @NonNull RecyclerView rcyView, @NonNull TextView tvExpand) {
    this.rootView = rootView;
    this.llIndex = llIndex;
    this.rcyView = rcyView;
    this.tvExpand = tvExpand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HYBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HYBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but attach set to false lets inflation use the parent for layout
    // parameters without adding the root to it. The attach happens below, and only when asked;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.h_y, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HYBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException ahead of the missing-view check.
      LinearLayout llIndex = (LinearLayout) rootView;

      id = R.id.rcy_view;
      RecyclerView rcyView = ViewBindings.findChildViewById(rootView, id);
      if (rcyView == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      return new HYBinding((LinearLayout) rootView, llIndex, rcyView, tvExpand);
    }
    // For example, if rcy_view is found but tv_expand is absent, id still holds R.id.tv_expand at
    // the break, so the message names tv_expand.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
