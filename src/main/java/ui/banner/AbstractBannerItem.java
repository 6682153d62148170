/*
 * Base banner item whose title defaults to null, leaving subclasses to supply the URL.
 */
package ui.banner;

public abstract class AbstractBannerItem implements BannerItem {
    @Override
    public String getXBannerTitle() {
        return null;
    }
}
