// Stand-in for NewbieGuide (huburt)'s model.RelativeGuide under another name the code gives it (layout and side).
package unnamed;

public class GuideTipLayout extends GuideComponent {

    public GuideTipLayout(int layout, int gravity) {
        super(layout, gravity);
    }
}
