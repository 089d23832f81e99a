package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The login service, fetched by route ("/USER/LoginHelper"). */
public interface LoginService extends IProvider {

    /** Signs the current user in again with the session it holds; the answer goes to the callback. */
    void login(HttpCallback<String> callback);

    /** Closes the login screen if one is open. */
    void dismiss();
}
