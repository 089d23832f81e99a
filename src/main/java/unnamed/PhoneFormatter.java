package unnamed;

/** A mobile number with its middle hidden (same rule as PhoneUtils.maskPhone). */
public class PhoneFormatter {

    public static String format(String phone) {
        return PhoneUtils.maskPhone(phone);
    }
}
