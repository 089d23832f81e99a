package unnamed;

import android.view.View;

/** Told of a tap on the author block (avatar, name) of a list item. */
public interface UserClickListener {
    void onClick(View view);
}
