/*
 * Wraps the view tree of layout r_r, whose LinearLayout root is the only view the binding keeps.
 * inflate builds the tree, adds it to a parent when asked, and passes the root to bind.
 */
package com.galdanex.sports1.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdanex.sports1.baselib.R;

public final class RRBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RRBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RRBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RRBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the addView below is the one place the root is attached; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.r_r, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RRBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root view is not a LinearLayout.
    return new RRBinding((LinearLayout) rootView);
  }
}
