/*
 * Binds the r_v3 layout, whose LinearLayout root holds two ImageViews and a ScoreListEventView,
 * into one object with a public final field per child. inflate creates the view tree without
 * attaching it, adds it to parent only when asked, and delegates to bind. bind resolves the three
 * children by ID and builds the binding only when all are found.
 */
package com.galdanex.sports1.score.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdanex.sports1.score.R;
import com.galvarel.app.score.ui.match.widget.ScoreListEventView;

public final class RV3Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView awayLogo;

    @NonNull
    public final ImageView hostLogo;

    @NonNull
    public final ScoreListEventView scoreListEventView;

    private RV3Binding(@NonNull LinearLayout rootView, @NonNull ImageView awayLogo,
            @NonNull ImageView hostLogo, @NonNull ScoreListEventView scoreListEventView) {
        this.rootView = rootView;
        this.awayLogo = awayLogo;
        this.hostLogo = hostLogo;
        this.scoreListEventView = scoreListEventView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RV3Binding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to the three-argument overload with no parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is always deferred to the explicit addView below. Requesting it with a null
        // parent makes addView throw.
        View root = inflater.inflate(R.layout.r_v3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RV3Binding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it holds the ID of the first child
        // that came back null. For example, a missing hostLogo leaves id equal to R.id.hostLogo
        // and skips the scoreListEventView lookup.
        missingId: {
            id = R.id.awayLogo;
            ImageView awayLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (awayLogo == null) {
                break missingId;
            }

            id = R.id.hostLogo;
            ImageView hostLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (hostLogo == null) {
                break missingId;
            }

            id = R.id.scoreListEventView;
            ScoreListEventView scoreListEventView =
                    (ScoreListEventView) ViewBindings.findChildViewById(rootView, id);
            if (scoreListEventView == null) {
                break missingId;
            }

            // Casting here throws ClassCastException if the layout's root element is not a
            // LinearLayout.
            return new RV3Binding((LinearLayout) rootView, awayLogo, hostLogo, scoreListEventView);
        }
        // Reached only after a failed lookup. The NullPointerException carries the resource name
        // rather than the raw integer ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
