/*
 * Builds the user-center requests: account sign-in and registration, passwords, wallet and payment
 * orders, withdrawals, follows, messages, profile edits and feedback. Each endpoint is a path
 * constant; a request method puts getBaseUrl() in front, picks GET or POST through UrlUtils, wraps
 * the URL with getApi, adds form fields, chooses how the answer is parsed and passes the request
 * and its callback to deliver, which returns the Disposable. Many methods fill userId, uid or
 * fansId from loadUserId(), so they act for the signed-in user. Some flows need calls in order: an
 * SMS code, then a check that yields a ticket, then the submit that sends it.
 */
package unnamed;

import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.callback.ApiCallback;

import com.galvarel.app.base.baselib.data.ConfigData;
import com.galvarel.app.base.common.data.bean.ResponseListBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.parse.ResponseParser;

/** The account requests: sign-in, registration and the signed-in user's profile. */
public class UserHttpApi extends HttpApi {

    /**
     * Every path below is StringChartEncrypt.url_qiu followed by "-usercenter/app/...";
     * getBaseUrl() is added only when a request is built. Because these are static finals built
     * from another static field, their text is fixed once the class is loaded, and getApiMap uses
     * these same strings as keys.
     */
    public static final String LOGIN_BY_PASS = StringChartEncrypt.url_qiu + "-usercenter/app/login/password";
    public static final String SEND_AUTH_CODE = StringChartEncrypt.url_qiu + "-usercenter/app/sms/send";
    public static final String REGISTER_CHECK_CODE = StringChartEncrypt.url_qiu + "-usercenter/app/register/check";
    public static final String REGISTER_SUBMIT = StringChartEncrypt.url_qiu + "-usercenter/app/register/submit";
    public static final String USER_INFO = StringChartEncrypt.url_qiu + "-usercenter/app/user/info";
    public static final String LOGIN_BY_CODE = StringChartEncrypt.url_qiu + "-usercenter/app/login/code";
    public static final String LOGOUT = StringChartEncrypt.url_qiu + "-usercenter/app/logout";
    public static final String USER_TICKET = StringChartEncrypt.url_qiu + "-usercenter/app/user/ticket";
    public static final String SET_PASSWORD = StringChartEncrypt.url_qiu + "-usercenter/app/user/password";
    public static final String FIND_PASS_CHECK_CODE = StringChartEncrypt.url_qiu + "-usercenter/app/password/check";
    public static final String RESET_PASSWORD = StringChartEncrypt.url_qiu + "-usercenter/app/password/reset";
    public static final String THIRD_VERIFY = StringChartEncrypt.url_qiu + "-usercenter/app/third/verify";
    public static final String THIRD_BIND = StringChartEncrypt.url_qiu + "-usercenter/app/third/bind";
    public static final String THIRD_LOGIN_BY_CODE = StringChartEncrypt.url_qiu + "-usercenter/app/third/login";
    public static final String CHANNEL_NUM = StringChartEncrypt.url_qiu + "-usercenter/app/channel/report";
    public static final String WALLET_AMOUNT = StringChartEncrypt.url_qiu + "-usercenter/app/wallet/amount";
    public static final String WALLET_PAY_WAYS = StringChartEncrypt.url_qiu + "-usercenter/app/wallet/payways";
    public static final String PRODUCE_ORDER = StringChartEncrypt.url_qiu + "-usercenter/app/pay/order/create";
    public static final String UNREGISTER = StringChartEncrypt.url_qiu + "-usercenter/app/user/unregister";
    public static final String PERSONAL_INFO = StringChartEncrypt.url_qiu + "-usercenter/app/user/personal";
    public static final String FOLLOW_USER = StringChartEncrypt.url_qiu + "-usercenter/app/follow/add";
    public static final String UNFOLLOW_USER = StringChartEncrypt.url_qiu + "-usercenter/app/follow/cancel";
    public static final String CONSUMER_PURSE = StringChartEncrypt.url_qiu + "-usercenter/app/purse/info";
    public static final String SPEND_PASSWORD = StringChartEncrypt.url_qiu + "-usercenter/app/purse/password";
    public static final String SERVICE_CHAT = StringChartEncrypt.url_qiu + "-usercenter/app/config/echatUrl";
    public static final String WITHDRAWAL_ACCOUNTS = StringChartEncrypt.url_qiu + "-usercenter/app/withdrawal/account/list";
    public static final String BIND_WITHDRAWAL_ACCOUNT = StringChartEncrypt.url_qiu + "-usercenter/app/withdrawal/account/bind";
    public static final String UNBIND_WITHDRAWAL_ACCOUNT = StringChartEncrypt.url_qiu + "-usercenter/app/withdrawal/account/unbind";
    public static final String BANK_LIST = StringChartEncrypt.url_qiu + "-usercenter/app/withdrawal/banks";
    public static final String WITHDRAW = StringChartEncrypt.url_qiu + "-usercenter/app/withdrawal/apply";
    public static final String AGENT_CODE = StringChartEncrypt.url_qiu + "-usercenter/app/agent/report";
    public static final String UPLOAD_AVATAR = StringChartEncrypt.url_qiu + "-usercenter/app/user/avatar/upload";
    public static final String AVATAR_CHECK = StringChartEncrypt.url_qiu + "-usercenter/app/user/avatar/check";
    public static final String UPDATE_USER = StringChartEncrypt.url_qiu + "-usercenter/app/user/update";
    public static final String USER_WEALTH = StringChartEncrypt.url_qiu + "-usercenter/app/user/wealth";
    public static final String USER_ANCHOR = StringChartEncrypt.url_qiu + "-usercenter/app/user/anchor";
    public static final String MESSAGE_UNREAD = StringChartEncrypt.url_qiu + "-usercenter/app/message/unread";
    public static final String MESSAGE_READ = StringChartEncrypt.url_qiu + "-usercenter/app/message/read";
    public static final String MESSAGE_SYSTEM = StringChartEncrypt.url_qiu + "-usercenter/app/message/system/list";
    public static final String MESSAGE_INTERACT = StringChartEncrypt.url_qiu + "-usercenter/app/message/interact/list";
    public static final String MESSAGE_USER = StringChartEncrypt.url_qiu + "-usercenter/app/message/user/list";
    public static final String FOLLOW_USERS = StringChartEncrypt.url_qiu + "-usercenter/app/follow/users";
    public static final String WITHDRAW_RECORDS = StringChartEncrypt.url_qiu + "-usercenter/app/withdrawal/records";
    public static final String INVITE_ACCOUNT = StringChartEncrypt.url_qiu + "-usercenter/app/invite/account";
    public static final String INVITE_RECORDS = StringChartEncrypt.url_qiu + "-usercenter/app/invite/records";
    public static final String ANCHOR_CHECK = StringChartEncrypt.url_qiu + "-usercenter/app/anchor/check";
    public static final String REPORT_TYPES = StringChartEncrypt.url_qiu + "-usercenter/app/feedback/types";
    public static final String REPORT_SEND = StringChartEncrypt.url_qiu + "-usercenter/app/feedback/add";
    public static final String UPLOAD_FILE = StringChartEncrypt.url_qiu + "-usercenter/app/file/upload";
    public static final String USER_MESSAGES = StringChartEncrypt.url_qiu + "-usercenter/app/message/mine/list";
    public static final String USER_MESSAGE_PAGE = StringChartEncrypt.url_qiu + "-usercenter/app/message/mine/page";
    public static final String USER_MESSAGE_DELETE = StringChartEncrypt.url_qiu + "-usercenter/app/message/mine/delete";
    public static final String USER_MESSAGE_READ = StringChartEncrypt.url_qiu + "-usercenter/app/message/mine/read";
    public static final String FOLLOW_LIST = StringChartEncrypt.url_qiu + "-usercenter/app/follow/list";
    public static final String SPEND_LIST = StringChartEncrypt.url_qiu + "-usercenter/app/wallet/spend/list";
    public static final String RECHARGE_LIST = StringChartEncrypt.url_qiu + "-usercenter/app/wallet/recharge/list";
    public static final String AVATAR_LIST = StringChartEncrypt.url_qiu + "-usercenter/app/user/avatar/list";
    public static final String USER_FROZEN = StringChartEncrypt.url_qiu + "-usercenter/app/user/frozen";
    public static final String ROOM_NOTICE = StringChartEncrypt.url_qiu + "-usercenter/app/anchor/notice";
    public static final String ROOM_NOTICE_UPDATE = StringChartEncrypt.url_qiu + "-usercenter/app/anchor/notice/update";
    public static final String BIND_MOBILE = StringChartEncrypt.url_qiu + "-usercenter/app/user/mobile/bind";
    public static final String NICKNAME_CHECK = StringChartEncrypt.url_qiu + "-usercenter/app/user/nickname/check";
    public static final String CONFIG_LIST = StringChartEncrypt.url_qiu + "-usercenter/app/config/list";
    public static final String ORDER_CLOSE = StringChartEncrypt.url_qiu + "-usercenter/app/pay/order/close";
    public static final String ORDER_PAYING = StringChartEncrypt.url_qiu + "-usercenter/app/pay/order/paying";
    public static final String ORDER_QUERY = StringChartEncrypt.url_qiu + "-usercenter/app/pay/order/query";
    public static final String WALLET_DETAIL = StringChartEncrypt.url_qiu + "-usercenter/app/wallet/detail";

