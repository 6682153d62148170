/*
 * Adapts an AdData to the banner item contract, giving its resource URI and title, or empty
 * strings when unset.
 */
package widget

import ui.banner.AbstractBannerItem

class BannerItem() : AbstractBannerItem() {

    var bannerInfo: AdData? = null
        private set

    override fun getXBannerUrl(): String {
        return this.bannerInfo?.resourceUriValue ?: return ""
    }

    override fun getXBannerTitle(): String {
        return this.bannerInfo?.title ?: return ""
    }

    public constructor(bannerInfo: AdData) : this() {
        this.bannerInfo = bannerInfo
    }

}
