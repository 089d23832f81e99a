package unnamed;

/**
 * The message that the match chat room sends (MatchLiveChatFragment turns it to JSON with Gson and hands it to the
 * chat room): its fields are the keys of that JSON, under the one-letter names the fragment writes.
 */
public class ChatMessageParams {
    public String a;
    public String b;
    public int c;
    public String e;
    public String h;
    public String i;
    public String j;
    public String k;
    public String l;
    public String m;
    public String n;
    public String o;
    public String p;
    public String q;
    public String t;
    public String u;
    public String z;
    public String D;
    public String E;
    public String F;
    public String G;
    public String H;
}
