// Stand-in for AdMob's banner view: an empty unit id gets no fill and stays blank; any other shows the word "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class AdView extends TextView {
    private String adUnitId = "";
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId.isEmpty()) {
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        } else {
            // Filling calls no listener, unlike AdMob, which calls onAdLoaded.
            setBackgroundColor(Color.YELLOW);
            setText("Ad");
        }
    }
}
