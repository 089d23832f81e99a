/*
 * Lets the fragment's web page call into the app through the "AndroidCommon" bridge name. attach
 * does the base setup, keeps the fragment, and prefers the fragment's activity as the bridge's
 * context.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

/** The bridge of the app's own web fragments (window.AndroidCommon); it closes the fragment's screen. */
public class CommonJsInterface extends WebJsInterface {

    private Fragment fragment;

    /**
     * The activity is assigned after the base attach call, so it holds over the passed context. A
     * fragment not yet attached to an activity leaves the context as the caller gave it.
     */
    public void attach(Context context, WebView webView, Fragment fragment) {
        attach(context, webView);
        this.fragment = fragment;
        if (fragment.getActivity() != null) {
            this.context = fragment.getActivity();
        }
    }

    public void bind(Context context, WebView webView, Fragment fragment) {
        attach(context, webView, fragment);
    }

    @Override
    public String getName() {
        return "AndroidCommon";
    }
}
