package unnamed;

import android.text.method.LinkMovementMethod;

/**
 * The one link movement method of the live chat's messages, so that their links can be tapped.
 */
public class LinkMovementHelper extends LinkMovementMethod {

    private static LinkMovementHelper instance;

    public static synchronized LinkMovementHelper getInstance() {
        if (instance == null) {
            instance = new LinkMovementHelper();
        }
        return instance;
    }
}
