package unnamed;

/** A pushed chat room switch: the room to use and the switch (domain) room's value. */
public class ChatSwitchBean {

    private String roomId;
    private String switchValue;

    public String getRoomId() {
        return roomId;
    }

    public String getSwitchValue() {
        return switchValue;
    }
}
