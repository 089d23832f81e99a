// Stand-in for ImmersionBar 3.x under its minified class name g: the same builder as ImmersionBar, whose calls
// chain as g; B = the status bar height seen from a fragment.
package com.gyf.immersionbar;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public class g extends ImmersionBar {

    protected g(Activity activity) {
        super(activity);
    }

    public static g r0(Activity activity) {
        return new g(activity);
    }

    public static g r0(Fragment fragment) {
        return new g(fragment.requireActivity());
    }

    public static int B(Fragment fragment) {
        return getStatusBarHeight(fragment.requireActivity());
    }

    @Override
    public g i0(int colorRes) {
        super.i0(colorRes);
        return this;
    }

    @Override
    public g j0(int color) {
        super.j0(color);
        return this;
    }

    @Override
    public g Q(int colorRes) {
        super.Q(colorRes);
        return this;
    }

    @Override
    public g R(int color) {
        super.R(color);
        return this;
    }

    @Override
    public g l0(boolean dark, float alpha) {
        super.l0(dark, alpha);
        return this;
    }

    @Override
    public g k0(boolean dark) {
        super.k0(dark);
        return this;
    }

    @Override
    public g S(boolean dark) {
        super.S(dark);
        return this;
    }

    @Override
    public g i(boolean fits) {
        super.i(fits);
        return this;
    }

    @Override
    public g n0() {
        super.n0();
        return this;
    }

    @Override
    public g o0() {
        super.o0();
        return this;
    }
}
