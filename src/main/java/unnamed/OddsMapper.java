package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Function;

/** Reads the odds answer (the whole body) into its result; an answer without data gives no odds. */
public class OddsMapper implements Function<String, MatchOddsResult> {
    @Override
    public MatchOddsResult apply(String body) {
        ResponseWrapper<MatchOddsResult> answer = new Gson().fromJson(body,
                TypeToken.getParameterized(ResponseWrapper.class, MatchOddsResult.class).getType());
        return answer != null && answer.getData() != null ? answer.getData() : new MatchOddsResult();
    }
}
