// Stand-in for Facebook Audience Network's AdListener: every ad answers a failed load.
package com.facebook.ads;

public interface AdListener {
    /**
     * Audience Network's onError also receives the Ad and an AdError.
     */
    void onError();
}
