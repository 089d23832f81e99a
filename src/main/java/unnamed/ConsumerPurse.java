package unnamed;

/** The signed-in user's withdrawal purse: the spending password (empty until the user sets one). */
public class ConsumerPurse {

    private String password;

    public String getPassword() {
        return password;
    }
}
