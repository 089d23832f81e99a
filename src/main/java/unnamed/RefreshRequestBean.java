package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;

/** A pushed request from the server to refresh the app's domains; code 0 asks for it. A message without a code is none. */
@JsonAdapter(RefreshRequestBean.WithCode.class)
public class RefreshRequestBean {

    public int code;

    static class WithCode implements JsonDeserializer<RefreshRequestBean> {
        @Override
        public RefreshRequestBean deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            if (!json.isJsonObject() || !json.getAsJsonObject().has("code")) {
                return null;
            }
            RefreshRequestBean bean = new RefreshRequestBean();
            bean.code = json.getAsJsonObject().get("code").getAsInt();
            return bean;
        }
    }
}
