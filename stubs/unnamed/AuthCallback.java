// Part of the third-party sign-in stand-in (see AuthProvider): told how an authorisation ended.
package unnamed;

public interface AuthCallback {

    void onSuccess(int authType, AuthData authData);

    void onError(int authType, int code, String msg);

    void onCancel(int authType);
}
