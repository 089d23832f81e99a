package unnamed;

import android.view.View;

/** Told of a tap on a list item's function bar or on the whole row; the view tells them apart. */
public interface FunctionClickListener {
    void onClick(View view);
}
