package unnamed;

import java.util.List;

/**
 * The tabs of the headline page, in the order the server gives them.
 */
public class InfoTabBean {

    private List<TabItem> tabList;

    public List<TabItem> getTabList() {
        return tabList;
    }

    /**
     * One tab: its name and type id, its kind (type) and the three values its list is asked with;
     * a web tab has a url.
     */
    public static class TabItem {
        private String name;
        private String typeId;
        private int type;
        private String special1;
        private String special2;
        private String special3;
        private String url;

        public String getName() {
            return name;
        }

        public String getTypeId() {
            return typeId;
        }

        public int getType() {
            return type;
        }

        public String getSpecial1() {
            return special1;
        }

        public String getSpecial2() {
            return special2;
        }

        public String getSpecial3() {
            return special3;
        }

        public String getUrl() {
            return url;
        }
    }
}
