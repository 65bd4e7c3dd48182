// Stand-in for AppNext's full-screen ad: an empty placement id gets no fill, any other loads a
// placeholder; showing it shows nothing and answers closed.
package com.appnext.ads.interstitial;

import android.content.Context;

public class Interstitial {
    public interface Listener {
        void adLoaded();

        void adError(String error);

        void onAdClosed();
    }

    private final String placementId;
    private Listener listener;

    public Interstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (placementId.isEmpty()) {
            listener.adError("No Ads");
        } else {
            listener.adLoaded();
        }
    }

    public void showAd() {
        listener.onAdClosed();
    }
}
