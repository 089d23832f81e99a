package unnamed;

/** The choice made in a drop-down list: its position and text. */
public interface OnDropDownSelectListener {
    void onSelected(int position, String item);
}
