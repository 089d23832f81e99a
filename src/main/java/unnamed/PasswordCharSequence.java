package unnamed;

/**
 * The text a password field shows while masked: every character of the source reads as a dot.
 */
public class PasswordCharSequence implements CharSequence {

    private static final char DOT = '\u2022';

    private final CharSequence source;

    public PasswordCharSequence(CharSequence source) {
        this.source = source;
    }

    @Override
    public int length() {
        return source == null ? 0 : source.length();
    }

    @Override
    public char charAt(int index) {
        return DOT;
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return new PasswordCharSequence(source.subSequence(start, end));
    }

    @Override
    public String toString() {
        char[] dots = new char[length()];
        java.util.Arrays.fill(dots, DOT);
        return new String(dots);
    }
}
