package unnamed;

import com.galvarel.app.base.common.baseapp.BaseApplication;

/** A chat room joined, with the server time of the join; and the server clock that chat messages are checked against. */
public class ChatRoomSession {

    private final long joinTime;

    private ChatRoomSession(long joinTime) {
        this.joinTime = joinTime;
    }

    public static ChatRoomSession obtain() {
        return new ChatRoomSession(getServerTime());
    }

    public static long getServerTime() {
        return BaseApplication.getInstance().getServerTime();
    }

    public static long currentTime() {
        return getServerTime();
    }

    public static long getCurrentTime() {
        return getServerTime();
    }
}
