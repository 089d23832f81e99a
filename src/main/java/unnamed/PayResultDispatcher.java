package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands WeChat pay answers (from the pay entry activity) to whoever started the payment. A payer
 * registers a listener before it opens WeChat and unregisters it once it has its answer.
 * errCode 0 means paid, -2 cancelled by the user, anything else failed.
 */
public final class PayResultDispatcher {

    public interface OnPayResultListener {
        void onPayResult(String extData, int errCode);
    }

    private static final CopyOnWriteArrayList<OnPayResultListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static volatile String lastExtData;
    private static volatile int lastErrCode = Integer.MIN_VALUE;

    private PayResultDispatcher() {
    }

    public static void register(OnPayResultListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void unregister(OnPayResultListener listener) {
        LISTENERS.remove(listener);
    }

    /**
     * Sends the answer to every registered listener. A null response is ignored.
     */
    public static void dispatch(String extData, BaseResp resp) {
        if (resp == null) {
            return;
        }
        lastExtData = extData;
        lastErrCode = resp.errCode;
        for (OnPayResultListener listener : LISTENERS) {
            try {
                listener.onPayResult(extData, resp.errCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Extra data of the last dispatched answer, null before any. */
    public static String getLastExtData() {
        return lastExtData;
    }

    /** Error code of the last dispatched answer, Integer.MIN_VALUE before any. */
    public static int getLastErrCode() {
        return lastErrCode;
    }
}
