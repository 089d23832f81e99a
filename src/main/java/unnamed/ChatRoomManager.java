package unnamed;

import com.galvarel.app.base.common.im.ry.RyImClient;

/**
 * The chat rooms that the chat screens (live room, match chat) are in, through the app's IM client
 * (RongCloud): entering, leaving, sending a text, and whether a room's join has succeeded.
 */
public class ChatRoomManager {

    private static final ChatRoomManager INSTANCE = new ChatRoomManager();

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
}
