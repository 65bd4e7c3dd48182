// Stand-in for AdMob's MobileAds (obfuscated initialize): there is no ad service to start.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void a(Context context, String appId) {
    }
}
