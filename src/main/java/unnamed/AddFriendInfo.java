/*
 * A serializable bean carrying one string, exposed only through its getter.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddFriendInfo implements Serializable {
    private String info;
    public String getInfo() {
        return info;
    }
}
