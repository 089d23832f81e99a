package unnamed;

/** The kinds of problem a feedback report can name. */
public class ReportTypeData {

    /** One kind: its id and name, and whether the user ticked it. */
    public static class ReportType {
        private Long id;
        private String name;
        private boolean selected;

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
