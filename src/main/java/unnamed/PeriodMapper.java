package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Function;

/** Reads the period answer (the whole body) into its result; an answer without data gives no periods. */
public class PeriodMapper implements Function<String, MatchPeriodResult> {
    @Override
    public MatchPeriodResult apply(String body) {
        ResponseWrapper<MatchPeriodResult> answer = new Gson().fromJson(body,
                TypeToken.getParameterized(ResponseWrapper.class, MatchPeriodResult.class).getType());
        return answer != null && answer.getData() != null ? answer.getData() : new MatchPeriodResult();
    }
}
