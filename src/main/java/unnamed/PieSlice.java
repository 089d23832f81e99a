package unnamed;

/** One slice of a PieView: its value, and the colour, share and angle that the view works out. */
public class PieSlice {
    private float value;
    private int color;
    private float percent;
    private float angle;

    public float getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }
}
