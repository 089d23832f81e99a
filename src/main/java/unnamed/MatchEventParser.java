package unnamed;

import com.google.gson.Gson;

import java.util.List;

/** Reads match events sent as JSON texts (one a match: its matchId, hostEvents and guestEvents) by match id. */
public class MatchEventParser {
    private final List<String> data;

    public MatchEventParser(List<String> data) {
        this.data = data;
    }

    public MatchEventResult parse() {
        MatchEventResult result = new MatchEventResult();
        Gson gson = new Gson();
        for (String json : data) {
            MatchEventsResult.MatchEventItem item = gson.fromJson(json, MatchEventsResult.MatchEventItem.class);
            if (item != null) result.eventMap.put(item.matchId, item);
        }
        return result;
    }
}
