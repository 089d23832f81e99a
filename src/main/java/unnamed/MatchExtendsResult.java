package unnamed;

import java.util.HashMap;

/** Extends of matches by match id. */
public class MatchExtendsResult {
    public HashMap<Integer, MatchExtendsEntity> extendsMap = new HashMap<>();
}
