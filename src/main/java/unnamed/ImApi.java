package unnamed;

import com.galvarel.app.base.common.data.bean.UserAuth;

/** The IM token request of RongManager: the token of the signed-in user (a visitor's when signed out). */
public class ImApi {

    public static Disposable requestRongToken(String userToken, final ApiCallback<UserAuth> callback) {
        boolean login = UserManager.isLogin();
        return new ImHttpApi().getRongYunToken(String.valueOf(UserManager.getUserId()), login ? 1 : 0,
                new DeleteCallback<String>() {
                    @Override
                    public void onSuccess(String token) {
                        callback.onSuccess(new UserAuth(token));
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        callback.onFailed(code, msg);
                    }
                });
    }
}
