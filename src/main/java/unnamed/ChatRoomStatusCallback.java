package unnamed;

/** A chat room's join state (0 joining, 1 joined, 2 quit) and its errors. */
public interface ChatRoomStatusCallback {

    void onStatusChanged(int status);

    void onError(int code);
}
