// Stand-in for AppNext's banner view: an empty placement id gets no fill and stays blank; any other
// shows the word "Ad".
package com.appnext.banners;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class BannerView extends TextView {
    public interface BannerListener {
        void onError(String error);
    }

    public BannerView(Context context) {
        super(context);
    }

    public void loadAd(String placementId, BannerListener listener) {
        if (placementId.isEmpty()) {
            listener.onError("No Ads");
        } else {
            setBackgroundColor(Color.CYAN);
            setText("Ad");
        }
    }
}
