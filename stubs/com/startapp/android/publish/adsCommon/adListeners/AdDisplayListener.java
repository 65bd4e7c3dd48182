// Stand-in for StartApp's AdDisplayListener: a shown full-screen ad answers hidden.
package com.startapp.android.publish.adsCommon.adListeners;

public interface AdDisplayListener {
    /**
     * StartApp's listener also answers displayed, clicked and not displayed.
     */
    void adHidden();
}
