// Part of the payment SDK stand-in (see PayManager): told how a payment ended. The screens
// override the pair of methods they use; a payer calls both forms.
package unnamed;

public abstract class PayCallback {

    public void onSuccess(int payType) {
    }

    public void onError(int payType, int code, String msg) {
    }

    public void onPaySuccess(int code) {
    }

    public void onPayFailed(int code, int payMethod, String msg) {
    }
}
