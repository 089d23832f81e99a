/*
 * Asks ContextCompat for the permission's state and answers true only when it equals
 * PERMISSION_GRANTED.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Whether the app holds a runtime permission. */
public class PermissionHelper {

    public static boolean hasPermission(Context context, String permission) {
        // Any other result, such as PERMISSION_DENIED, gives false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
