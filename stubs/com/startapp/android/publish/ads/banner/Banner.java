// Stand-in for StartApp's banner view: an empty ad tag gets no fill and stays blank; any other shows
// the word "Ad".
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class Banner extends TextView {
    public Banner(Context context) {
        super(context);
    }

    public void loadAd(String adTag, AdEventListener listener) {
        if (adTag.isEmpty()) {
            listener.onFailedToReceiveAd();
        } else {
            setBackgroundColor(Color.GREEN);
            setText("Ad");
            listener.onReceiveAd();
        }
    }
}
