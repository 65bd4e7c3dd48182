/*
 * Callbacks an AdProvider sends to its screen about its full-screen and banner ads.
 */
package com.teltavel.mcpe.skyblocks.ads;

/**
 * What a screen hears from its ad providers.
 */
public interface AdListener
{
    void onAdReady();

    void onPrimaryAdFailed();

    void onSecondaryAdFailed();

    void onAdDismissed();
}
