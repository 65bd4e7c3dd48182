// Stand-in for AdMob's banner view (obfuscated name, loadAd as a): an empty unit id gets no fill and
// stays blank; any other shows the word "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class e_2 extends TextView {
    private String adUnitId = "";
    private AdListener adListener;

    public e_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void a(AdRequest request) {
        if (adUnitId.isEmpty()) {
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        } else {
            setBackgroundColor(Color.YELLOW);
            setText("Ad");
        }
    }
}
