/*
 * Wraps the view tree of layout r_s, a LinearLayout root holding one required TextView,
 * tv_show_params. inflate builds the tree and passes its root to bind, which finds that child by
 * id and stores both references. A missing child ends in a NullPointerException naming its
 * resource.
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

public final class RSBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvShowParams;

  private RSBinding(@NonNull LinearLayout rootView, @NonNull TextView tvShowParams) {
    this.rootView = rootView;
    this.tvShowParams = tvShowParams;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RSBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RSBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.r_s, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RSBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.tv_show_params;
      // The lookup searches the root's descendants, so tv_show_params may sit at any depth under
      // the LinearLayout.
      TextView tvShowParams = ViewBindings.findChildViewById(rootView, id);
      if (tvShowParams == null) {
        break missingId;
      }

      // A ClassCastException here means the root is a view type other than LinearLayout.
      return new RSBinding((LinearLayout) rootView, tvShowParams);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
