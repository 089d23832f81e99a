/*
 * Serializable event that carries one tab name in a public field.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TabEvent implements Serializable {
    public String tabName;

    public TabEvent(String tabName) {
        this.tabName = tabName;
    }
}
