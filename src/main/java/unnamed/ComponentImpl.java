package unnamed;

/** The sports app's configuration component (AppConfig). */
public class ComponentImpl extends AppConfig {
}
