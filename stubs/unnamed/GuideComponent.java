// Stand-in for NewbieGuide (huburt)'s model.RelativeGuide (the code calls it GuideComponent): a layout shown beside a
// highlighted view, on the side given by a Gravity (TOP, BOTTOM, LEFT, RIGHT), padding px away from it.
package unnamed;

public class GuideComponent {

    public final int layout;
    public final int gravity;
    public final int padding;

    public GuideComponent(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }

    public GuideComponent(int layout, int gravity) {
        this(layout, gravity, 0);
    }
}
