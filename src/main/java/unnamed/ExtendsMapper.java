package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Function;

/** Reads the extends answer (the whole body) into its result; an answer without data gives none. */
public class ExtendsMapper implements Function<String, ExtendsResult> {
    @Override
    public ExtendsResult apply(String body) {
        ResponseWrapper<ExtendsResult> answer = new Gson().fromJson(body,
                TypeToken.getParameterized(ResponseWrapper.class, ExtendsResult.class).getType());
        return answer != null && answer.getData() != null ? answer.getData() : new ExtendsResult();
    }
}
