package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/** Tells a listener when the soft keyboard opens or closes over an activity, with its height (see KeyboardHelper). */
public class KeyboardChangeHelper {

    public interface KeyBoardListener {
        void onKeyboardChange(boolean visible, int height);
    }

    private final KeyboardHelper keyboard;

    public KeyboardChangeHelper(AppCompatActivity activity) {
        keyboard = KeyboardHelper.from(activity);
    }

    public void addKeyBoardChangeListener(KeyBoardListener listener) {
        keyboard.addKeyBoardChangeListener(listener::onKeyboardChange);
    }
}