    /** Endpoint URL to label, for the debug tools. */
    public static HashMap<String, String> getApiMap() {
        // Builds a new map on each call with 12 entries, so changes a caller makes to it do not
        // carry over to the next call. Keys are the bare path constants without getBaseUrl(), so a
        // lookup with a full request URL finds nothing; endpoints not listed here get no label.
        HashMap<String, String> map = new HashMap<>();
        map.put(LOGIN_BY_PASS, "密码登录");
        map.put(SEND_AUTH_CODE, "发送验证码");
        map.put(REGISTER_CHECK_CODE, "注册校验验证码");
        map.put(REGISTER_SUBMIT, "注册提交");
        map.put(USER_INFO, "用户信息");
        map.put(LOGIN_BY_CODE, "验证码登录");
        map.put(LOGOUT, "退出登录");
        map.put(SET_PASSWORD, "设置密码");
        map.put(RESET_PASSWORD, "找回密码");
        map.put(WALLET_AMOUNT, "钱包余额");
        map.put(WALLET_PAY_WAYS, "充值方式");
        map.put(PRODUCE_ORDER, "充值下单");
        return map;
    }

    public Disposable loginByPass(String username, String password, String areaNo, boolean flag,
                                  ApiCallback<UserInfo> callback) {
        // Posts the account name, password, areaNo and flag as form fields; on success asResponse
        // reads the answer as a UserInfo for the callback.
        return deliver(getApi(UrlUtils.post(getBaseUrl() + LOGIN_BY_PASS))
                .add("username", username)
                .add("password", password)
                .add("areaNo", areaNo)
                .add("flag", flag)
                .asResponse(UserInfo.class), callback);
    }

    /** Sends the SMS code for this phone; type "1" is for registering. */
    public Disposable sendAuthCode(String phone, String areaNo, String type, ApiCallback<String> callback) {
        // Shared by sendCode, sendSmsCode and sendVerifyCode, which only forward here; the type
        // string the caller passes picks the purpose of the code, so a change to the fields here
        // changes every SMS flow at once.
        return deliver(getApi(UrlUtils.post(getBaseUrl() + SEND_AUTH_CODE))
                .add("mobile", phone)
                .add("areaNo", areaNo)
                .add("type", type)
                .asResponse(String.class), callback);
    }

    /** Checks the SMS code; the answer carries the ticket for submitUser. */
    public Disposable registerFirstStep(String phone, String code, String areaNo, ApiCallback<RegisterResult> callback) {
        // First registration step; the SMS code must have come from sendAuthCode with the
        // registering type, and the RegisterResult it yields carries the ticket that submitUser
        // needs.
        return deliver(getApi(UrlUtils.post(getBaseUrl() + REGISTER_CHECK_CODE))
                .add("mobile", phone)
                .add("code", code)
                .add("areaNo", areaNo)
                .asResponse(RegisterResult.class), callback);
    }

