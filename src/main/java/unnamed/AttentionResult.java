/*
 * Carries one follow flag, read through isAttention; defaults to false.
 */
package unnamed;

public class AttentionResult {
    private boolean attention;

    public boolean isAttention() {
        return attention;
    }
}
