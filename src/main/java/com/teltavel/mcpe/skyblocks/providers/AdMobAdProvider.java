/*
 * Adapts the AdMob interstitial and banner to AdProvider by turning each SDK callback into one
 * AdListener call. load creates and requests a new interstitial, and show displays it. createAd
 * builds a banner whose only reported event is a load failure.
 */
package com.teltavel.mcpe.skyblocks.providers;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.AdView;
import com.teltavel.mcpe.skyblocks.ads.AdProvider;

/**
 * AdMob. The banner that createAd gives is loaded by the screen that adds it, with loadAd.
 */
public class AdMobAdProvider extends AdProvider
{
    private InterstitialAd interstitialAd;

    @Override
    public void load(Activity activity, String id)
    {
        // A new InterstitialAd on every load replaces the previous one, so show acts on the latest
        // load.
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(id);
        // The listener is attached before loadAd, so a fast load or failure is not missed.
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                listener.onAdReady();
            }

            @Override
            public void onAdFailedToLoad(int errorCode)
            {
                // Every error code maps to the same primary failure; the code itself is dropped.
                listener.onPrimaryAdFailed();
            }

            @Override
            public void onAdClosed()
            {
                // Closing the shown interstitial is the only path to onAdDismissed here.
                listener.onAdDismissed();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void show()
    {
        interstitialAd.show();
    }

    @Override
    public View createAd(Activity activity, String id)
    {
        AdView banner = new AdView(activity);
        banner.setAdUnitId(id);
        banner.setAdListener(new com.google.android.gms.ads.AdListener()
        {
            @Override
            public void onAdFailedToLoad(int errorCode)
            {
                // Only failure is reported; a successful banner load sends nothing to the
                // listener.
                listener.onSecondaryAdFailed();
            }
        });
        return banner;
    }
}
