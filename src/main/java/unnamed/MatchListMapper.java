package unnamed;

import com.galvarel.app.base.baselib.data.response.MatchScheduleTodayResponse;
import com.google.gson.Gson;

import io.reactivex.functions.Function;

/**
 * Turns the match list request's data (JSON text) into a successful answer of that sport's list, and (unless
 * told to skip it) keeps the list in that sport's MatchListFilter, which the cached lists read.
 */
public class MatchListMapper implements Function<String, ResponseWrapper<MatchScheduleTodayResponse>> {
    private final boolean skipCache;
    private final int sportType;

    public MatchListMapper(boolean skipCache, int sportType) {
        this.skipCache = skipCache;
        this.sportType = sportType;
    }

    @Override
    public ResponseWrapper<MatchScheduleTodayResponse> apply(String json) {
        MatchScheduleTodayResponse response = new Gson().fromJson(json, MatchScheduleTodayResponse.class);
        if (!skipCache) {
            MatchListFilter.forSport(sportType).saveResponse(response);
        }
        ResponseWrapper<MatchScheduleTodayResponse> wrapper = new ResponseWrapper<>();
        wrapper.code = 200;
        wrapper.data = response;
        return wrapper;
    }
}
