package unnamed;

import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;

/** Request paths of the base layer, on the score and support services like the others. */
public class ApiPaths {
    public static final String JPUSH_REGISTRATION_ID = StringChartEncrypt.url_qiu + "-support/jpush/registration/id";
    public static final String FOOTBALL_PLAYER_INFO = StringChartEncrypt.url_qiu + "-score/v5/match/football/player/info";
    public static final String JUDGE_INFO = StringChartEncrypt.url_qiu + "-score/v5/match/football/judge/info";
}
