package unnamed;

/** The chat-room side of an IM platform, as a client hands it out (RyImClient.createImProvider). */
public interface ImProvider {
}
