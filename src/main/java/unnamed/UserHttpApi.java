package unnamed;

import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.callback.ApiCallback;

import java.util.HashMap;

/** The account requests: sign-in, registration and the signed-in user's profile. */
public class UserHttpApi extends HttpApi {

    public static final String LOGIN_BY_PASS = StringChartEncrypt.url_qiu + "-usercenter/app/login/password";
    public static final String SEND_AUTH_CODE = StringChartEncrypt.url_qiu + "-usercenter/app/sms/send";
    public static final String REGISTER_CHECK_CODE = StringChartEncrypt.url_qiu + "-usercenter/app/register/check";
    public static final String REGISTER_SUBMIT = StringChartEncrypt.url_qiu + "-usercenter/app/register/submit";
    public static final String USER_INFO = StringChartEncrypt.url_qiu + "-usercenter/app/user/info";

    /** Endpoint URL to label, for the debug tools. */
    public static HashMap<String, String> getApiMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put(LOGIN_BY_PASS, "密码登录");
        map.put(SEND_AUTH_CODE, "发送验证码");
        map.put(REGISTER_CHECK_CODE, "注册校验验证码");
        map.put(REGISTER_SUBMIT, "注册提交");
        map.put(USER_INFO, "用户信息");
        return map;
    }

    public Disposable loginByPass(String username, String password, String areaNo, boolean flag,
                                  ApiCallback<UserInfo> callback) {
        return deliver(getApi(UrlUtils.post(getBaseUrl() + LOGIN_BY_PASS))
                .add("username", username)
                .add("password", password)
                .add("areaNo", areaNo)
                .add("flag", flag)
                .asResponse(UserInfo.class), callback);
    }

    /** Sends the SMS code for this phone; type "1" is for registering. */
    public Disposable sendAuthCode(String phone, String areaNo, String type, ApiCallback<String> callback) {
        return deliver(getApi(UrlUtils.post(getBaseUrl() + SEND_AUTH_CODE))
                .add("mobile", phone)
                .add("areaNo", areaNo)
                .add("type", type)
                .asResponse(String.class), callback);
    }

    /** Checks the SMS code; the answer carries the ticket for submitUser. */
    public Disposable registerFirstStep(String phone, String code, String areaNo, ApiCallback<RegisterResult> callback) {
        return deliver(getApi(UrlUtils.post(getBaseUrl() + REGISTER_CHECK_CODE))
                .add("mobile", phone)
                .add("code", code)
                .add("areaNo", areaNo)
                .asResponse(RegisterResult.class), callback);
    }

    public Disposable submitUser(String phone, String password, String registTicket, String nickname,
                                 ApiCallback<UserInfo> callback) {
        return deliver(getApi(UrlUtils.post(getBaseUrl() + REGISTER_SUBMIT))
                .add("mobile", phone)
                .add("password", password)
                .add("registTicket", registTicket)
                .add("nickName", nickname)
                .asResponse(UserInfo.class), callback);
    }

    /** The signed-in user's profile (the request's token says who). */
    public Disposable loadUserInfo(ApiCallback<UserInfo> callback) {
        return deliver(getApi(UrlUtils.get(getBaseUrl() + USER_INFO)).asResponse(UserInfo.class), callback);
    }
}
