/*
 * Binds R.layout.l_1, a RelativeLayout root holding a ProgressBar and two TextViews, to a binding.
 * inflate builds the tree and hands it to bind. bind finds the three children by id in order and
 * then uses the root itself for voteView. getRoot and voteView return the same RelativeLayout.
 */
package com.galdanex.sports1.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdanex.sports1.baselib.R;

public final class L1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBarSupport;

  @NonNull
  public final TextView txLeftSupport;

  @NonNull
  public final TextView txRightSupport;

  /**
   * Not a looked-up child: bind assigns the root here, so this field is the root view itself.
   */
  @NonNull
  public final RelativeLayout voteView;

  private L1Binding(@NonNull RelativeLayout rootView, @NonNull ProgressBar progressBarSupport,
      @NonNull TextView txLeftSupport, @NonNull TextView txRightSupport,
      @NonNull RelativeLayout voteView) {
    this.rootView = rootView;
    this.progressBarSupport = progressBarSupport;
    this.txLeftSupport = txLeftSupport;
    this.txRightSupport = txRightSupport;
    this.voteView = voteView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static L1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static L1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is false so the parent only supplies layout parameters; the root joins parent below
    // only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.l_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static L1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.progress_bar_support;
      ProgressBar progressBarSupport = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSupport == null) {
        break missingId;
      }

      id = R.id.tx_left_support;
      TextView txLeftSupport = ViewBindings.findChildViewById(rootView, id);
      if (txLeftSupport == null) {
        break missingId;
      }

      id = R.id.tx_right_support;
      TextView txRightSupport = ViewBindings.findChildViewById(rootView, id);
      if (txRightSupport == null) {
        break missingId;
      }

      // No lookup is needed because voteView is the root. A root of another type throws
      // ClassCastException here, and only after all three children were found.
      RelativeLayout voteView = (RelativeLayout) rootView;

      return new L1Binding((RelativeLayout) rootView, progressBarSupport, txLeftSupport,
          txRightSupport, voteView);
    }
    // For example, if tx_left_support is missing, the progress bar has already been found, id is
    // R.id.tx_left_support, and tx_right_support is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
