package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Function;

/**
 * Reads the static info answer (the whole body) into its result (an answer without data gives none) and keeps
 * each match's info in MatchStaticInfoCache.
 */
public class StaticInfoMapper implements Function<String, MatchStaticInfoResult> {
    @Override
    public MatchStaticInfoResult apply(String body) {
        ResponseWrapper<MatchStaticInfoResult> answer = new Gson().fromJson(body,
                TypeToken.getParameterized(ResponseWrapper.class, MatchStaticInfoResult.class).getType());
        MatchStaticInfoResult result = answer != null && answer.getData() != null ? answer.getData() : new MatchStaticInfoResult();
        for (MatchStaticInfo info : result.items) {
            MatchStaticInfoCache.put(info);
        }
        return result;
    }
}
