/*
 * Wraps the view tree of layout r_y, a LinearLayout root holding four required children: an
 * AppBarLayout, a FrameLayout, a PlaceholderView and a statusView kept as plain View. inflate
 * builds the tree, adds it to a parent when asked, and passes the root to bind. bind finds each
 * child by id in the order appBarLayout, navLayout, placeholder, statusView. The first id not
 * found stops the lookups and is named in a NullPointerException.
 */
package com.galdanex.sports1.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.galdanex.sports1.baselib.R;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;

public final class RYBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout navLayout;

  @NonNull
  public final PlaceholderView placeholder;

  /**
   * Typed as View, so any view class with the id statusView satisfies the lookup, and callers get
   * only View methods without a cast.
   */
  @NonNull
  public final View statusView;

  private RYBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull FrameLayout navLayout, @NonNull PlaceholderView placeholder,
      @NonNull View statusView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.navLayout = navLayout;
    this.placeholder = placeholder;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RYBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RYBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent, while the addView below does the attaching.
    View root = inflater.inflate(R.layout.r_y, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RYBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.navLayout;
      FrameLayout navLayout = ViewBindings.findChildViewById(rootView, id);
      if (navLayout == null) {
        break missingId;
      }

      id = R.id.placeholder;
      // A view with id placeholder that is not a PlaceholderView fails with ClassCastException
      // here rather than with the missing-view error.
      PlaceholderView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.statusView;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      return new RYBinding((LinearLayout) rootView, appBarLayout, navLayout, placeholder,
          statusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
