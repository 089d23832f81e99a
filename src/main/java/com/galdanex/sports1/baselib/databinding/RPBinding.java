/*
 * Wraps the view tree of layout r_p, whose FrameLayout root is the only view the binding keeps.
 * inflate builds the tree, adds it to a parent when asked, and passes the root to bind, which
 * checks it and stores it.
 */
package com.galdanex.sports1.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdanex.sports1.baselib.R;

public final class RPBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private RPBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RPBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RPBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.r_p, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RPBinding bind(@NonNull View rootView) {
    // Rejects a null root up front, since a cast alone lets null through into the @NonNull field.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RPBinding((FrameLayout) rootView);
  }
}