    public Disposable submitUser(String phone, String password, String registTicket, String nickname,
                                 ApiCallback<UserInfo> callback) {
        // Must follow registerFirstStep, whose ticket is sent as "registTicket"; the keys
        // "registTicket" and "nickName" are sent as written, so renaming them changes the request
        // the backend receives.
        return deliver(getApi(UrlUtils.post(getBaseUrl() + REGISTER_SUBMIT))
                .add("mobile", phone)
                .add("password", password)
                .add("registTicket", registTicket)
                .add("nickName", nickname)
                .asResponse(UserInfo.class), callback);
    }

    /** The signed-in user's profile (the request's token says who). */
    public Disposable loadUserInfo(ApiCallback<UserInfo> callback) {
        // A plain GET with no fields, so who is asked for depends on what getApi puts on the
        // request, not on any argument.
        return deliver(getApi(UrlUtils.get(getBaseUrl() + USER_INFO)).asResponse(UserInfo.class), callback);
    }

    public Disposable getUserInfo(ApiCallback<UserInfo> callback) {
        // Only forwards to loadUserInfo; requestUserInfo and getUserInfo(Long) do the same, so a
        // change to loadUserInfo reaches all of them.
        return loadUserInfo(callback);
    }

    /** Signs in with an SMS code (a new mobile number is registered on the way). */
    public Disposable loginByAuthCode(String phone, String code, String agentCode, LoginParams params, boolean flag,
                                      String areaNo, ApiCallback<UserInfo> callback) {
        // The LoginParams argument is not put on the request; only phone, code, agentCode, areaNo
        // and flag are sent.
        return deliver(getApi(UrlUtils.post(getBaseUrl() + LOGIN_BY_CODE))
                .add("mobile", phone)
                .add("code", code)
                .add("agentCode", agentCode)
                .add("areaNo", areaNo)
                .add("flag", flag)
                .asResponse(UserInfo.class), callback);
    }

    /** Signs in with an SMS code and links the third-party account to that phone. */
    public Disposable loginByAuthCode(String phone, String code, String areaNo, ThirdLoginInfo third,
                                      ApiCallback<UserInfo> callback) {
        // A null third is not rejected: openId is then sent as an empty string and platformType as
        // 0, e.g. loginByAuthCode(phone, code, areaNo, null, cb) posts openId "" and platformType
        // 0.
        return deliver(getApi(UrlUtils.post(getBaseUrl() + THIRD_LOGIN_BY_CODE))
                .add("mobile", phone)
                .add("code", code)
                .add("areaNo", areaNo)
                .add("openId", third == null ? "" : third.getOpenId())
                .add("platformType", third == null ? 0 : third.getPlatformType())
                .asResponse(UserInfo.class), callback);
    }

    /** Sends an SMS code; type "2" is for finding the password. */
    public Disposable sendCode(String phone, String areaNo, String type, ApiCallback<String> callback) {
        // Forwards unchanged to sendAuthCode.
        return sendAuthCode(phone, areaNo, type, callback);
    }

    public Disposable sendSmsCode(String phone, String areaNo, String type, ApiCallback<String> callback) {
        // Forwards unchanged to sendAuthCode, like sendCode.
        return sendAuthCode(phone, areaNo, type, callback);
    }

    /** Checks the code sent for finding the password; the answer carries the ticket for resetPassword. */
    public Disposable checkCode(String phone, String code, String areaNo, ApiCallback<UserInfo> callback) {
        // The answer is read as a UserInfo, and the ticket it carries is what resetPassword must
        // send next.
        return deliver(getApi(UrlUtils.post(getBaseUrl() + FIND_PASS_CHECK_CODE))
                .add("mobile", phone)
                .add("code", code)
                .add("areaNo", areaNo)
                .asResponse(UserInfo.class), callback);
    }

    public Disposable resetPassword(String ticket, String password, String areaNo, String phone,
                                    ApiCallback<UserInfo> callback) {
        // Second step of finding the password; it sends the ticket from checkCode together with
        // the phone and areaNo again, so they should match the ones checkCode was given.
        return deliver(getApi(UrlUtils.post(getBaseUrl() + RESET_PASSWORD))
                .add("ticket", ticket)
                .add("password", password)
                .add("areaNo", areaNo)
                .add("mobile", phone)
                .asResponse(UserInfo.class), callback);
    }

    /** A ticket that allows the signed-in user to set a password. */
    public Disposable getTicket(ApiCallback<UserInfo> callback) {
        // A GET with no fields; the UserInfo it returns carries the ticket that the setPassword
        // overloads send.
        return deliver(getApi(UrlUtils.get(getBaseUrl() + USER_TICKET)).asResponse(UserInfo.class), callback);
    }

    public Disposable setPassword(String mobile, String password, String ticket, ApiCallback<String> callback) {
        // Same endpoint as the next overload but without an SMS code field; the two are told apart
        // by arity.
        return deliver(getApi(UrlUtils.post(getBaseUrl() + SET_PASSWORD))
                .add("mobile", mobile)
                .add("password", password)
                .add("ticket", ticket)
                .asResponse(String.class), callback);
    }

    /** Sets or changes the password, confirmed by the SMS code sent for it. */
    public Disposable setPassword(String mobile, String password, String ticket, String code,
                                  ApiCallback<String> callback) {
        // Adds the "code" field to what the three-argument form sends, on the same SET_PASSWORD
        // path.
        return deliver(getApi(UrlUtils.post(getBaseUrl() + SET_PASSWORD))
                .add("mobile", mobile)
                .add("password", password)
                .add("ticket", ticket)
                .add("code", code)
                .asResponse(String.class), callback);
    }

    /** Asks the backend who this third-party account is. */
    public Disposable verifyAuth(String accessToken, String openId, String platform, ApiCallback<ThirdLoginData> callback) {
        // Sends the third-party platform's token, openId and platform name; the ThirdLoginData
        // answer decides whether the caller goes on to bindThirdAccount or to the SMS sign-in.
        return deliver(getApi(UrlUtils.post(getBaseUrl() + THIRD_VERIFY))
                .add("accessToken", accessToken)
                .add("openId", openId)
                .add("platform", platform)
                .asResponse(ThirdLoginData.class), callback);
    }

