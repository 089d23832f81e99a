// Stand-in for the channel-package reader (reads the agent code written into the installed APK): this
// host installs no APK, so there is no code and the caller asks AgentCodeProvider instead.
package unnamed;

import android.app.Application;
import android.content.Context;

public class AgentCodeReader {

    public static String read(Context context, Application app) {
        return "";
    }
}
