package unnamed;

/** A skin of the skin list: the built-in one or a downloadable skin package. */
public class SkinBean {
    public int id;
    public String title;
    public String name;
    public String skinName;
    public String skinPath;
    public boolean selected;
    public boolean builtIn;
    public boolean enabled;
}
