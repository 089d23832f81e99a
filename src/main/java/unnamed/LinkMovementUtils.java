package unnamed;

import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;

/** The movement method that makes the links of a chat message tappable. */
public class LinkMovementUtils {
    public static MovementMethod getMovementMethod() {
        return LinkMovementMethod.getInstance();
    }
}
