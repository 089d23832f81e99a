package unnamed;

/** A tab title and the position of the page it names. */
public class TitleItem {
    public int index;
    public String title;
}
