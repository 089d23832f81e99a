package unnamed;

/** Takes the text of each message that arrives in the chat rooms (their target is a chat room): the room (or message) key and its content. */
public interface ChatRoomMessageListener {
    void onMessage(String key, String content);
}
