// Stand-in for AdMob's full-screen ad: an empty unit id gets no fill, any other loads a placeholder;
// showing it shows nothing and answers closed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId = "";
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Answers before loadAd returns, unlike AdMob, whose answer comes later.
     */
    public void loadAd(AdRequest request) {
        if (adUnitId.isEmpty()) {
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        } else {
            adListener.onAdLoaded();
        }
    }

    public void show() {
        adListener.onAdClosed();
    }
}
