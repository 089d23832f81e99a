package unnamed;

/** Changes of the IM connection, as the platform's status code. */
public interface ConnectionStatusCallback {

    void onStatusChanged(int status);
}
