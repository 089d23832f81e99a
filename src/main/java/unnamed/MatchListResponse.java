package unnamed;

import com.galvarel.app.base.baselib.data.response.MatchScheduleTodayResponse;

/** The answer of a match list request (finished, uncoming and unknown matches). */
public class MatchListResponse extends ResponseWrapper<MatchScheduleTodayResponse> {
}
