package unnamed;

/** A pushed request from the server to refresh the app's domains; code 0 asks for it. */
public class RefreshRequestBean {

    public int code;
}
