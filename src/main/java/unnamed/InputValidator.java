package unnamed;

import android.text.TextUtils;
import android.widget.EditText;

import java.util.regex.Pattern;

/** The account forms' input rules: phone numbers by area code, codes, passwords, names and cards. */
public class InputValidator {

    private static final Pattern DIGITS = Pattern.compile("\\d+");
    private static final Pattern PASSWORD = Pattern.compile("[A-Za-z0-9!-/:-@\\[-`{-~]{6,32}");
    private static final Pattern NAME = Pattern.compile("[\\u4e00-\\u9fa5A-Za-z0-9_·]+");
    private static final Pattern ID_CARD = Pattern.compile("\\d{15}|\\d{17}[0-9Xx]");
    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");

    /** The length of a full mobile number (digits only) in this area; 0 when the area has no fixed length. */
    private static int phoneLength(String areaNo) {
        if (areaNo == null) return 11;
        switch (areaNo) {
            case "":
            case "86":
                return 11;
            case "63":
                return 10;
            case "855":
                return 9;
            case "60":
                return 10;
            case "852":
                return 8;
            default:
                return 0;
        }
    }

    public static boolean isPhoneValid(String areaNo, String phone) {
        if (TextUtils.isEmpty(phone) || !DIGITS.matcher(phone).matches()) return false;
        int length = phoneLength(areaNo);
        if (length == 0) return phone.length() >= 6 && phone.length() <= 20;
        if (length == 11) return phone.length() == 11 && phone.charAt(0) == '1';
        return phone.length() == length;
    }

    public static boolean isValidPhone(String areaNo, String phone) {
        return isPhoneValid(areaNo, phone);
    }

    /** Whether as many digits have been typed as a number of this area has. */
    public static boolean isPhoneLengthReached(String areaNo, String phone) {
        if (phone == null) return false;
        int length = phoneLength(areaNo);
        return phone.length() >= (length == 0 ? 6 : length);
    }

    public static boolean isPhoneInputComplete(String areaNo, String phone) {
        return isPhoneLengthReached(areaNo, phone);
    }

    /** An SMS code: 6 digits. */
    public static boolean isVerifyCodeValid(CharSequence code) {
        return code != null && code.length() == 6 && DIGITS.matcher(code).matches();
    }

    public static boolean isValidAuthCode(CharSequence code) {
        return isVerifyCodeValid(code);
    }

    public static boolean isValidCode(CharSequence code) {
        return isVerifyCodeValid(code);
    }

    public static boolean isCodeValid(CharSequence code) {
        return isVerifyCodeValid(code);
    }

    public static boolean isValidVerifyCode(CharSequence code) {
        return isVerifyCodeValid(code);
    }

    /** A password: 6 to 32 letters, digits or ASCII signs. */
    public static boolean isPasswordValid(CharSequence password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean isValidPassword(CharSequence password) {
        return isPasswordValid(password);
    }

    public static boolean isValid(CharSequence password) {
        return isPasswordValid(password);
    }

    /** A name: Chinese characters, letters, digits, '_' and '·'. */
    public static boolean isValidName(CharSequence name) {
        return !TextUtils.isEmpty(name) && NAME.matcher(name).matches();
    }

    public static boolean isValidIdCard(CharSequence idCard) {
        return idCard != null && ID_CARD.matcher(idCard).matches();
    }

    /** An Alipay account is a mobile number or an e-mail address. */
    public static boolean isValidAlipayAccount(CharSequence account) {
        if (TextUtils.isEmpty(account)) return false;
        String s = account.toString().trim();
        return isPhoneValid("86", s) || EMAIL.matcher(s).matches();
    }

    /** The length of a name as shown: a Chinese character counts two. */
    public static int getLength(String s) {
        if (s == null) return 0;
        int length = 0;
        for (int i = 0; i < s.length(); i++) {
            length += s.charAt(i) > 0x7f ? 2 : 1;
        }
        return length;
    }

    /** Keeps only digits in a phone field (typed letters or signs are dropped). */
    public static void filterInput(EditText editText, CharSequence s, int start, int before) {
        String digits = s.toString().replaceAll("[^0-9]", "");
        if (!digits.equals(s.toString())) {
            editText.setText(digits);
            editText.setSelection(digits.length());
        }
    }

    /** Shows a typed mobile number in groups, "138 0013 8000". */
    public static void formatPhone(EditText editText, CharSequence s, int start, int before) {
        if (s == null) return;
        String digits = s.toString().replaceAll("[^0-9]", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) sb.append(' ');
            sb.append(digits.charAt(i));
        }
        String formatted = sb.toString();
        if (!formatted.equals(s.toString())) {
            editText.setText(formatted);
            editText.setSelection(formatted.length());
        }
    }

    public static void formatPhoneInput(EditText editText, CharSequence s, int start, int before) {
        formatPhone(editText, s, start, before);
    }
}
