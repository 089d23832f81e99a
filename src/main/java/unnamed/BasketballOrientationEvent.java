package unnamed;

/** A live basketball match reached a new quarter that the score list pops up for its followers. */
public class BasketballOrientationEvent extends OrientationEvent {
}
