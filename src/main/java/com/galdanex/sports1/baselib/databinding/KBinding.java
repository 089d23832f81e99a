/*
 * Binds the view tree of R.layout.k, whose root is a FrameLayout, to typed fields for nine child
 * views. inflate builds the tree and passes it to bind. bind casts the root, then looks up the
 * children by id in a fixed order. The binding is built only when every child is found; otherwise
 * the first missing id is reported in a NullPointerException. The container field and getRoot
 * return the same FrameLayout.
 */
package com.galdanex.sports1.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdanex.sports1.baselib.R;
import com.galdanex.sports1.common.widget.xpopup.BlankView;
import com.galdanex.sports1.common.widget.xpopup.HackyViewPager;
import com.galdanex.sports1.common.widget.xpopup.PhotoViewContainer;

public final class KBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from the root itself rather than by a lookup, so it is the same object as rootView.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout flSave;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llPagerIndicator;

  @NonNull
  public final HackyViewPager pager;

  @NonNull
  public final PhotoViewContainer photoViewContainer;

  @NonNull
  public final BlankView placeholderView;

  @NonNull
  public final TextView tvDivide;

  @NonNull
  public final TextView tvPagerAll;

  @NonNull
  public final TextView tvPagerIndicator;

  private KBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull FrameLayout flSave, @NonNull ImageView ivClose,
      @NonNull LinearLayout llPagerIndicator, @NonNull HackyViewPager pager,
      @NonNull PhotoViewContainer photoViewContainer, @NonNull BlankView placeholderView,
      @NonNull TextView tvDivide, @NonNull TextView tvPagerAll,
      @NonNull TextView tvPagerIndicator) {
    this.rootView = rootView;
    this.container = container;
    this.flSave = flSave;
    this.ivClose = ivClose;
    this.llPagerIndicator = llPagerIndicator;
    this.pager = pager;
    this.photoViewContainer = photoViewContainer;
    this.placeholderView = placeholderView;
    this.tvDivide = tvDivide;
    this.tvPagerAll = tvPagerAll;
    this.tvPagerIndicator = tvPagerIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attach set to false so inflation can use it for layout parameters;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.k, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null, and only after
      // the tree has already been inflated.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before the lookups, so a root that is not a FrameLayout fails with
      // ClassCastException even when every child id is present.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.fl_save;
      FrameLayout flSave = ViewBindings.findChildViewById(rootView, id);
      if (flSave == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_pager_indicator;
      LinearLayout llPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llPagerIndicator == null) {
        break missingId;
      }

      id = R.id.pager;
      // findChildViewById is generic, so if the view under R.id.pager is not a HackyViewPager,
      // this assignment throws ClassCastException instead of breaking out of the block.
      HackyViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.photoViewContainer;
      PhotoViewContainer photoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoViewContainer == null) {
        break missingId;
      }

      id = R.id.placeholderView;
      BlankView placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.tv_divide;
      TextView tvDivide = ViewBindings.findChildViewById(rootView, id);
      if (tvDivide == null) {
        break missingId;
      }

      id = R.id.tv_pager_all;
      TextView tvPagerAll = ViewBindings.findChildViewById(rootView, id);
      if (tvPagerAll == null) {
        break missingId;
      }

      id = R.id.tv_pager_indicator;
      TextView tvPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvPagerIndicator == null) {
        break missingId;
      }

      return new KBinding((FrameLayout) rootView, container, flSave, ivClose, llPagerIndicator,
          pager, photoViewContainer, placeholderView, tvDivide, tvPagerAll, tvPagerIndicator);
    }
    // For example, if tv_divide is absent, the six views before it have been found, id is
    // R.id.tv_divide at the break, and tv_pager_all and tv_pager_indicator are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
