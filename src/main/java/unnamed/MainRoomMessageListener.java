package unnamed;

/** Takes the text of each message that arrives in the main push room (anchor and gift messages): the room (or message) key and its content. */
public interface MainRoomMessageListener {
    void onMessage(String key, String content);
}
