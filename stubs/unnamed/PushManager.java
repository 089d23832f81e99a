// Stand-in for the push SDK registration: the host has no push service.
package unnamed;

import android.content.Context;

/**
 * Stand-in for the push SDK's registration: the host has no push service, so the app registers
 * nothing and receives no pushes.
 */
public class PushManager {

    public static void init(Context context) {
    }
}
