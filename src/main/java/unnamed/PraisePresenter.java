package unnamed;

public class PraisePresenter {
}
