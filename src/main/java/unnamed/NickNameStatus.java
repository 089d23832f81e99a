package unnamed;

/** Whether the signed-in user may change the nickname now, and the hint shown when not. */
public class NickNameStatus {

    private boolean available;
    private String hint;

    public boolean isAvailable() {
        return available;
    }

    public String getHint() {
        return hint;
    }
}
