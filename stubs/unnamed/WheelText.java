// Stand-in for WheelView (zyyoona7)'s IWheelEntity (the code calls it WheelText): an item that gives the text shown
// for it on a wheel.
package unnamed;

public interface WheelText {
    String getWheelText();
}
