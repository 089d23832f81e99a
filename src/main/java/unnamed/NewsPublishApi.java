/*
 * Publishes comments and posts in the news part and uploads their media. upload hands files to
 * NewsHttp.upload. publishComment and publishPost both POST the field map that fields builds to
 * paths under /news; they differ only in the path and in the type the answer is parsed into.
 */
package unnamed;

import com.galvarel.app.news.information.ui.home.bean.PublishCommentResBean;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Publishing in the news part: uploading pictures and videos, and sending a comment or a post.
 */
public class NewsPublishApi extends HttpApi {

    /** First entry of a media list that holds a video's cover and url. */
    public static final String VIDEO = "video";
    static final String PATH = "/news";

    /** Where an answer goes. */
    public interface Result<T> extends NewsHttp.Sink<T> {
    }

    public void upload(List<File> files, String kind, Result<List<String>> result) {
        NewsHttp.upload(files, kind, result);
    }

    public Disposable publishComment(PublishCommentResBean bean, List<String> media, Result<PublishCommentResBean> result) {
        return NewsHttp.object(this, true, PATH + "/comment/publish", fields(bean, media), PublishCommentResBean.class, result);
    }

    public Disposable publishPost(PublishCommentResBean bean, List<String> media, Result<CommunityPost2> result) {
        return NewsHttp.object(this, true, PATH + "/post/publish", fields(bean, media), CommunityPost2.class, result);
    }

    /**
     * Copies the bean's fields, then the media. A list of exactly three entries starting with
     * VIDEO gives videoThumb and videoUrl; any other list fills img1 to img3 from its first three
     * entries. For example, [VIDEO, c, v] gives videoThumb c and videoUrl v, while [VIDEO, c]
     * gives img1 VIDEO and img2 c. Null or empty media adds nothing.
     */
    private static Map<String, Object> fields(PublishCommentResBean bean, List<String> media) {
        Map<String, Object> map = NewsHttp.map();
        map.put("newsId", bean.getNewsId());
        map.put("parentId", bean.getParentId());
        map.put("mainCommentId", bean.getMainCommentId());
        map.put("commentType", bean.getCommentType());
        map.put("sourceType", bean.getSourceType());
        map.put("userId", bean.getUserId());
        map.put("content", bean.getContent());
        if (media != null && !media.isEmpty()) {
            if (VIDEO.equals(media.get(0)) && media.size() == 3) {
                map.put("videoThumb", media.get(1));
                map.put("videoUrl", media.get(2));
            } else {
                for (int i = 0; i < media.size() && i < 3; i++) {
                    map.put("img" + (i + 1), media.get(i));
                }
            }
        }
        return map;
    }
}
