package unnamed;

/** Takes the text of each message that arrives in the member-experience push room: the room (or message) key and its content. */
public interface FourthRoomMessageListener {
    void onMessage(String key, String content);
}
