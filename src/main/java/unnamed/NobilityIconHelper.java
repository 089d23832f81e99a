package unnamed;

import com.galvarel.app.baselib.R;

/** The text-colour icon of the chat bar: a nobility's own colour has its own icon, the plain one otherwise. */
public class NobilityIconHelper {

    public static int getIconResId(String nobility) {
        return nobility == null || nobility.trim().isEmpty()
                ? R.drawable.ic_chat_text_color_un_select : R.drawable.ic_chat_text_color_nobility;
    }
}
