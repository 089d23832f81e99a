// Stand-in for the payment SDKs (WeChat Pay = 1, Alipay = 3): no payment app is here, so every
// payment answers unpaid (the user left the payment), unless a test's own call set paid.
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class PayManager {

    /** The code of a payment the user did not complete. */
    public static final int UNPAID = -2;

    private static boolean paid;

    /** For tests only: whether the next payments are answered as paid. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /** Pays with one payment SDK. */
    public static class Payer {
        private final int channel;

        Payer(int channel) {
            this.channel = channel;
        }

        public void pay(Activity activity, PayRequest request, PayCallback callback) {
            final boolean done = paid;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (done) {
                    callback.onSuccess(channel);
                    callback.onPaySuccess(0);
                } else {
                    callback.onError(channel, UNPAID, "unpaid");
                    callback.onPayFailed(UNPAID, channel, "unpaid");
                }
            });
        }
    }

    public static Payer getPayer(int channel) {
        return new Payer(channel);
    }

    public static Payer getChannel(int channel) {
        return getPayer(channel);
    }
}
