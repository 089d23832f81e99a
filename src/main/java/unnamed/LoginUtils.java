/*
 * Keeps at most one CountDownTimer per LoginUtils instance. The Companion, Holder and Factory.get
 * accessors all return the same instance, so screens that use them share one countdown, and
 * starting a new one cancels the running one. Factory.create gives a separate instance with its
 * own timer. The toast helpers keep no state.
 */
package unnamed;

import android.content.res.Resources;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/** The account forms' helpers: the SMS-code button's countdown and the tip toast with an icon. */
public class LoginUtils {

    private static final long COUNTDOWN_MS = 60_000;

    /**
     * Holds only the latest timer. cancelCountDown sets it to null, so a second cancel does
     * nothing.
     */
    private CountDownTimer timer;

    /** The shared instance, under the names the screens take it by. */
    public static final class Companion {
        private static final LoginUtils INSTANCE = new LoginUtils();

        public static LoginUtils getInstance() {
            return INSTANCE;
        }

        public static LoginUtils get() {
            return INSTANCE;
        }
    }

    public static final class Holder {
        public static LoginUtils get() {
            return Companion.INSTANCE;
        }

        public static LoginUtils getInstance() {
            return Companion.INSTANCE;
        }
    }

    public static final class Factory {
        public static LoginUtils create() {
            return new LoginUtils();
        }

        public static LoginUtils get() {
            return Companion.INSTANCE;
        }
    }

    /**
     * Disables the code button and counts 60 seconds down on it; then the button says "get code"
     * again and is enabled when the phone field (if any) holds a number.
     */
    public void startCountdown(final TextView button, final EditText phone, final Resources res) {
        startCountDown(button, phone, res, true);
    }

    public void startCountDown(final TextView button, final EditText phone, final Resources res) {
        startCountDown(button, phone, res, true);
    }

    public void startCountdown(final TextView button, final EditText phone, final Resources res, boolean checkPhone) {
        startCountDown(button, phone, res, checkPhone);
    }

    /**
     * The running timer is cancelled first because two live timers would both write to their
     * buttons. The older one's onFinish would then re-enable its button in the middle of a newer
     * count.
     */
    public void startCountDown(final TextView button, final EditText phone, final Resources res, final boolean checkPhone) {
        cancelCountDown();
        button.setEnabled(false);
        // The tag is "1" while counting and null after finish, a marker other code can read to
        // tell whether a countdown is running.
        button.setTag("1");
        timer = new CountDownTimer(COUNTDOWN_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up to whole seconds: 59,998 ms shows 60s and 1 ms
                // shows 1s, so the label never reads 0s during the count.
                button.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                finish(button, phone, checkPhone);
            }
        };
        timer.start();
    }

    private void finish(TextView button, EditText phone, boolean checkPhone) {
        button.setTag(null);
        button.setText("获取验证码");
        // The button is enabled when checkPhone is false or there is no phone field. Otherwise it
        // is enabled only if the field is not empty, whatever the field contains.
        button.setEnabled(!checkPhone || phone == null || !TextUtils.isEmpty(phone.getText()));
    }

    /**
     * Stops the timer without restoring the button, which keeps its disabled state and its last
     * seconds label.
     */
    public void cancelCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void stopCountdown() {
        cancelCountDown();
    }

    public void reset() {
        cancelCountDown();
    }

    public void resetCountdown() {
        cancelCountDown();
    }

    /** A short toast with an icon before the text. */
    public void showTipDialog(LayoutInflater inflater, String text, int iconRes) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setGravity(Gravity.CENTER_VERTICAL);
        ImageView icon = new ImageView(inflater.getContext());
        icon.setImageResource(iconRes);
        layout.addView(icon);
        TextView textView = new TextView(inflater.getContext());
        textView.setText(text);
        layout.addView(textView);
        // The toast is built on the application context, while its custom view uses the inflater's
        // context. CENTER with zero offsets places it in the middle of the screen.
        Toast toast = new Toast(inflater.getContext().getApplicationContext());
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void showIconToast(LayoutInflater inflater, String text, int iconRes) {
        showTipDialog(inflater, text, iconRes);
    }

    public void showTip(LayoutInflater inflater, String text, int iconRes) {
        showTipDialog(inflater, text, iconRes);
    }
}
