package unnamed;

import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.data.bean.ResponseListBean;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import rxhttp.wrapper.parse.ResponseParser;

/** A request class of the app: the task rewards' withdrawal records. */
public class ConfigHttpApi extends HttpApi {

    /** Endpoint URL to label, for the debug tools. */
    public static HashMap<String, String> getApiMap() {
        return new HashMap<>();
    }

    public static final String WITHDRAWAL_LIST = "-usercenter/app/withdrawal/list";

    /** A page of the signed-in user's withdrawals. */
    public Disposable getWithdrawalList(Map<String, String> params,
                                        ApiCallback<ResponseListBean<WithdrawalData.WithdrawalRecord>> callback) {
        return deliver(getApi(UrlUtils.get(getBaseUrl() + WITHDRAWAL_LIST)).addAll(params)
                .add("userId", loadUserId())
                .asParser(new ResponseParser<ResponseListBean<WithdrawalData.WithdrawalRecord>>(TypeToken.getParameterized(
                        ResponseListBean.class, WithdrawalData.WithdrawalRecord.class).getType())), callback);
    }
}
