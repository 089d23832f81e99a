/*
 * Container type whose nested SpendRecord holds the data as string fields that are read through
 * getters.
 */
package unnamed;

/** The user's spending records (ball tickets spent). */
public class SpendData {

    /** One spending record. */
    public static class SpendRecord {
        /**
         * All five fields are strings, amount and time included, so any parsing or formatting is
         * left to the caller.
         */
        private String iconUrl;
        private String typeName;
        private String time;
        private String statusCode;
        private String amount;

        public String getIconUrl() {
            return iconUrl;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getTime() {
            return time;
        }

        public String getStatusCode() {
            return statusCode;
        }

        /**
         * statusCode is the only field with a setter, so it is the one value that can change after
         * the record is built.
         */
        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        public String getAmount() {
            return amount;
        }
    }
}