    /** Signs in with a third-party account that a phone is already bound to. */
    public Disposable bindThirdAccount(String phone, String code, String areaNo, ThirdLoginInfo third,
                                       ApiCallback<UserInfo> callback) {
        // Unlike the third-party loginByAuthCode, third is read without a null check, so a null
        // third throws NullPointerException here before any request is sent.
        return deliver(getApi(UrlUtils.post(getBaseUrl() + THIRD_BIND))
                .add("mobile", phone)
                .add("code", code)
                .add("areaNo", areaNo)
                .add("openId", third.getOpenId())
                .add("platformType", third.getPlatformType())
                .asResponse(UserInfo.class), callback);
    }

    /** Reports the install channel of this device. */
    public Disposable postChannelNum(String channel, String message, String deviceId) {
        // Does not go through deliver and takes no callback: the empty success lambda and the
        // empty error lambda, cast to OnError to pick that subscribe overload, drop the answer and
        // any failure, and the caller only gets the Disposable.
        return getApi(UrlUtils.post(getBaseUrl() + CHANNEL_NUM))
                .add("channel", channel)
                .add("message", message)
                .add("deviceId", deviceId)
                .asResponse(String.class)
                .subscribe(s -> { }, (OnError) e -> { });
    }

    /** Reports the agent (invitation) code the app was installed with. */
    public void upAgentCode() {
        // Fire-and-forget like postChannelNum, but the subscription is not returned, so it cannot
        // be cancelled; the agent code is read from AgentCodeProvider at call time, and failures
        // are dropped by the empty OnError.
        getApi(UrlUtils.post(getBaseUrl() + AGENT_CODE))
                .add("agentCode", AgentCodeProvider.get().getAgentCode())
                .asResponse(String.class)
                .subscribe(s -> { }, (OnError) e -> { });
    }

    public Disposable logout(ApiCallback<UserInfo> callback) {
        // Posts no fields; the answer is read as a UserInfo and passed on through deliver.
        return deliver(getApi(UrlUtils.post(getBaseUrl() + LOGOUT)).asResponse(UserInfo.class), callback);
    }

    /** Closes the signed-in user's account, confirmed by the SMS code sent for it (type "6"). */
    public Disposable unregister(String code, String type, ApiCallback<String> callback) {
        // The signed-in user is sent under "uid" here rather than "userId", and the code must be
        // one sent with the type named in the comment above.
        return deliver(getApi(UrlUtils.post(getBaseUrl() + UNREGISTER))
                .add("uid", loadUserId())
                .add("code", code)
                .add("type", type)
                .asResponse(String.class), callback);
    }

    /** The signed-in user's wallet balance. */
    public Disposable getCurrentAmount(ApiCallback<AmountInfo> callback) {
        // Sends the signed-in user's id as a GET parameter; the answer is read as an AmountInfo.
        return deliver(getApi(UrlUtils.get(getBaseUrl() + WALLET_AMOUNT))
                .add("userId", loadUserId())
                .asResponse(AmountInfo.class), callback);
    }

    /** The payment ways of the recharge screen. */
    public Disposable getWalletList(ApiCallback<List<WalletTabItem>> callback) {
        // asList reads the answer's data as a list of WalletTabItem instead of a single object.
        return deliver(getApi(UrlUtils.get(getBaseUrl() + WALLET_PAY_WAYS)).asList(WalletTabItem.class), callback);
    }

    /** Makes a recharge order of this many ball tickets, paid the way payType names (e.g. "WX_APP"). */
    public Disposable produceOrder(String payType, int amount, String appId, String callbackUrl,
                                   ApiCallback<PayOrderInfo> callback) {
        // amount is an int count, sent with the payType, appId and callbackUrl as given; the
        // PayOrderInfo answer is what the caller uses to start paying.
        return deliver(getApi(UrlUtils.post(getBaseUrl() + PRODUCE_ORDER))
                .add("userId", loadUserId())
                .add("payType", payType)
                .add("amount", amount)
                .add("appId", appId)
                .add("callbackUrl", callbackUrl)
                .asResponse(PayOrderInfo.class), callback);
    }

    /** A user's public profile (personal homepage). */
    public Disposable getPersonalInfo(String userId, ApiCallback<PersonalInfo> callback) {
        // Unlike most profile calls, the user is the argument, so it can fetch any user's public
        // profile; getFollowAndFanCount and the Long overload end up here.
        return deliver(getApi(UrlUtils.get(getBaseUrl() + PERSONAL_INFO))
                .add("userId", userId)
                .asResponse(PersonalInfo.class), callback);
    }

    /** The signed-in user follows this user. */
    public Disposable followUser(String userId, ApiCallback<String> callback) {
        // fansId is the signed-in user and focusUserId the one to follow; swapping the two keys
        // would make the other user follow the signed-in one.
        return deliver(getApi(UrlUtils.post(getBaseUrl() + FOLLOW_USER))
                .add("fansId", loadUserId())
                .add("focusUserId", userId)
                .asResponse(String.class), callback);
    }

    public Disposable unfollowUser(String userId, ApiCallback<String> callback) {
        // Same two fields as followUser on the cancel path, so the pair must match the one used to
        // follow.
        return deliver(getApi(UrlUtils.post(getBaseUrl() + UNFOLLOW_USER))
                .add("fansId", loadUserId())
                .add("focusUserId", userId)
                .asResponse(String.class), callback);
    }

    /** The signed-in user's purse (whether a spending password is set). */
    public Disposable getConsumerPurse(ApiCallback<ConsumerPurse> callback) {
        return deliver(getApi(UrlUtils.get(getBaseUrl() + CONSUMER_PURSE))
                .add("userId", loadUserId())
                .asResponse(ConsumerPurse.class), callback);
    }

    /** Sets the spending password, confirmed by the SMS code sent for it (type "7"). */
    public Disposable setPassword(String code, String password, ApiCallback<String> callback) {
        // Despite sharing the name with the two login-password overloads, this one posts to
        // SPEND_PASSWORD; the two-string arity is what selects it.
        return deliver(getApi(UrlUtils.post(getBaseUrl() + SPEND_PASSWORD))
                .add("userId", loadUserId())
                .add("code", code)
                .add("password", password)
                .asResponse(String.class), callback);
    }

