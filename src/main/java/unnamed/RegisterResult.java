package unnamed;

/** The first registration step's answer: the ticket that submitting the account needs. */
public class RegisterResult {

    private String registTicket;

    public String getRegistTicket() {
        return registTicket;
    }
}
