package unnamed;

/** Shows a short toast (see ToastUtils). */
public class ToastHelper {

    public static void showToast(CharSequence text) {
        ToastUtils.showToast(text);
    }
}