    /** Where the online service chat is. */
    public Disposable getEchatUrl(ApiCallback<ServiceBean> callback) {
        return deliver(getApi(UrlUtils.get(getBaseUrl() + SERVICE_CHAT)).asResponse(ServiceBean.class), callback);
    }

    /** The signed-in user's bound withdrawal accounts of this type (1 Alipay, 2 bank card). */
    public Disposable getWithdrawalAccountList(int type, ApiCallback<List<WithdrawalAccount>> callback) {
        // The type is sent as text through String.valueOf, e.g. 2 becomes "2", and the answer is
        // read as a list of WithdrawalAccount.
        return deliver(getApi(UrlUtils.get(getBaseUrl() + WITHDRAWAL_ACCOUNTS))
                .add("userId", loadUserId())
                .add("type", String.valueOf(type))
                .asList(WithdrawalAccount.class), callback);
    }

    /** Binds an Alipay account or a bank card, confirmed by the SMS code sent for it. */
    public Disposable bindAliPayAccount(AliPayBindRequest request, ApiCallback<String> callback) {
        // Every field comes from the request object; getAccount() supplies both "account" and
        // "accountNum", so the two always carry the same value.
        return deliver(getApi(UrlUtils.post(getBaseUrl() + BIND_WITHDRAWAL_ACCOUNT))
                .add("userId", loadUserId())
                .add("type", request.getType())
                .add("account", request.getAccount())
                .add("accountNum", request.getAccount())
                .add("bankName", request.getBankName())
                .add("realName", request.getRealName())
                .add("idCard", request.getIdCard())
                .add("verifyCode", request.getVerifyCode())
                .asResponse(String.class), callback);
    }

    public Disposable unBindAliPayAccount(AliPayBindRequest request, ApiCallback<String> callback) {
        // id, sign and timestamp are taken as-is from the request; this method computes no
        // signature, so the caller must fill them before calling.
        return deliver(getApi(UrlUtils.post(getBaseUrl() + UNBIND_WITHDRAWAL_ACCOUNT))
                .add("userId", loadUserId())
                .add("id", request.getId())
                .add("sign", request.getSign())
                .add("timestamp", request.getTimestamp())
                .asResponse(String.class), callback);
    }

    /** The banks whose cards can be bound. */
    public Disposable getBankCardList(int type, ApiCallback<List<String>> callback) {
        // The type is added as an int, unlike getWithdrawalAccountList, which converts it to text
        // first.
        return deliver(getApi(UrlUtils.get(getBaseUrl() + BANK_LIST))
                .add("type", type)
                .asList(String.class), callback);
    }

    public Disposable getPersonalInfo(Long userId, ApiCallback<PersonalInfo> callback) {
        // String.valueOf(Object) is the overload chosen for a Long, so 42L becomes "42" and a null
        // Long becomes the text "null", which is then sent as the userId.
        return getPersonalInfo(String.valueOf(userId), callback);
    }

    /**
     * Asks to withdraw this amount to a bound account (bindType 1 Alipay, 2 bank card), with the
     * spending password and the SMS code.
     */
    public Disposable withdraw(int bindType, String password, String amount, String account, String code,
                               ApiCallback<WithdrawalData> callback) {
        // Sends the spending password and SMS code with the amount and account; the other withdraw
        // overload posts to the same path without them and reads the answer as plain text.
        return deliver(getApi(UrlUtils.post(getBaseUrl() + WITHDRAW))
                .add("userId", loadUserId())
                .add("bindType", bindType)
                .add("password", password)
                .add("amount", amount)
                .add("account", account)
                .add("code", code)
                .asResponse(WithdrawalData.class), callback);
    }

    public Disposable getUserInfo(Long uid, ApiCallback<UserInfo> callback) {
        // The uid argument is not sent; this only forwards to loadUserInfo.
        return loadUserInfo(callback);
    }

    /** Uploads a new avatar image (type "1"); the answer holds its URL. */
    public Disposable uploadAvatar(java.io.File file, String type, ApiCallback<UploadResult2> callback) {
        // addFile puts the file into the request under the key "file" next to the form fields; the
        // UploadResult2 answer holds the URL to save with updateUserInfo.
        return deliver(getApi(UrlUtils.post(getBaseUrl() + UPLOAD_AVATAR))
                .add("userId", loadUserId())
                .add("type", type)
                .addFile("file", file)
                .asResponse(UploadResult2.class), callback);
    }

    /** Whether the signed-in user may pick an avatar of their own ("true") or only a given one. */
    public Disposable checkAvatarPermission(ApiCallback<String> callback) {
        return deliver(getApi(UrlUtils.get(getBaseUrl() + AVATAR_CHECK))
                .add("userId", loadUserId())
                .asResponse(String.class), callback);
    }

    /** Changes the signed-in user's profile fields (e.g. headImg, nickName, brief). */
    public Disposable updateUserInfo(java.util.Map<String, String> fields, ApiCallback<String> callback) {
        // uid is added first, then every entry of fields with its key as given, so the caller
        // chooses which profile fields change; updateUserHeadImg, updateNickName,
        // updatePersonalDesc and modifyUserInfo all come here.
        return deliver(getApi(UrlUtils.post(getBaseUrl() + UPDATE_USER))
                .add("uid", loadUserId())
                .addAll(fields)
                .asResponse(String.class), callback);
    }

    /** The signed-in user's wealth level. */
    public Disposable getUserWealth(ApiCallback<com.galvarel.app.base.baselib.data.UserWealth> callback) {
        return deliver(getApi(UrlUtils.get(getBaseUrl() + USER_WEALTH))
                .add("userId", loadUserId())
                .asResponse(com.galvarel.app.base.baselib.data.UserWealth.class), callback);
    }

    /** The signed-in user's anchor level. */
    public Disposable getUserAnchorInfo(ApiCallback<com.galvarel.app.base.baselib.data.UserAnchor> callback) {
        return deliver(getApi(UrlUtils.get(getBaseUrl() + USER_ANCHOR))
                .add("userId", loadUserId())
                .asResponse(com.galvarel.app.base.baselib.data.UserAnchor.class), callback);
    }

