package unnamed;

/** Sees every response body, so that a "signed out elsewhere" code can end the session. */
public interface LogoutCodeCallback {
    void onResponse(String body);
}
