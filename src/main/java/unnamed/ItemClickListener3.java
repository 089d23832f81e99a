package unnamed;

/**
 * Told which item of a list dialog or adapter was picked. Callers override either method:
 * onItemClick hands on to onClick, so a list that calls onItemClick reaches both kinds.
 */
public interface ItemClickListener3<T> {
    default void onItemClick(T data, int position) {
        onClick(data, position);
    }

    default void onClick(T data, int position) {
    }
}
