/*
 * Holds one image path, read through getPath; null until filled.
 */
package unnamed;

public class AuthImageData {
    private String path;

    public String getPath() {
        return path;
    }
}
