package ui.banner;

import c.u_2;

public class ResourceBannerItem extends AbstractBannerItem {

    @u_2
    private int resId;

    public ResourceBannerItem(int resId) {
        this.resId = resId;
    }

    /**
     * Narrows the return type to Integer and boxes the drawable resource id.
     */
    @Override
    public Integer getXBannerUrl() {
        return resId;
    }
}
