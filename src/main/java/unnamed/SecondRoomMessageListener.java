package unnamed;

/** Takes the text of each message that arrives in the room-switch push room: the room (or message) key and its content. */
public interface SecondRoomMessageListener {
    void onMessage(String key, String content);
}
