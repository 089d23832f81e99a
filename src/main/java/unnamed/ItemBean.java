package unnamed;

/**
 * The kind of bean that the single-item screen template (ItemTemplateActivity / ItemTemplateVM) shows.
 */
public class ItemBean {
}
