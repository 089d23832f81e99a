/*
 * Holds typed references to the FrameLayout root of the r_v0 layout and its two required children,
 * a HomePlaceholderView and a RecyclerView. The inflate overloads build the view tree and end in
 * bind. bind is also the entry point for a tree inflated elsewhere. bind looks up each child by ID
 * and throws if one is absent, so a returned instance always has every field set.
 */
package com.galdanex.sports1.score.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvarel.app.base.baselib.widget.placeholder.HomePlaceholderView;
import com.galdanex.sports1.score.R;

public final class RV0Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final HomePlaceholderView placeholder;

    @NonNull
    public final RecyclerView recyclerView;

    private RV0Binding(@NonNull FrameLayout rootView, @NonNull HomePlaceholderView placeholder,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.placeholder = placeholder;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RV0Binding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attachment, so the root comes back
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RV0Binding inflate(@NonNull LayoutInflater inflater,
                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and the root is added by hand below. When
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.r_v0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RV0Binding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump to the shared error path with id still
        // holding the ID that was not found. This makes the message name the first missing view in
        // lookup order.
        missingId: {
            id = R.id.placeholder;
            HomePlaceholderView placeholder = (HomePlaceholderView) ViewBindings.findChildViewById(rootView, id);
            if (placeholder == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a FrameLayout.
            return new RV0Binding((FrameLayout) rootView, placeholder, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
