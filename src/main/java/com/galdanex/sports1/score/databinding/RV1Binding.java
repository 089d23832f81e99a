/*
 * Gives typed access to the r_v1 layout: a RelativeLayout root plus six required descendants,
 * among them a refresh layout, a nested scroll view, a placeholder, a tab container and a
 * MatchFloatTab. The inflate overloads inflate without attaching, add the root to the given parent
 * only on request, and then hand it to bind. bind resolves every child by ID in a fixed order. It
 * either returns a binding whose fields are all non-null or throws before any instance is built,
 * so callers never see a partly bound object.
 */
package com.galdanex.sports1.score.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galdanex.sports1.score.R;
import com.galvarel.app.score.ui.match.widget.MatchFloatTab;

public final class RV1Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout flIntegralContainer;

    @NonNull
    public final LinearLayout llTabContainer;

    @NonNull
    public final MatchFloatTab matchFloatTabIntegral;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final PlaceholderView placeholder;

    @NonNull
    public final SmartRefreshLayout srlIntegralRefreshLayout;

    private RV1Binding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout flIntegralContainer, @NonNull LinearLayout llTabContainer,
            @NonNull MatchFloatTab matchFloatTabIntegral, @NonNull NestedScrollView nestedScrollView,
            @NonNull PlaceholderView placeholder,
            @NonNull SmartRefreshLayout srlIntegralRefreshLayout) {
        this.rootView = rootView;
        this.flIntegralContainer = flIntegralContainer;
        this.llTabContainer = llTabContainer;
        this.matchFloatTabIntegral = matchFloatTabIntegral;
        this.nestedScrollView = nestedScrollView;
        this.placeholder = placeholder;
        this.srlIntegralRefreshLayout = srlIntegralRefreshLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RV1Binding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so no container is involved and the returned
        // root is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RV1Binding inflate(@NonNull LayoutInflater inflater,
                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attachment off lets the inflater use parent for the root's
        // layout parameters without adding it. addView then attaches the root only when asked, and
        // parent must be non-null in that case.
        View root = inflater.inflate(R.layout.r_v1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RV1Binding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so a break leaves id naming the view
        // that was missing. Lookups run in the order listed and stop at the first failure.
        missingId: {
            id = R.id.fl_integral_container;
            FrameLayout flIntegralContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flIntegralContainer == null) {
                break missingId;
            }

            id = R.id.ll_tab_container;
            LinearLayout llTabContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTabContainer == null) {
                break missingId;
            }

            id = R.id.matchFloatTabIntegral;
            MatchFloatTab matchFloatTabIntegral = (MatchFloatTab) ViewBindings.findChildViewById(rootView, id);
            if (matchFloatTabIntegral == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.placeholder;
            PlaceholderView placeholder = (PlaceholderView) ViewBindings.findChildViewById(rootView, id);
            if (placeholder == null) {
                break missingId;
            }

            id = R.id.srl_integral_refresh_layout;
            SmartRefreshLayout srlIntegralRefreshLayout =
                    (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (srlIntegralRefreshLayout == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the inflated root is not a RelativeLayout,
            // even when all six children were found.
            return new RV1Binding((RelativeLayout) rootView, flIntegralContainer, llTabContainer,
                    matchFloatTabIntegral, nestedScrollView, placeholder, srlIntegralRefreshLayout);
        }
        // Traced: if fl_integral_container is found but ll_tab_container is not, id holds
        // R.id.ll_tab_container. getResourceName then yields a name ending in id/ll_tab_container,
        // and the later four lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
