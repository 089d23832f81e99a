/*
 * Wraps the root of R.layout.j, a LinearLayout with no children bound by id, in a ViewBinding.
 * bind checks the root for null and casts it, and both inflate overloads end in bind.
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

public final class JBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private JBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is false so that parent only supplies layout parameters; the root is added to parent
    // just below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.j, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message rootView; the cast below would not catch it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new JBinding((LinearLayout) rootView);
  }
}
