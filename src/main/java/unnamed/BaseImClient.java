package unnamed;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An IM platform's client (RyImClient for RongCloud): login, chat rooms and text messages. The app's
 * services call login, disconnect, setStatusListener and getType; each platform implements the rest.
 */
public abstract class BaseImClient {

    public static final int PLATFORM_RY = 2;
    public static final int TYPE_RONG_YUN = PLATFORM_RY;
    /** Posted when the IM login is done, so chat screens may join their rooms. */
    public static final int LOGIN_COMPLETE = 1;
    /** Login states: STATE_LOGGING_IN from login() until its answer comes, else STATE_IDLE. */
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOGGING_IN = 1;

    /** The chat rooms joined, by room id. */
    public static final Map<String, ChatRoomSession> joinedChatRooms = new ConcurrentHashMap<>();

    protected Context context;
    private String uid;
    private String token;
    private volatile int loginState = STATE_IDLE;

    public void init(Context context) {
        this.context = context;
    }

    public abstract ImProvider createImProvider();

    public abstract void setLoginCallback(ImLoginCallback callback);

    public abstract String getPlatformName();

    public abstract int getPlatformType();

    public abstract boolean isConnected();

    public abstract void joinChatRoom3(String chatRoomId, int msgHistory, ChatRoomCallback callback);

    public abstract void joinChatRoom2(String chatRoomId, ChatRoomCallback callback);

    public abstract void quitChatRoom2(String chatRoomId, ChatRoomCallback callback);

    public abstract void connect(String appId, String token, ImLoginCallback callback);

    public abstract void logout2();

    public abstract void observeChatRoomStatus(String chatRoomId, ChatRoomStatusCallback callback);

    public abstract void observeUserOnlineStatus(ConnectionStatusCallback callback);

    public abstract void sendTextMessage(String chatRoomId, String messageContent, SendMessageCallback callback);

    public int getType() {
        return getPlatformType();
    }

    public void login(String appId, String token, ImLoginCallback callback) {
        loginState = STATE_LOGGING_IN;
        connect(appId, token, new ImLoginCallback() {
            @Override
            public void onSuccess(String uid, String token) {
                loginState = STATE_IDLE;
                if (callback != null) {
                    callback.onSuccess(uid, token);
                }
            }

            @Override
            public void onFail(int code) {
                loginState = STATE_IDLE;
                if (callback != null) {
                    callback.onError(code);
                }
            }
        });
    }

    public int getLoginState() {
        return loginState;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    /** Logs out and forgets the rooms joined. */
    public void disconnect() {
        logout2();
        joinedChatRooms.clear();
    }

    public void onLoginSuccess(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public void setStatusListener(ConnectionStatusCallback callback) {
        observeUserOnlineStatus(callback);
    }
}
