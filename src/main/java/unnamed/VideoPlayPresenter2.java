package unnamed;

public class VideoPlayPresenter2 {
    private boolean autoPlay;

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }
}
