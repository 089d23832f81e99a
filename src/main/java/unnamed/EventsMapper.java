package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Function;

/**
 * Reads the followed matches' events answer (the whole body) into its result and keeps each match's events in
 * MatchEventCache, where the list rows read them.
 */
public class EventsMapper implements Function<String, MatchEventsResult> {
    @Override
    public MatchEventsResult apply(String body) {
        ResponseWrapper<MatchEventsResult> answer = new Gson().fromJson(body,
                TypeToken.getParameterized(ResponseWrapper.class, MatchEventsResult.class).getType());
        MatchEventsResult result = answer != null && answer.getData() != null ? answer.getData() : new MatchEventsResult();
        for (MatchEventsResult.MatchEventItem item : result.matchEvents) {
            MatchEventCache.getInstance().putEvent(item.matchId, item);
        }
        return result;
    }
}
