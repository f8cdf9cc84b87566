// Stand-in for the StartApp ad SDK's Banner: an empty view that shows no ads. showBanner and
// hideBanner make it visible or gone, and a click on it (performClick) is reported to the
// BannerListener's onClick, as a click on an ad would be.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {

    private BannerListener bannerListener;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    /** No ads are fetched, so the tag names nothing. */
    public void setAdTag(String adTag) {
    }

    public void setBannerListener(BannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    /**
     * Unlike the SDK banner, no onReceiveAd or onImpression is ever reported.
     */
    public void showBanner() {
        setVisibility(VISIBLE);
    }

    public void hideBanner() {
        setVisibility(GONE);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (bannerListener != null) {
            bannerListener.onClick(this);
        }
        return true;
    }
}
