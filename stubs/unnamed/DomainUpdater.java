// Stand-in for the domain rotation service (the server pushes new API domains and the app switches to
// them): this host serves one backend at the configured base URL, so a pushed domain is kept but not
// used, and an update request is done at once.
package unnamed;

public class DomainUpdater {

    public static void updateDomain(String message) {
        SpUtil.putString("SP_PUSHED_DOMAIN", message);
    }

    public static void requestUpdate(ResultCallback<Void> callback) {
        callback.onResult(null);
    }
}
