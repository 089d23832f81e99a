package unnamed;

import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;

/** Request paths of the football coach and player pages, on the score service. */
public class FootballPathConstants {
    public static final String COACH_INFO = StringChartEncrypt.url_qiu + "-score/v5/match/football/coach/info";
    public static final String PLAYER_INFO_DETAIL = StringChartEncrypt.url_qiu + "-score/v5/match/football/player/info/detail";
}
