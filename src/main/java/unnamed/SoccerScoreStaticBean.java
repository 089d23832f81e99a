/*
 * Serializable data holder with a single public string field, step.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SoccerScoreStaticBean implements Serializable {
    public String step;
}
