// Stand-in for StartApp's AdEventListener: the answer to a load, full-screen or banner.
package com.startapp.android.publish.adsCommon.adListeners;

public interface AdEventListener {
    /**
     * StartApp passes the Ad to both.
     */
    void onReceiveAd();

    void onFailedToReceiveAd();
}