    /** How many of the signed-in user's messages are unread. */
    public Disposable getUnreadMessageCount(ApiCallback<Integer> callback) {
        // read is 0 to count the unread ones; markMessagesRead sends 1 on the read path.
        return deliver(getApi(UrlUtils.get(getBaseUrl() + MESSAGE_UNREAD))
                .add("userId", loadUserId())
                .add("read", 0)
                .asResponse(Integer.class), callback);
    }

    /** Marks all the signed-in user's messages read. */
    public Disposable markMessagesRead(ApiCallback<String> callback) {
        // read is set to 1 for all the signed-in user's messages; markMessageRead does the same
        // for a single id.
        return deliver(getApi(UrlUtils.post(getBaseUrl() + MESSAGE_READ))
                .add("userId", loadUserId())
                .add("read", 1)
                .asResponse(String.class), callback);
    }

    /** A user's follow and fan counts (from the personal profile). */
    public Disposable getFollowAndFanCount(String userId, ApiCallback<PersonalInfo> callback) {
        // No separate endpoint: the counts come from the PersonalInfo that getPersonalInfo
        // returns.
        return getPersonalInfo(userId, callback);
    }

    /** The banners of a position of the account screen. */
    public Disposable getBannerList(java.util.Map<String, String> params,
                                    ApiCallback<List<com.galvarel.app.base.baselib.data.live.CommonBannerInfo>> callback) {
        // Uses the banner path of CommonHttpApi through the inherited getRequestList, not deliver,
        // so it gets whatever handling that helper gives.
        return getRequestList(getBaseUrl() + CommonHttpApi.BANNER_LIST, params,
                com.galvarel.app.base.baselib.data.live.CommonBannerInfo.class, callback);
    }

    /** A page of a list: its items and counts. */
    private <T> Disposable page(String url, Map<String, ?> params, Class<T> item,
                                ApiCallback<ResponseListBean<T>> callback) {
        // T is erased at runtime, so the full ResponseListBean<T> type is built from the item
        // class by Gson's TypeToken; the parser needs it to read the items as T instead of generic
        // maps.
        Type type = TypeToken.getParameterized(ResponseListBean.class, item).getType();
        // Every list page goes through here as a GET with all params added, so a change to the
        // parsing reaches getMessageList, getUserMessageList, getAttentionList, getFollowList and
        // getSpendList together.
        return deliver(getApi(UrlUtils.get(url)).addAll(params)
                .asParser(new ResponseParser<ResponseListBean<T>>(type)), callback);
    }

    // ---- messages

    /** The signed-in user's system messages, as the whole answer's text. */
    public Disposable getSystemMessages(ApiCallback<String> callback) {
        // asClass(String.class) hands over the whole body text, so the caller parses it itself.
        return deliver(getApi(UrlUtils.get(getBaseUrl() + MESSAGE_SYSTEM))
                .add("userId", loadUserId())
                .asClass(String.class), callback);
    }

    /** The system messages of one type for this user, as the whole answer's text. */
    public Disposable getSystemMessages(int messageType, long uid, ApiCallback<String> callback) {
        // Takes the user id and a messageType from the caller instead of using loadUserId().
        return deliver(getApi(UrlUtils.get(getBaseUrl() + MESSAGE_SYSTEM))
                .add("userId", uid)
                .add("messageType", messageType)
                .asClass(String.class), callback);
    }

    /** A page of the likes (likeMe) or the comments and replies that the signed-in user got. */
    public Disposable getMessageList(Map<String, String> params, boolean likeMe,
                                     ApiCallback<ResponseListBean<MessageList.MessageItem>> callback) {
        // Copying into a new map leaves the caller's map unchanged and lets values that are not
        // strings be added.
        Map<String, Object> all = new HashMap<>(params);
        all.put("toUserId", loadUserId());
        // Both puts come after the copy, so they replace any toUserId or kind in params; e.g.
        // likeMe true sends kind "like", false sends "comment".
        all.put("kind", likeMe ? "like" : "comment");
        return page(getBaseUrl() + MESSAGE_INTERACT, all, MessageList.MessageItem.class, callback);
    }

    /** A page of the messages of the user named in the parameters. */
    public Disposable getUserMessageList(Map<String, String> params,
                                         ApiCallback<ResponseListBean<MessageList.MessageItem>> callback) {
        // The params are passed through unchanged, so they must name the user and the page.
        return page(getBaseUrl() + MESSAGE_USER, params, MessageList.MessageItem.class, callback);
    }

    // ---- follows

    /** A page of the follows or fans named by the parameters. */
    public Disposable getAttentionList(Map<String, String> params, ApiCallback<ResponseListBean<AttentionItemData>> callback) {
        // The params decide whether follows or fans come back; nothing is added here.
        return page(getBaseUrl() + FOLLOW_LIST, params, AttentionItemData.class, callback);
    }

    /** A page of the users whom this user follows, or (fans) who follow this user. */
    public Disposable getFollowList(String userId, boolean fans, int pageNum, int pageSize,
                                    ApiCallback<ResponseListBean<FollowItem>> callback) {
        Map<String, Object> params = new HashMap<>();
        // fans true puts the user under focusUserId, listing who follows them; false puts it under
        // fansId, listing whom they follow; e.g. fans false, page 1 of 20 sends fansId, pageNum 1
        // and pageSize 20.
        params.put(fans ? "focusUserId" : "fansId", userId);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        return page(getBaseUrl() + FOLLOW_USERS, params, FollowItem.class, callback);
    }

    // ---- wallet records

    /** A page of the signed-in user's spending (params: year, month and the page). */
    public Disposable getSpendList(Map<String, String> params, ApiCallback<ResponseListBean<SpendData.SpendRecord>> callback) {
        // The userId is put after the copy, so it replaces any userId in params with the signed-in
        // user's.
        Map<String, Object> all = new HashMap<>(params);
        all.put("userId", loadUserId());
        return page(getBaseUrl() + SPEND_LIST, all, SpendData.SpendRecord.class, callback);
    }

