package unnamed;

/** Takes the text of each message that arrives in the domain-update push room: the room (or message) key and its content. */
public interface ThirdRoomMessageListener {
    void onMessage(String key, String content);
}
