// Stand-in for Facebook Audience Network's banner view: an empty placement id gets no fill and stays
// blank; any other shows the word "Ad".
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class AdView extends TextView {
    private final String placementId;
    private AdListener adListener;

    public AdView(Context context, String placementId) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        if (placementId.isEmpty()) {
            adListener.onError();
        } else {
            // Filling calls no listener, unlike Audience Network, which calls onAdLoaded.
            setBackgroundColor(Color.BLUE);
            setTextColor(Color.WHITE);
            setText("Ad");
        }
    }
}