    /** A page of the signed-in user's recharge orders. */
    public Disposable getRechargeList(Map<String, String> params, ApiCallback<RechargeData> callback) {
        // Not paged through page(): the answer is read as a single RechargeData, and userId is
        // added after the caller's params.
        return deliver(getApi(UrlUtils.get(getBaseUrl() + RECHARGE_LIST))
                .addAll(params)
                .add("userId", loadUserId())
                .asResponse(RechargeData.class), callback);
    }

    /** A recharge order's state. */
    public Disposable queryPayOrder(String orderId, ApiCallback<OrderEntity> callback) {
        // queryPayOrder, payingOrder and closeOrder each send only the orderId, so the id must be
        // one the backend already knows.
        return deliver(getApi(UrlUtils.get(getBaseUrl() + ORDER_QUERY))
                .add("orderId", orderId)
                .asResponse(OrderEntity.class), callback);
    }

    /** Marks the order as being paid. */
    public Disposable payingOrder(String orderId, ApiCallback<OrderResult> callback) {
        return deliver(getApi(UrlUtils.post(getBaseUrl() + ORDER_PAYING))
                .add("orderId", orderId)
                .asResponse(OrderResult.class), callback);
    }

    /** Closes an unpaid order. */
    public Disposable closeOrder(String orderId, ApiCallback<OrderResult> callback) {
        // The answer is read as an OrderResult, like payingOrder.
        return deliver(getApi(UrlUtils.post(getBaseUrl() + ORDER_CLOSE))
                .add("orderId", orderId)
                .asResponse(OrderResult.class), callback);
    }

    /** A wallet account's detail. */
    public Disposable getWalletDetail(long accountId, ApiCallback<WalletDetail> callback) {
        // The account id is passed in; loadUserId() is not used here.
        return deliver(getApi(UrlUtils.get(getBaseUrl() + WALLET_DETAIL))
                .add("accountId", accountId)
                .asResponse(WalletDetail.class), callback);
    }

    /** The app's settings of one type (3: service contacts, 17: about ...). */
    public Disposable getConfigs(int type, ApiCallback<List<ConfigData>> callback) {
        // The numbers named in the comment above are sent as the type; getConfigList and
        // getWalletQq forward here unchanged.
        return deliver(getApi(UrlUtils.get(getBaseUrl() + CONFIG_LIST))
                .add("type", type)
                .asList(ConfigData.class), callback);
    }

    public Disposable getConfigList(int type, ApiCallback<List<ConfigData>> callback) {
        // Only forwards to getConfigs.
        return getConfigs(type, callback);
    }

    public Disposable getWalletQq(int type, ApiCallback<List<ConfigData>> callback) {
        return getConfigs(type, callback);
    }

    // ---- profile

    public Disposable requestUserInfo(ApiCallback<UserInfo> callback) {
        return loadUserInfo(callback);
    }

    public Disposable checkUserAvatarAuth(ApiCallback<String> callback) {
        return checkAvatarPermission(callback);
    }

    public Disposable uploadAvatarFile(java.io.File file, String type, ApiCallback<UploadResult2> callback) {
        return uploadAvatar(file, type, callback);
    }

    public Disposable modifyUserInfo(Map<String, String> fields, ApiCallback<String> callback) {
        // This and the three methods after it only forward to updateUserInfo, so the fields map
        // alone decides what changes.
        return updateUserInfo(fields, callback);
    }

    public Disposable updateUserHeadImg(Map<String, String> fields, ApiCallback<String> callback) {
        return updateUserInfo(fields, callback);
    }

    public Disposable updateNickName(Map<String, String> fields, ApiCallback<String> callback) {
        return updateUserInfo(fields, callback);
    }

    public Disposable updatePersonalDesc(Map<String, String> fields, ApiCallback<String> callback) {
        return updateUserInfo(fields, callback);
    }

    /** The avatars the user may pick from (image URLs). */
    public Disposable getUserIconList(ApiCallback<List<String>> callback) {
        // A plain GET whose answer is read as a list of URL strings.
        return deliver(getApi(UrlUtils.get(getBaseUrl() + AVATAR_LIST)).asList(String.class), callback);
    }

    /** Whether the signed-in user's account is frozen. */
    public Disposable isUserFrozen(ApiCallback<Boolean> callback) {
        // The answer's data is read as a Boolean.
        return deliver(getApi(UrlUtils.get(getBaseUrl() + USER_FROZEN))
                .add("userId", loadUserId())
                .asResponse(Boolean.class), callback);
    }

    /** Whether the signed-in user may change the nickname now. */
    public Disposable checkNickName(ApiCallback<NickNameStatus> callback) {
        // The NickNameStatus answer tells the caller whether to allow the edit before any update
        // is sent.
        return deliver(getApi(UrlUtils.get(getBaseUrl() + NICKNAME_CHECK))
                .add("userId", loadUserId())
                .asResponse(NickNameStatus.class), callback);
    }

    /** Sends an SMS code for this phone (type "3": change the bound phone or the password). */
    public Disposable sendVerifyCode(String phone, String areaNo, String type, ApiCallback<String> callback) {
        // Forwards unchanged to sendAuthCode.
        return sendAuthCode(phone, areaNo, type, callback);
    }

    /** Binds a new mobile number, confirmed by the SMS code sent to it. */
    public Disposable bindMobile(String mobile, String code, String areaNo, ApiCallback<String> callback) {
        // The code must have been sent to the new mobile, not the old one; uid is the signed-in
        // user.
        return deliver(getApi(UrlUtils.post(getBaseUrl() + BIND_MOBILE))
                .add("uid", loadUserId())
                .add("mobile", mobile)
                .add("code", code)
                .add("areaNo", areaNo)
                .asResponse(String.class), callback);
    }

    /** An anchor's live room notice. */
    public Disposable fetchRoomNotice(String anchorId, long userId, ApiCallback<RoomNotice> callback) {
        return deliver(getApi(UrlUtils.get(getBaseUrl() + ROOM_NOTICE))
                .add("anchorId", anchorId)
                .add("userId", userId)
                .asResponse(RoomNotice.class), callback);
    }

