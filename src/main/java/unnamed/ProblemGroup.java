package unnamed;

import java.util.List;

/** One group of the FAQ page: its title and its questions with answers. */
public class ProblemGroup {
    private final String title;
    private final List<ProblemItem> items;

    public ProblemGroup(String title, List<ProblemItem> items) {
        this.title = title;
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public List<ProblemItem> getItems() {
        return items;
    }

    /** One question and its answer. */
    public static class ProblemItem {
        private final String question;
        private final String answer;

        public ProblemItem(String question, String answer) {
            this.question = question;
            this.answer = answer;
        }

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
