/*
 * Wraps the view tree of layout r_w, a single MZBannerView that the binding exposes both as its
 * root and as convenientBanner. inflate builds the view, adds it to a parent when asked, and
 * passes it to bind, which rejects null and casts it.
 */
package com.galdanex.sports1.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdanex.sports1.baselib.R;
import com.galvarel.app.base.common.widget.banner.MZBannerView;

public final class RWBinding implements ViewBinding {
  @NonNull
  private final MZBannerView rootView;

  /**
   * Refers to the root object itself; no child lookup is made for it.
   */
  @NonNull
  public final MZBannerView convenientBanner;

  private RWBinding(@NonNull MZBannerView rootView, @NonNull MZBannerView convenientBanner) {
    this.rootView = rootView;
    this.convenientBanner = convenientBanner;
  }

  @Override
  @NonNull
  public MZBannerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RWBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RWBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.r_w, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RWBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MZBannerView convenientBanner = (MZBannerView) rootView;

    return new RWBinding((MZBannerView) rootView, convenientBanner);
  }
}
