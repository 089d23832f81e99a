package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * What a feed row (news, video or zone item) shows: title, cover, images, author, the function bar
 * (likes, comments) and display flags. One instance is kept per item, so flags set on bind stay.
 */
public class FeedItem implements Serializable {

    public String title;
    public String thumbUrl;
    public List<String> images;
    public UserInfo2 userInfo;
    public UserFollowInfo user;
    public boolean highlighted;
    public boolean showUserInfo = true;
    public boolean showTitlePrefix;
    public boolean compact;
    public boolean first;
    public boolean isRead;
    public boolean isTop;
    public boolean isLiveVideo;
    public boolean smallVideo;
    private FunctionData functionData = new FunctionData();

    public FunctionData getFunctionData() {
        return functionData;
    }

    /** The counts and state of the function bar under a feed row. */
    public static class FunctionData implements Serializable {
        public int likeCount;
        public int commentCount;
        public boolean liked;
    }
}
