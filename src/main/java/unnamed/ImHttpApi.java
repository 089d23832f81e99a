package unnamed;

import com.galvarel.app.base.common.callback.ApiCallback;

import java.util.HashMap;

/** The chat requests: the IM token, the check of a message before it is sent, the word filter. */
public class ImHttpApi extends HttpApi {

    public static final String IM_TOKEN = "/im/v1/token";
    public static final String CHAT_CHECK = "/live/auth/chat/v4/check";
    public static final String CHAT_FILTER = "/live/auth/chat/v4/filter";

    /** Endpoint URL to label, for the debug tools. */
    public static HashMap<String, String> getApiMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put(IM_TOKEN, "IM token");
        map.put(CHAT_CHECK, "聊天校验");
        map.put(CHAT_FILTER, "敏感词过滤");
        return map;
    }

    /** The token that the IM client signs in with (a visitor's when isLogin is 0). */
    public Disposable getRongYunToken(String uid, int isLogin, DeleteCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("isLogin", isLogin);
        return getRequest(getBaseUrl() + IM_TOKEN, params, String.class, relay(callback));
    }

    public Disposable requestToken(String uid, int isLogin, DeleteCallback<String> callback) {
        return getRongYunToken(uid, isLogin, callback);
    }

    /** Checks a chat message before it is sent; offset is where the text starts after a link code. */
    public Disposable checkChatMsg(String content, int offset, ApiCallback<ChatCheckResult> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("content", content);
        params.put("offset", offset);
        return postRequest(getBaseUrl() + CHAT_CHECK, params, ChatCheckResult.class, callback);
    }

    /** The same check for a message sent in a channel (channelCode). */
    public Disposable checkChatMsg(String content, int offset, ApiCallback<ChatCheckResult> callback, String channelCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("content", content);
        params.put("offset", offset);
        params.put("channelCode", channelCode);
        return postRequest(getBaseUrl() + CHAT_CHECK, params, ChatCheckResult.class, callback);
    }

    public Disposable checkMessage(String content, int offset, ApiCallback<ChatCheckResult> callback) {
        return checkChatMsg(content, offset, callback);
    }

    /** The same check for a message sent in a given scene (e.g. "LIVE_CHAT_ROOM"). */
    public Disposable checkMessage(String content, int offset, ApiCallback<ChatCheckResult> callback, String scene) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("content", content);
        params.put("offset", offset);
        params.put("scene", scene);
        return postRequest(getBaseUrl() + CHAT_CHECK, params, ChatCheckResult.class, callback);
    }

    /** The text with its sensitive words masked (source: where it is sent, e.g. "LIVE_CHAT_ROOM"). */
    public Disposable filterSensitiveWords(String content, DeleteCallback<String> callback, String source) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("content", content);
        params.put("source", source);
        return postRequest(getBaseUrl() + CHAT_FILTER, params, String.class, relay(callback));
    }

    private static <T> ApiCallback<T> relay(final DeleteCallback<T> callback) {
        return new ApiCallback<T>() {
            @Override
            public void onSuccess(T data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code, msg);
            }
        };
    }
}
