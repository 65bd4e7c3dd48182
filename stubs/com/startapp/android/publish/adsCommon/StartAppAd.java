// Stand-in for StartApp's full-screen ad: an empty ad tag gets no fill, any other loads a placeholder;
// showing it shows nothing and answers hidden. There is no splash ad to disable.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public void loadAd(String adTag, AdEventListener listener) {
        if (adTag.isEmpty()) {
            listener.onFailedToReceiveAd();
        } else {
            listener.onReceiveAd();
        }
    }

    public void showAd(AdDisplayListener listener) {
        listener.adHidden();
    }
}
