package unnamed;

/**
 * A data page's answer; the page shows nothing of it yet.
 */
public class PlayerDatum {

}
