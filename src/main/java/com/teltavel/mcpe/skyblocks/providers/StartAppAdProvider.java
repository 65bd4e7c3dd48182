/*
 * Adapts StartApp to AdProvider. Unlike the other providers, load only reports ready or failed.
 * The dismissal callback is attached in show through a display listener, so onAdDismissed follows
 * only an ad displayed by show.
 */
package com.teltavel.mcpe.skyblocks.providers;

import android.app.Activity;
import android.view.View;

import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.teltavel.mcpe.skyblocks.ads.AdProvider;

/**
 * StartApp. The id is the ad tag; createAd loads the banner it gives.
 */
public class StartAppAdProvider extends AdProvider
{
    private StartAppAd startAppAd;

    @Override
    public void load(Activity activity, String id)
    {
        // A new StartAppAd per load; the ad tag is passed to loadAd rather than to the
        // constructor.
        startAppAd = new StartAppAd(activity);
        startAppAd.loadAd(id, new AdEventListener()
        {
            @Override
            public void onReceiveAd()
            {
                listener.onAdReady();
            }

            @Override
            public void onFailedToReceiveAd()
            {
                listener.onPrimaryAdFailed();
            }
        });
    }

    @Override
    public void show()
    {
        // The display listener is the only place dismissal is reported, so a screen waiting to
        // move on depends on this call having been made.
        startAppAd.showAd(new AdDisplayListener()
        {
            @Override
            public void adHidden()
            {
                listener.onAdDismissed();
            }
        });
    }

    @Override
    public View createAd(Activity activity, String id)
    {
        Banner banner = new Banner(activity);
        // The banner requests its ad here, before it is added to any layout.
        banner.loadAd(id, new AdEventListener()
        {
            // Success is deliberately silent; as with the other banners, only failure reaches the
            // listener.
            @Override
            public void onReceiveAd()
            {
            }

            @Override
            public void onFailedToReceiveAd()
            {
                listener.onSecondaryAdFailed();
            }
        });
        return banner;
    }
}
