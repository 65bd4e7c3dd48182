// Stand-in for Facebook Audience Network's InterstitialAdListener: a full-screen ad also answers loaded and
// closed.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    /**
     * Audience Network's callbacks also receive the Ad.
     */
    void onAdLoaded();

    void onInterstitialDismissed();
}
