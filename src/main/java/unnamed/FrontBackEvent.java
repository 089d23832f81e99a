package unnamed;

/** The app went to the foreground (front) or the background, posted on "key_app_front_or_back". */
public class FrontBackEvent {
    private final boolean front;

    public FrontBackEvent(boolean front) {
        this.front = front;
    }

    public boolean isFront() {
        return front;
    }
}
