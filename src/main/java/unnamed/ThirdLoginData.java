package unnamed;

/** The backend's answer to a third-party authorisation: the account, and whether a phone is bound to it yet. */
public class ThirdLoginData extends ThirdLoginInfo {

    private boolean accountBound;

    public boolean isAccountBound() {
        return accountBound;
    }
}
