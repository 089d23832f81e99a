package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The chat settings: which IM the chat rooms go through ("1" RongCloud, the app's; a test room can name another
 * while it is open), the main push room and the domain room that the room-switch pushes set, and whether the
 * chat room has to be joined again after a switch.
 */
public class ChatConfig {

    private static final String IM_RONG_YUN = "1";
    private static final ChatConfig INSTANCE = new ChatConfig();

    private final Map<String, String> roomImTypes = new ConcurrentHashMap<>();
    private volatile String currentRoomId = "1000";
    private volatile String domainRoomId = "1002";
    private volatile boolean needRejoin;

    public static ChatConfig getInstance() {
        return INSTANCE;
    }

    /** The IM of the test room open last, else RongCloud. */
    public String getImType() {
        for (String type : roomImTypes.values()) {
            if (type != null && !type.isEmpty()) {
                return type;
            }
        }
        return IM_RONG_YUN;
    }

    public void register(String roomId, String imType) {
        if (roomId != null && imType != null) {
            roomImTypes.clear();
            roomImTypes.put(roomId, imType);
        }
    }

    public void register(String roomId, int imType) {
        register(roomId, String.valueOf(imType));
    }

    public void unregister(String roomId) {
        if (roomId != null) {
            roomImTypes.remove(roomId);
        }
    }

    public void connect(String chatId, String imType) {
        register(chatId, imType);
    }

    public void disconnect(String chatId) {
        unregister(chatId);
    }

    public String getCurrentRoomId() {
        return currentRoomId;
    }

    public void setCurrentRoomId(String currentRoomId) {
        this.currentRoomId = currentRoomId;
    }

    public String getDomainRoomId() {
        return domainRoomId;
    }

    public void setDomainRoomId(String domainRoomId) {
        this.domainRoomId = domainRoomId;
    }

    /** A room switch that changed the room means joining the chat room again. */
    public void setGrayChanged(boolean changed) {
        needRejoin = changed;
    }

    public boolean isNeedRejoin() {
        return needRejoin;
    }

    public void setNeedRejoin(boolean needRejoin) {
        this.needRejoin = needRejoin;
    }
}
