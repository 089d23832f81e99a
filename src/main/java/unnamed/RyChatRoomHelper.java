package unnamed;

/** RongCloud's chat-room side: tells whether a message target is one of the chat rooms joined. */
public class RyChatRoomHelper implements ImProvider {

    public boolean isChatRoom(String targetId) {
        return targetId != null && BaseImClient.joinedChatRooms.containsKey(targetId);
    }
}
