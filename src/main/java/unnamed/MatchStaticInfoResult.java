package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The static info (team logos, ranks, live flags) of the listed matches. */
public class MatchStaticInfoResult {
    public List<MatchStaticInfo> items = new ArrayList<>();
}
