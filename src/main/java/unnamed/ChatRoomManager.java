package unnamed;

import com.galvarel.app.base.common.im.ry.RyImClient;

/**
 * The chat rooms that the chat screens (live room, match chat) are in, through the app's IM client
 * (RongCloud): entering, leaving, sending a text, and whether a room's join has succeeded.
 */
public class ChatRoomManager {

    private static final ChatRoomManager INSTANCE = new ChatRoomManager();

    /** The status that the IM service posts (KEY_IMLoginCompleteObserver) once signed in. */
    public static final int IM_LOGIN_SUCCESS = BaseImClient.LOGIN_COMPLETE;

    /** The rooms that joinRoom asked for and leaveRoom / release have not let go; joined again when the network is back. */
    private final java.util.Set<String> wantedRooms = java.util.concurrent.ConcurrentHashMap.newKeySet();

    public static ChatRoomManager getInstance() {
        return INSTANCE;
    }

    public BaseImClient getImClient() {
        return RyImClient.getInstance();
    }

    public void enterChatRoom(String roomId, int msgHistory, ChatRoomCallback callback) {
        getImClient().joinChatRoom3(roomId, msgHistory, callback);
    }

    public void leaveChatRoom(String roomId, ChatRoomCallback callback) {
        BaseImClient.joinedChatRooms.remove(roomId);
        getImClient().quitChatRoom2(roomId, callback);
    }

    public boolean isJoinSuccess(String roomId) {
        return roomId != null && BaseImClient.joinedChatRooms.containsKey(roomId);
    }

    public void sendMessage(String roomId, String content, SendMessageCallback callback) {
        getImClient().sendTextMessage(roomId, content, callback);
    }

    /** Joins a room (without history) and keeps it wanted until leaveRoom or release. */
    public void joinRoom(String roomId) {
        if (roomId == null) {
            return;
        }
        wantedRooms.add(roomId);
        if (!isJoinSuccess(roomId)) {
            enterChatRoom(roomId, 0, null);
        }
    }

    public void leaveRoom(String roomId) {
        if (roomId == null) {
            return;
        }
        wantedRooms.remove(roomId);
        leaveChatRoom(roomId, null);
    }

    /** Leaves every room that joinRoom asked for. */
    public void release() {
        for (String roomId : new java.util.ArrayList<>(wantedRooms)) {
            leaveRoom(roomId);
        }
    }

    /** When the network is back, the wanted rooms that were lost are joined again. */
    public void setNetworkAvailable(boolean available) {
        if (available) {
            for (String roomId : wantedRooms) {
                if (!isJoinSuccess(roomId)) {
                    enterChatRoom(roomId, 0, null);
                }
            }
        }
    }
}
