// Stand-in for skin-support 4.x's SkinCompatHelper.checkResourceId (the code calls it as SkinResolver): a
// resource id that can be skinned, or 0 for none or for a framework (android:) resource.
package unnamed;

public final class SkinResolver {

    private SkinResolver() {
    }

    public static int checkResourceId(int resId) {
        int hexResId = resId & 0xff000000;
        if (resId == 0 || hexResId == 0x01000000) {
            return 0;
        }
        return resId;
    }

    public static int resolve(int resId) {
        return checkResourceId(resId);
    }
}
