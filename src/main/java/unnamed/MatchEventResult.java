package unnamed;

import com.galvarel.app.base.baselib.data.match.MatchEventBean;

import java.util.HashMap;

/** Events of matches by match id. */
public class MatchEventResult {
    public HashMap<Integer, MatchEventBean> eventMap = new HashMap<>();
}
