package unnamed;

/** A team name as a score line shows it: trimmed, and empty for none. */
public class NameFormatter {
    public static String format(String name) {
        return name == null ? "" : name.trim();
    }
}
