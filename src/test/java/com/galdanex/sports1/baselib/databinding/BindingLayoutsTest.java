/*
 * Checks, by reflection, that each listed generated view binding class can inflate its layout and
 * yields a root view. It then inflates the merge layout's binding into a FrameLayout parent and
 * checks the load-more message view.
 */
package com.galdanex.sports1.baselib.databinding;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each view binding of the other version finds every view it binds in its layout. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // The application is wrapped in an AppCompat light theme so that inflation has a theme to
        // resolve the layouts' AppCompat attributes against.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light));
        String[] names = {"HY", "HZ", "I", "J", "L0", "L1", "L4", "RO", "RP", "RR", "RS", "RU", "RV", "RW", "RX",
                "RY", "score.RV0", "score.RV1", "score.RV3", "score.RV4"};
        for (String name : names) {
            // A name with the "score." prefix maps to the score module's binding package with
            // those six characters cut off, so "score.RV0" becomes the class RV0Binding in that
            // package. Any other name maps to the baselib package.
            String cls = name.startsWith("score.")
                    ? "com.galdanex.sports1.score.databinding." + name.substring(6) + "Binding"
                    : "com.galdanex.sports1.baselib.databinding." + name + "Binding";
            // The static one-argument inflate(LayoutInflater) is looked up and invoked with a null
            // receiver. A missing class or method fails the test with an exception rather than an
            // assertion.
            ViewBinding binding = (ViewBinding) Class.forName(cls)
                    .getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            // The class name is the assertion message, so a failure names the binding that broke.
            assertNotNull(cls, binding.getRoot());
        }
        // l_3 is a <merge> layout: its binding inflates into a given parent.
        ViewGroup parent = new FrameLayout(inflater.getContext());
        assertNotNull(L3Binding.inflate(inflater, parent).tvLoadMoreMessage);
    }
}
