package unnamed;

import java.io.Serializable;

/** What a screen that asked for sign-in hands to the login screen (and gets back after it). */
public class LoginParams implements Serializable {
}