    public Disposable requestAnchorNotice(String anchorId, long userId, ApiCallback<AnchorNoticeInfo> callback) {
        // Same path and fields as fetchRoomNotice; only the class the answer is read into differs.
        return deliver(getApi(UrlUtils.get(getBaseUrl() + ROOM_NOTICE))
                .add("anchorId", anchorId)
                .add("userId", userId)
                .asResponse(AnchorNoticeInfo.class), callback);
    }

    /** Changes the signed-in anchor's room notice. */
    public Disposable updateAnchorNotice(String notice, ApiCallback<String> callback) {
        // The signed-in user's id is sent as the anchor whose notice changes.
        return deliver(getApi(UrlUtils.post(getBaseUrl() + ROOM_NOTICE_UPDATE))
                .add("userId", loadUserId())
                .add("notice", notice)
                .asResponse(String.class), callback);
    }

    // ---- withdrawals and invites

    /** Asks to withdraw this amount (in cents) to the account, by way 1 WeChat or 2 Alipay. */
    public Disposable withdraw(String account, String amount, int way, ApiCallback<String> callback) {
        // way is sent under the "bindType" key, and no password or SMS code is added.
        return deliver(getApi(UrlUtils.post(getBaseUrl() + WITHDRAW))
                .add("userId", loadUserId())
                .add("bindType", way)
                .add("amount", amount)
                .add("account", account)
                .asResponse(String.class), callback);
    }

    /** A page of the signed-in user's withdrawal records. */
    public Disposable getWithdrawRecords(int pageSize, int pageNum, ApiCallback<WithdrawRecord> callback) {
        // pageSize comes before pageNum in the arguments, the reverse of getFollowList, so
        // swapping them at a call site still compiles.
        return deliver(getApi(UrlUtils.get(getBaseUrl() + WITHDRAW_RECORDS))
                .add("userId", loadUserId())
                .add("pageSize", pageSize)
                .add("pageNum", pageNum)
                .asResponse(WithdrawRecord.class), callback);
    }

    /** The signed-in user's invite reward account. */
    public Disposable getInviteAccount(ApiCallback<InviteAccount> callback) {
        return deliver(getApi(UrlUtils.get(getBaseUrl() + INVITE_ACCOUNT))
                .add("userId", loadUserId())
                .asResponse(InviteAccount.class), callback);
    }

    /** A page of the users whom the signed-in user invited. */
    public Disposable getInviteRecords(int pageSize, int pageNum, ApiCallback<InviteRecord> callback) {
        // Same argument order as getWithdrawRecords: pageSize, then pageNum.
        return deliver(getApi(UrlUtils.get(getBaseUrl() + INVITE_RECORDS))
                .add("userId", loadUserId())
                .add("pageSize", pageSize)
                .add("pageNum", pageNum)
                .asResponse(InviteRecord.class), callback);
    }

    /** Whether these users may open a live room; the answer's whole text (code and msg). */
    public Disposable checkAnchor(List<String> userIds, ApiCallback<String> callback) {
        // The ids are joined with commas into one field, e.g. ["7", "9"] becomes "7,9" and an
        // empty list sends an empty string; a null list throws when TextUtils.join iterates it.
        return deliver(getApi(UrlUtils.post(getBaseUrl() + ANCHOR_CHECK))
                .add("userIds", android.text.TextUtils.join(",", userIds))
                .asClass(String.class), callback);
    }

    // ---- feedback

    /** The kinds of problem a feedback report can name. */
    public Disposable getReportTypeList(ApiCallback<ReportCatalog> callback) {
        return deliver(getApi(UrlUtils.get(getBaseUrl() + REPORT_TYPES)).asResponse(ReportCatalog.class), callback);
    }

    /** Uploads a file (fileType e.g. "image"); the answer holds its URL. */
    public Disposable uploadFile(java.io.File file, String fileType, ApiCallback<UploadResult2> callback) {
        // No userId is added, unlike uploadAvatar; the file goes under "file" with the fileType
        // field.
        return deliver(getApi(UrlUtils.post(getBaseUrl() + UPLOAD_FILE))
                .add("fileType", fileType)
                .addFile("file", file)
                .asResponse(UploadResult2.class), callback);
    }

    /** Sends a feedback report (its fields as the JSON body). */
    public Disposable sendReport(ReportRequest report, ApiCallback<String> callback) {
        // The report is sent as a JSON body instead of form fields; Gson names the keys after
        // ReportRequest's fields and by default leaves out null ones.
        return deliver(getApi(UrlUtils.postJson(getBaseUrl() + REPORT_SEND))
                .setJsonBody(new com.google.gson.Gson().toJson(report))
                .asResponse(String.class), callback);
    }

    // ---- the user's own message list

    /** The user's messages, as the whole answer's text. */
    public Disposable fetchMessageList(long userId, ApiCallback<String> callback) {
        // The user id is the argument, and the answer comes back as the whole body text.
        return deliver(getApi(UrlUtils.get(getBaseUrl() + USER_MESSAGES))
                .add("userId", userId)
                .asClass(String.class), callback);
    }

    /** A page of the signed-in user's messages. */
    public Disposable fetchMessages(int pageNum, ApiCallback<com.galvarel.app.user.data.UserMessagerBean> callback) {
        // Only pageNum is sent, so the page size is whatever the backend uses by default.
        return deliver(getApi(UrlUtils.get(getBaseUrl() + USER_MESSAGE_PAGE))
                .add("userId", loadUserId())
                .add("pageNum", pageNum)
                .asResponse(com.galvarel.app.user.data.UserMessagerBean.class), callback);
    }

    /** Deletes one message; the answer's whole text. */
    public Disposable deleteMessage(int messageId, ApiCallback<String> callback) {
        // The message is named by its id alone under "id"; no user id is sent.
        return deliver(getApi(UrlUtils.post(getBaseUrl() + USER_MESSAGE_DELETE))
                .add("id", messageId)
                .asClass(String.class), callback);
    }

    /** Marks one message read; the answer's whole text. */
    public Disposable markMessageRead(int messageId, ApiCallback<String> callback) {
        // Same "id" field as deleteMessage, plus read set to 1.
        return deliver(getApi(UrlUtils.post(getBaseUrl() + USER_MESSAGE_READ))
                .add("id", messageId)
                .add("read", 1)
                .asClass(String.class), callback);
    }
}
