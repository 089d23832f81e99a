/*
 * Three public text fields, each null until assigned; no behaviour.
 */
package unnamed;

public class BannerItemData {
    public String content;
    public String f;
    public String id;
}
