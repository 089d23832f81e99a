package unnamed;

import com.galvarel.app.base.common.im.ry.RyMessageReceive;

/**
 * The IM rooms that the app listens to. The push rooms: main (the current room that ChatConfig names, anchor
 * messages), room switch, domain update (ChatConfig's domain room), member experience and active users; their
 * listeners are handed to RyMessageReceive. The score rooms, one per sport (1 football, 2 basketball, 3 baseball,
 * 5 tennis, 104 e-sports) and the match rooms that the detail screens join.
 */
public class RoomIdConfig {

    private static final String SWITCH_ROOM_ID = "1001";
    private static final String MEMBER_EXP_ROOM_ID = "1003";
    private static final String ACTIVE_ROOM_ID = "1004";
    private static final int SPORT_ROOM_BASE = 2000;

    private static final RoomIdConfig INSTANCE = new RoomIdConfig();

    private volatile boolean imLoggedIn;

    public static RoomIdConfig getInstance() {
        return INSTANCE;
    }

    public BaseImClient getImClient() {
        return ChatRoomManager.getInstance().getImClient();
    }

    public String getMainRoomId() {
        return ChatConfig.getInstance().getCurrentRoomId();
    }

    /** The room that the push service joins: the main room. */
    public String getRoomId() {
        return getMainRoomId();
    }

    public String getSecondRoomId() {
        return getSwitchRoomId();
    }

    public String getSwitchRoomId() {
        return SWITCH_ROOM_ID;
    }

    public String getThirdRoomId() {
        return getDomainRoomId();
    }

    public String getDomainRoomId() {
        return ChatConfig.getInstance().getDomainRoomId();
    }

    public String getFourthRoomId() {
        return getMemberExpRoomId();
    }

    public String getMemberExpRoomId() {
        return MEMBER_EXP_ROOM_ID;
    }

    public String getFifthRoomId() {
        return getActiveRoomId();
    }

    public String getActiveRoomId() {
        return ACTIVE_ROOM_ID;
    }

    /** The score room of a sport. */
    public String getRoomId(int sport) {
        return String.valueOf(SPORT_ROOM_BASE + sport);
    }

    /** The sport whose score room the match home shows. */
    public void setCurrentRoom(int sport) {
        MatchStatusReporter.reportStatus(sport);
    }

    public void markImLoggedIn() {
        imLoggedIn = true;
    }

    /** Signed in to IM and connected. */
    public boolean isConnected() {
        return imLoggedIn && getImClient().isConnected();
    }

    /** After a logout or when the push service stops: not signed in. */
    public void reset() {
        imLoggedIn = false;
    }

    public void joinRoom(String roomId, ChatRoomCallback callback) {
        ChatRoomManager.getInstance().enterChatRoom(roomId, 0, callback);
    }

    public void leaveRoom(String roomId, ChatRoomCallback callback) {
        ChatRoomManager.getInstance().leaveChatRoom(roomId, callback);
    }

    /** A detail screen is in (or has left) its match's room: pushes for that match go to it (or no longer). */
    public void syncRoomState(int roomId, int matchId, int sportId, boolean joined) {
        if (joined) {
            MatchStatusReporter.report(sportId, matchId);
        } else if (MatchStatusReporter.getCurrentMatchId() == matchId) {
            MatchStatusReporter.report(0, 0);
        }
    }

    public void setChatRoomListener(ChatRoomMessageListener listener) {
        RyMessageReceive.getInstance().setChatRoomMessageListener(listener);
        listen();
    }

    public void setMainRoomListener(MainRoomMessageListener listener) {
        RyMessageReceive.getInstance().setMainRoomListener(listener);
        listen();
    }

    public void setSecondRoomListener(SecondRoomMessageListener listener) {
        RyMessageReceive.getInstance().setSecondRoomListener(listener);
        listen();
    }

    public void setThirdRoomListener(ThirdRoomMessageListener listener) {
        RyMessageReceive.getInstance().setThirdRoomListener(listener);
        listen();
    }

    public void setFourthRoomListener(FourthRoomMessageListener listener) {
        RyMessageReceive.getInstance().setFourthRoomListener(listener);
        listen();
    }

    public void setFifthRoomListener(FifthRoomMessageListener listener) {
        RyMessageReceive.getInstance().setFifthRoomListener(listener);
        listen();
    }

    /** The room listeners hear the IM client's text messages (registered once). */
    private void listen() {
        RyMessageReceive.getInstance().removeTextMessageListener();
        RyMessageReceive.getInstance().addTextMessageListener();
    }
}
