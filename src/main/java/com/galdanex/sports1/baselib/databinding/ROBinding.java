/*
 * Wraps the view tree of layout r_o in an object whose final fields point straight at its views.
 * Either inflate overload builds the tree, optionally adds it to a parent, and hands the root to
 * bind. bind finds every required child by id in a fixed order, then passes them with the root to
 * the private constructor, which only stores the references. The binding and the tree share the
 * same view objects, so changes made through a field show in the tree. When a child is absent,
 * bind throws a NullPointerException naming that child's resource.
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

public final class ROBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as FrameLayout rather than
   * plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnPlaceHolderEmpty;

  @NonNull
  public final ImageView ivPlaceHolderEmpty;

  @NonNull
  public final ImageView ivPlaceHolderError;

  @NonNull
  public final ImageView ivPlaceHolderLoading;

  @NonNull
  public final LinearLayout llPlaceHolderEmptyContainer;

  @NonNull
  public final LinearLayout llPlaceHolderErrorContainer;

  @NonNull
  public final LinearLayout llPlaceHolderLoadingContainer;

  /**
   * Refers to the root view itself, not a child, so it is the same object that getRoot returns.
   */
  @NonNull
  public final FrameLayout placeholderLayout;

  @NonNull
  public final TextView tvPlaceHolderEmpty;

  @NonNull
  public final TextView tvPlaceHolderError;

  @NonNull
  public final TextView tvPlaceHolderRetry;

  private ROBinding(@NonNull FrameLayout rootView, @NonNull TextView btnPlaceHolderEmpty,
      @NonNull ImageView ivPlaceHolderEmpty, @NonNull ImageView ivPlaceHolderError,
      @NonNull ImageView ivPlaceHolderLoading, @NonNull LinearLayout llPlaceHolderEmptyContainer,
      @NonNull LinearLayout llPlaceHolderErrorContainer,
      @NonNull LinearLayout llPlaceHolderLoadingContainer, @NonNull FrameLayout placeholderLayout,
      @NonNull TextView tvPlaceHolderEmpty, @NonNull TextView tvPlaceHolderError,
      @NonNull TextView tvPlaceHolderRetry) {
    this.rootView = rootView;
    this.btnPlaceHolderEmpty = btnPlaceHolderEmpty;
    this.ivPlaceHolderEmpty = ivPlaceHolderEmpty;
    this.ivPlaceHolderError = ivPlaceHolderError;
    this.ivPlaceHolderLoading = ivPlaceHolderLoading;
    this.llPlaceHolderEmptyContainer = llPlaceHolderEmptyContainer;
    this.llPlaceHolderErrorContainer = llPlaceHolderErrorContainer;
    this.llPlaceHolderLoadingContainer = llPlaceHolderLoadingContainer;
    this.placeholderLayout = placeholderLayout;
    this.tvPlaceHolderEmpty = tvPlaceHolderEmpty;
    this.tvPlaceHolderError = tvPlaceHolderError;
    this.tvPlaceHolderRetry = tvPlaceHolderRetry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ROBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ROBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent is passed with attachToRoot false so the inflater can build the root's layout params
    // from it, while adding stays with the step below and the returned view is the layout's own
    // root.
    View root = inflater.inflate(R.layout.r_o, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ROBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Checks run one by one and the block exits at the first lookup that returns null, so only
    // that id reaches the error. With both iv_place_holder_error and tv_place_holder_retry absent,
    // the message names iv_place_holder_error alone.
    missingId: {
      id = R.id.btn_place_holder_empty;
      TextView btnPlaceHolderEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaceHolderEmpty == null) {
        break missingId;
      }

      id = R.id.iv_place_holder_empty;
      ImageView ivPlaceHolderEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceHolderEmpty == null) {
        break missingId;
      }

      id = R.id.iv_place_holder_error;
      ImageView ivPlaceHolderError = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceHolderError == null) {
        break missingId;
      }

      id = R.id.iv_place_holder_loading;
      ImageView ivPlaceHolderLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceHolderLoading == null) {
        break missingId;
      }

      id = R.id.ll_place_holder_empty_container;
      LinearLayout llPlaceHolderEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPlaceHolderEmptyContainer == null) {
        break missingId;
      }

      id = R.id.ll_place_holder_error_container;
      LinearLayout llPlaceHolderErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPlaceHolderErrorContainer == null) {
        break missingId;
      }

      id = R.id.ll_place_holder_loading_container;
      LinearLayout llPlaceHolderLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPlaceHolderLoadingContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout, before the
      // remaining three text views are looked up.
      FrameLayout placeholderLayout = (FrameLayout) rootView;

      id = R.id.tv_place_holder_empty;
      TextView tvPlaceHolderEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceHolderEmpty == null) {
        break missingId;
      }

      id = R.id.tv_place_holder_error;
      TextView tvPlaceHolderError = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceHolderError == null) {
        break missingId;
      }

      id = R.id.tv_place_holder_retry;
      TextView tvPlaceHolderRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceHolderRetry == null) {
        break missingId;
      }

      return new ROBinding((FrameLayout) rootView, btnPlaceHolderEmpty, ivPlaceHolderEmpty,
          ivPlaceHolderError, ivPlaceHolderLoading, llPlaceHolderEmptyContainer,
          llPlaceHolderErrorContainer, llPlaceHolderLoadingContainer, placeholderLayout,
          tvPlaceHolderEmpty, tvPlaceHolderError, tvPlaceHolderRetry);
    }
    // getResourceName gives the full package:type/entry name of the id, so the message points at
    // the exact view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
