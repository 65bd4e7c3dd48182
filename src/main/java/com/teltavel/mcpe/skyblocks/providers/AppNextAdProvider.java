/*
 * Adapts the AppNext interstitial and banner to AdProvider. load creates an Interstitial for the
 * placement, forwards loaded, error and closed events to the listener, and starts the request.
 * show displays whatever the last load created.
 */
package com.teltavel.mcpe.skyblocks.providers;

import android.app.Activity;
import android.view.View;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerView;
import com.teltavel.mcpe.skyblocks.ads.AdProvider;

/**
 * AppNext. The id is the placement id; createAd loads the banner it gives.
 */
public class AppNextAdProvider extends AdProvider
{
    private Interstitial interstitial;

    @Override
    public void load(Activity activity, String id)
    {
        // A new Interstitial per load replaces any earlier one; the placement id is given at
        // construction.
        interstitial = new Interstitial(activity, id);
        interstitial.setListener(new Interstitial.Listener()
        {
            @Override
            public void adLoaded()
            {
                listener.onAdReady();
            }

            @Override
            public void adError(String error)
            {
                // The error text is dropped; any error counts as the primary ad failing.
                listener.onPrimaryAdFailed();
            }

            @Override
            public void onAdClosed()
            {
                listener.onAdDismissed();
            }
        });
        // Called after setListener so adLoaded or adError always has a listener to reach.
        interstitial.loadAd();
    }

    @Override
    public void show()
    {
        interstitial.showAd();
    }

    @Override
    public View createAd(Activity activity, String id)
    {
        BannerView banner = new BannerView(activity);
        // The request starts here, before the caller adds the view, so onSecondaryAdFailed can
        // fire while the banner is not yet on screen.
        banner.loadAd(id, new BannerView.BannerListener()
        {
            @Override
            public void onError(String error)
            {
                listener.onSecondaryAdFailed();
            }
        });
        return banner;
    }
}
