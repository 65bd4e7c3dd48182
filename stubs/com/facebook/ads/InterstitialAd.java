// Stand-in for Facebook Audience Network's full-screen ad: an empty placement id gets no fill, any
// other loads a placeholder; showing it shows nothing and answers closed.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    private final String placementId;
    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Answers before loadAd returns; Audience Network answers later, asynchronously.
     */
    public void loadAd() {
        if (placementId.isEmpty()) {
            adListener.onError();
        } else {
            adListener.onAdLoaded();
        }
    }

    public void show() {
        adListener.onInterstitialDismissed();
    }
}
