// Stand-in for ImmersionBar 3.x under its minified class name g (same builder as ImmersionBar; B = the status bar
// height seen from a fragment).
package com.gyf.immersionbar;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public class g extends ImmersionBar {

    protected g(Activity activity) {
        super(activity);
    }

    public static int B(Fragment fragment) {
        return getStatusBarHeight(fragment.requireActivity());
    }
}
