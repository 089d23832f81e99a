package unnamed;

/**
 * What the live room's lucky box asks of and tells the room: whether the anchor is live, the box's live status,
 * and the result of opening a box.
 */
public interface LucyBoxEventListener {

    boolean isLiving();

    void onBoxStatus(boolean isLiving);

    void onOpenBoxResult(boolean success, String msg);
}
