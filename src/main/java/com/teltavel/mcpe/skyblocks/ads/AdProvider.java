/*
 * Base type for each ad network, so a screen can drive any network through load, show and createAd
 * alike.
 */
package com.teltavel.mcpe.skyblocks.ads;

import android.app.Activity;
import android.view.View;

/**
 * One ad network. load and show serve the primary (full-screen) ad; createAd gives the secondary
 * banner's view. Results go to listener, which the caller sets before either.
 */
public abstract class AdProvider
{
    /**
     * Null until the caller sets it; every provider callback calls it directly.
     */
    public AdListener listener;

    public abstract void load(Activity activity, String id);

    public abstract void show();

    public abstract View createAd(Activity activity, String id);
}
