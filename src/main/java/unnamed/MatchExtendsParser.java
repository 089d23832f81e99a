package unnamed;

import com.google.gson.Gson;

import java.util.List;

import io.reactivex.functions.Function;

/** Reads match extends sent as JSON texts (one a match) by match id. */
public class MatchExtendsParser implements Function<List<String>, MatchExtendsResult> {
    @Override
    public MatchExtendsResult apply(List<String> data) {
        MatchExtendsResult result = new MatchExtendsResult();
        Gson gson = new Gson();
        for (String json : data) {
            MatchExtendsEntity entity = gson.fromJson(json, MatchExtendsEntity.class);
            if (entity != null) result.extendsMap.put(entity.matchId, entity);
        }
        return result;
    }
}
