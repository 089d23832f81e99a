package unnamed;

/**
 * An entry of a wheel picker: the text the wheel shows for it. Entries give it either as their name (getName) or as
 * their wheel text (getWheelText); each of the two answers with the other.
 */
public interface WheelItem {

    default String getName() {
        return getWheelText();
    }

    default String getWheelText() {
        return getName();
    }
}
