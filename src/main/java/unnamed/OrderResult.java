package unnamed;

/** The answer to closing a pay order or asking how its payment stands. */
public class OrderResult {
    private String result;
    private String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
