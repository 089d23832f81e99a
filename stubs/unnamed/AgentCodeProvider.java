// Stand-in for the install-attribution SDK that tells the agent (channel/invitation) code the app
// was installed with: there is no install referrer here, so the code is empty.
package unnamed;

public class AgentCodeProvider {

    /** Told the agent code once it is known. */
    public interface Callback {
        void onResult(String agentCode);
    }

    private static final AgentCodeProvider INSTANCE = new AgentCodeProvider();

    private String agentCode = "";

    public static AgentCodeProvider get() {
        return INSTANCE;
    }

    public static AgentCodeProvider getInstance() {
        return INSTANCE;
    }

    /** Reads the code again from the attribution data (none here). */
    public void refresh() {
    }

    public String getAgentCode() {
        return agentCode;
    }

    /** Forgets the code once it was used (after a registration). */
    public void clear() {
        agentCode = "";
    }

    public void request(Callback callback) {
        callback.onResult(agentCode);
    }

    public void release() {
    }
}
