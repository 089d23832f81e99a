package unnamed;

/** Whether a bank card number is well formed: 12 to 19 digits that pass the Luhn check. */
public class BankCardValidator {

    public static boolean isValid(CharSequence number) {
        if (number == null) {
            return false;
        }
        String digits = number.toString().replace(" ", "");
        if (!digits.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        boolean twice = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (twice) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            twice = !twice;
        }
        return sum % 10 == 0;
    }
}
