package unnamed;

/** Takes the text of each message that arrives in the active-users push room: the room (or message) key and its content. */
public interface FifthRoomMessageListener {
    void onMessage(String key, String content);
}
