package unnamed;

public class VotePresenter {
}
