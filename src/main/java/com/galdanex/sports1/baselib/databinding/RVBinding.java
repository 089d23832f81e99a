/*
 * Wraps the view tree of layout r_v, which is a single SelectorTextView with no child lookups.
 * inflate builds it and passes it to bind, which rejects null and stores that one view both as the
 * root and as tvFollow.
 */
package com.galdanex.sports1.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdanex.sports1.baselib.R;
import com.galvarel.app.base.common.widget.SelectorTextView;

public final class RVBinding implements ViewBinding {
  @NonNull
  private final SelectorTextView rootView;

  /**
   * Same object as getRoot, so text or state set through either name changes the one view.
   */
  @NonNull
  public final SelectorTextView tvFollow;

  private RVBinding(@NonNull SelectorTextView rootView, @NonNull SelectorTextView tvFollow) {
    this.rootView = rootView;
    this.tvFollow = tvFollow;
  }

  @Override
  @NonNull
  public SelectorTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RVBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.r_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RVBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is some other view type.
    SelectorTextView tvFollow = (SelectorTextView) rootView;

    return new RVBinding((SelectorTextView) rootView, tvFollow);
  }
}
