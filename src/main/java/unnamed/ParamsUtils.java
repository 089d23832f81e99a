package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What a micro video list hands the player page: the list itself (kept here, it is too big for an
 * intent) and a map with where it comes from ("1" the recommend list, "2" an author's videos), the
 * video kind, the author, the paging state and the tapped position.
 */
public class ParamsUtils {

    private static List<MicroVideo2> videoList;

    public static void setVideoList(List<MicroVideo2> list) {
        videoList = list == null ? null : new ArrayList<>(list);
    }

    public static void saveList(List<MicroVideo2> list) {
        setVideoList(list);
    }

    public static List<MicroVideo2> getCachedData() {
        return videoList;
    }

    public static Map<String, String> buildParams(String from, String type, String authorId, String pageNum, String pageSize,
                                                  String enableLoadMore, String reset, String position) {
        Map<String, String> params = new HashMap<>();
        params.put("from", from);
        params.put("type", type);
        params.put("authorId", authorId);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("enableLoadMore", enableLoadMore);
        params.put("reset", reset);
        params.put("position", position);
        return params;
    }

    public static String getFrom(Map<String, String> params) {
        return params.get("from");
    }

    public static String getUserId(Map<String, String> params) {
        return params.get("authorId");
    }

    public static int getPageNum(Map<String, String> params) {
        return NumberUtils.parseInt(params.get("pageNum"));
    }

    public static int getPageSize(Map<String, String> params) {
        return NumberUtils.parseInt(params.get("pageSize"));
    }

    public static int getPosition(Map<String, String> params) {
        return NumberUtils.parseInt(params.get("position"), -1);
    }

    public static boolean isEnableLoadMore(Map<String, String> params) {
        return Boolean.parseBoolean(params.get("enableLoadMore"));
    }

    public static boolean isReset(Map<String, String> params) {
        return Boolean.parseBoolean(params.get("reset"));
    }
}
