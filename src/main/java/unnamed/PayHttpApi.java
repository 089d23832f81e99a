package unnamed;

import com.galvarel.app.base.common.callback.ApiCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Requests of the team and player profile pages: club basics and seasons, a team's fixtures and
 * players, and a player's data totals.
 */
public class PayHttpApi extends HttpApi {

    public static final String PATH = "/profile";

    /** Endpoint URL to label, for the debug tools. */
    public static HashMap<String, String> getApiMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put(PATH + "/club/basics", "getClubBasicsInfo");
        map.put(PATH + "/club/season", "getClubTeamSeason");
        map.put(PATH + "/country/season", "getCountryTeamSeason");
        map.put(PATH + "/race/list", "getRaceList");
        map.put(PATH + "/team/players", "getTeamPlayers");
        map.put(PATH + "/player/data", "getPlayerDataSubTotal");
        return map;
    }

    public Disposable getClubBasicsInfo(String clubId, String seasonId, ApiCallback<ClubBasicsInfo> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("clubId", clubId);
        map.put("seasonId", seasonId);
        return NewsHttp.object(this, false, PATH + "/club/basics", map, ClubBasicsInfo.class, NewsHttp.of(callback));
    }

    /** The club's current season; the callback gets the whole answer's text (code and data). */
    public Disposable getClubTeamSeason(String clubId, ApiCallback<String> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("clubId", clubId);
        return NewsHttp.object(this, false, PATH + "/club/season", map, String.class, NewsHttp.of(callback));
    }

    /** The national team's current season; the callback gets the whole answer's text (code and data). */
    public Disposable getCountryTeamSeason(String countryId, ApiCallback<String> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("countryId", countryId);
        return NewsHttp.object(this, false, PATH + "/country/season", map, String.class, NewsHttp.of(callback));
    }

    public Disposable getRaceList(String matchId, String seasonId, ApiCallback<List<RaceItem>> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("matchId", matchId);
        map.put("seasonId", seasonId);
        return NewsHttp.list(this, false, PATH + "/race/list", map, RaceItem.class, NewsHttp.of(callback));
    }

    public Disposable getTeamPlayers(String teamId, String seasonId, ApiCallback<List<PlayerItem>> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("teamId", teamId);
        map.put("seasonId", seasonId);
        return NewsHttp.list(this, false, PATH + "/team/players", map, PlayerItem.class, NewsHttp.of(callback));
    }

    /** A player's data totals: type "0" all, "1" league, "2" cup. */
    public Disposable getPlayerDataSubTotal(String playerId, String type, ApiCallback<List<DataSubTotalInfo>> callback) {
        Map<String, Object> map = NewsHttp.map();
        map.put("playerId", playerId);
        map.put("type", type);
        return NewsHttp.list(this, false, PATH + "/player/data", map, DataSubTotalInfo.class, NewsHttp.of(callback));
    }
}
