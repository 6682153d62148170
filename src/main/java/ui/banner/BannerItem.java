/*
 * Describes one banner entry: an optional title and an image source of any type.
 */
package ui.banner;

public interface BannerItem {

    String getXBannerTitle();

    Object getXBannerUrl();
}
