/*
 * Holds one list of followed matches per e-sports game code, filled by one request per game to the
 * follows endpoint. init registers a bus observer once and loads at once. Each answer replaces its
 * game's list on the main thread and then posts that game's event, so a reader woken by the event
 * already sees the new list.
 */
package unnamed;

import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.base.baselib.data.MatchItem;
import com.galvarel.app.match.model.MatchRes;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.scorenet.sncomponent.loglib.Logan;

/**
 * The signed-in user's followed matches, kept per game. init() loads the e-sports games' follows and reloads them
 * whenever a follow is added or cancelled ("MATCH_COLLECTION_ADD_CHANGE"); each reload posts
 * "MATCH_COLLECTION_NUM_CHANGE" + game so the counts and the collection tabs refresh.
 */
public class CollectionMatchCache {
    private static final CollectionMatchCache INSTANCE = new CollectionMatchCache();
    private static final int[] E_SPORTS = {MatchEnum.LOL.code, MatchEnum.DOTA.code, MatchEnum.CS.code, MatchEnum.KOG.code};

    private final Map<Integer, List<MatchItem>> matches = new HashMap<>();
    /**
     * Guards against a second forever-observer when init is called again; it is never reset.
     */
    private boolean started;

    public static CollectionMatchCache getInstance() {
        return INSTANCE;
    }

    public void init() {
        if (!started) {
            started = true;
            LiveEventBus.get("MATCH_COLLECTION_ADD_CHANGE", Boolean.class).observeForever(changed -> loadAll());
        }
        // Runs on every init, so a repeated call forces a fresh load even without a bus event.
        loadAll();
    }

    private void loadAll() {
        // Signed out, nothing is requested and lists already stored stay as they were.
        if (!UserManager.isLogin()) {
            return;
        }
        for (int game : E_SPORTS) {
            load(game);
        }
    }

    private void load(final int game) {
        new HttpApi().getApi(UrlUtils.get(ApiPath.buildUrl("/dqiu-esport-score/data/api/v1/match/follows")))
                .add("game", game)
                .asClass(MatchRes.class)
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(res -> {
                    // Going, then upcoming, then finished matches, skipping any group the answer
                    // leaves null; for example, 2 going and 3 finished give a list of 5.
                    List<MatchItem> list = new ArrayList<>();
                    if (res.getGoing() != null) list.addAll(res.getGoing());
                    if (res.getUncoming() != null) list.addAll(res.getUncoming());
                    if (res.getFinish() != null) list.addAll(res.getFinish());
                    // Replaces rather than merges, so a cancelled follow disappears on the next
                    // reload.
                    matches.put(game, list);
                    LiveEventBus.get("MATCH_COLLECTION_NUM_CHANGE" + game, Boolean.class).post(true);
                }, error -> Logan.w2("CollectionMatchCache", error));
    }

    /**
     * The followed matches of a game (empty until loaded).
     */
    public List<MatchItem> getCollectedMatches(int game) {
        // Returns the stored list itself; a game not yet loaded gets a new empty list on each
        // call.
        List<MatchItem> list = matches.get(game);
        return list == null ? new ArrayList<>() : list;
    }

    public List<MatchItem> getMatches(int game) {
        return getCollectedMatches(game);
    }
}
