package unnamed;

/** A mobile number with its middle hidden, e.g. 138****0001. */
public class PhoneUtils {

    public static String maskPhone(String phone) {
        if (phone == null || phone.length() < 8) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
