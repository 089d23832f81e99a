/*
 * Builder that swaps a view for an inflated placeholder layout in the same parent slot and returns
 * a handle to swap back. The shimmer setters only return the builder, so only the layout id
 * affects the result. build() shows the placeholder at once, and the returned handle's hide() and
 * show() toggle it afterwards.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows a loading layout in place of a view until hide() puts the view back (the shimmer settings
 * are taken but the layout is shown still).
 */
public class SkeletonHelper {

    public static Builder create(View view) {
        return new Builder(view);
    }

    public static class Builder {
        private final View view;
        private int layoutId;

        Builder(View view) {
            this.view = view;
        }

        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setShimmerDuration(int duration) {
            return this;
        }

        public Builder setShimmer(boolean shimmer) {
            return this;
        }

        public Builder setShimmerColor(int color) {
            return this;
        }

        public Builder setShimmerAngle(int angle) {
            return this;
        }

        /** Shows the loading layout and returns what hides it. */
        public SkeletonScreen build() {
            // The view must already sit in a ViewGroup parent; with no parent, indexOfChild below
            // is called on null.
            ViewGroup parent = (ViewGroup) view.getParent();
            // Inflated without attaching, so that it can be inserted at the view's own index with
            // the view's layout params and take its place.
            View skeleton = LayoutInflater.from(view.getContext()).inflate(layoutId, parent, false);
            // The index is captured once and reused by every show(); the view stays in the parent
            // as GONE, so inserting there puts the placeholder directly before it.
            int index = parent.indexOfChild(view);
            SkeletonScreen screen = new SkeletonScreen() {
                @Override
                public void show() {
                    // The parent check keeps a repeated show() from adding the placeholder twice.
                    if (skeleton.getParent() == null) {
                        view.setVisibility(View.GONE);
                        parent.addView(skeleton, index, view.getLayoutParams());
                    }
                }

                @Override
                public void hide() {
                    // Removing a placeholder that is not in the parent has no effect, so hide()
                    // can be called more than once.
                    parent.removeView(skeleton);
                    view.setVisibility(View.VISIBLE);
                }
            };
            screen.show();
            return screen;
        }
    }
}
