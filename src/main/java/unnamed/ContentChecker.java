/*
 * Checks a post or comment before publishing by handing it to ContentInspector with the CMS_POST
 * inspection type and relaying both callbacks unchanged.
 */
package unnamed;

import android.text.SpannableString;

import androidx.lifecycle.LifecycleOwner;

import com.galvarel.app.base.common.data.bean.InspectionType;

/**
 * Checks a comment or post before it is published, as ContentInspector does for tips.
 */
public class ContentChecker {

    public interface Callback {
        void onResult(int code);

        void onHighlight(SpannableString highlighted);
    }

    /**
     * Runs synchronously, because ContentInspector.inspect calls back directly. For a risky text,
     * onHighlight arrives first and then onResult with 0. A clean text gets only onResult with
     * 200, and null or empty text counts as clean.
     */
    public static void check(int type, String text, LifecycleOwner owner, Callback callback) {
        ContentInspector.getInstance().inspect(type, text, InspectionType.CMS_POST, owner, new ContentInspector.InspectCallback() {
            @Override
            public void onResult(int riskId) {
                callback.onResult(riskId);
            }

            @Override
            public void onHighlight(SpannableString highlighted) {
                callback.onHighlight(highlighted);
            }
        });
    }
}
