/*
 * Only a namespace for MessageItem, a read-only record of one reply or like; the outer class holds
 * no state of its own.
 */
package unnamed;

/** The user's reply and like messages. */
public class MessageList {

    /** One reply or like on the user's content. */
    public static class MessageItem {
        /**
         * Every field, the ids included, is a String except the two int type codes, and with no
         * setters any field left unfilled reads as null or 0.
         */
        private String id;
        private String userId;
        private String nickname;
        private String content;
        private String reply;
        private String originMsg;
        private String createTime;
        private int newsType;
        private int contentType;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }

        public String getReply() {
            return reply;
        }

        public String getOriginMsg() {
            return originMsg;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getNewsType() {
            return newsType;
        }

        public int getContentType() {
            return contentType;
        }
    }
}
