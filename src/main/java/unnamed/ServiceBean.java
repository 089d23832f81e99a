/*
 * Serializable pair of a type and a url, read through getters; nothing shown here sets them.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ServiceBean implements Serializable {
    private String type;
    private String url;
    public String getType() {
        return type;
    }
    public String getUrl() {
        return url;
    }
}
