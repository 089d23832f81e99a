package unnamed;

import java.io.Serializable;

/** A red card pushed for a match (shown by the score animation). */
public class RedCardBean implements Serializable {
}
