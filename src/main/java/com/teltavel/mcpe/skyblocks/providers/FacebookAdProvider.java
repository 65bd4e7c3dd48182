/*
 * Adapts the Audience Network interstitial and banner to AdProvider. load creates an interstitial
 * for the placement id, forwards its loaded, error and dismissed events, and requests it. createAd
 * builds the banner, attaches a failure listener and starts its request.
 */
package com.teltavel.mcpe.skyblocks.providers;

import android.app.Activity;
import android.view.View;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.teltavel.mcpe.skyblocks.ads.AdProvider;

/**
 * Facebook Audience Network. createAd loads the banner it gives.
 */
public class FacebookAdProvider extends AdProvider
{
    private InterstitialAd interstitialAd;

    @Override
    public void load(Activity activity, String id)
    {
        // The placement id is passed to the constructor, and a new instance replaces any earlier
        // one on each load.
        interstitialAd = new InterstitialAd(activity, id);
        interstitialAd.setAdListener(new InterstitialAdListener()
        {
            @Override
            public void onAdLoaded()
            {
                listener.onAdReady();
            }

            @Override
            public void onError()
            {
                listener.onPrimaryAdFailed();
            }

            @Override
            public void onInterstitialDismissed()
            {
                listener.onAdDismissed();
            }
        });
        // Requested after the listener is set, so the load result always reaches it.
        interstitialAd.loadAd();
    }

    @Override
    public void show()
    {
        interstitialAd.show();
    }

    @Override
    public View createAd(Activity activity, String id)
    {
        // Like the interstitial, the banner takes its placement id at construction rather than
        // through a setter.
        AdView banner = new AdView(activity, id);
        banner.setAdListener(new com.facebook.ads.AdListener()
        {
            @Override
            public void onError()
            {
                listener.onSecondaryAdFailed();
            }
        });
        // Loaded here rather than by the screen, unlike the AdMob banner.
        banner.loadAd();
        return banner;
    }
}
