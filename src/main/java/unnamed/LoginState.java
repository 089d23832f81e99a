package unnamed;

/**
 * The signed-in state that the screens ask about: whether a user is signed in, whether recharging is switched on
 * (the backend's switch configuration leaves it in the preferences under "switch_recharge"; unset is on), and
 * where the online service chat is.
 */
public class LoginState {

    public static final LoginState INSTANCE = new LoginState();
    public static final LoginState instance = INSTANCE;

    private LoginState() {
    }

    /** Nothing to load ahead: each question reads the stored account and switches when it is asked. */
    public void init() {
    }

    public boolean isLogin() {
        return UserManager.isLogin();
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    public boolean isRechargeEnabled() {
        return SpUtil.getBoolean("switch_recharge", true);
    }

    /** Asks the backend for the service chat; its type ("1" on) comes back as the flag. */
    public void fetchChatUrl(final ChatUrlCallback callback) {
        new UserHttpApi().getEchatUrl(new ApiCallback<ServiceBean>() {
            @Override
            public void onSuccess(ServiceBean data) {
                Integer flag = null;
                if (data != null && data.getType() != null) {
                    try {
                        flag = Integer.valueOf(data.getType().trim());
                    } catch (NumberFormatException ignored) {
                    }
                }
                callback.onSuccess(data == null ? null : data.getUrl(), flag);
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onError(code, msg);
            }
        });
    }

    /** The same request as fetchChatUrl; its error goes to onFailed. */
    public void requestChatUrl(final ChatUrlCallback callback) {
        fetchChatUrl(new ChatUrlCallback() {
            @Override
            public void onSuccess(String url, Integer chatOnFlag) {
                callback.onSuccess(url, chatOnFlag);
            }

            @Override
            public void onError(Integer code, String msg) {
                callback.onFailed(code, msg);
            }
        });
    }
}
