/*
 * Plain holder with getters only: every field is written by Gson through reflection, and absent
 * keys keep Java defaults. For the lists, "admob,facebook" with ",fb-id" pairs admob with an empty
 * id and facebook with "fb-id".
 */
package com.teltavel.mcpe.skyblocks.model;

/**
 * The panel fetched by SplashActivity: Gson fills it from the JSON between the page's "#DOC#"
 * markers, one JSON key per field. Network and id lists are comma-separated and pair by position.
 */
public class PanelEntity
{
    /**
     * False when the key is absent, so a panel that leaves it out runs without ads.
     */
    private boolean adsEnabled;
    /**
     * This and the other String fields stay null when their key is absent from the JSON.
     */
    private String primaryNetworks;
    private String primaryIds;
    private String secondaryNetworks;
    private String secondaryIds;
    /**
     * The promoted app's package. Empty when the panel has no promo.
     */
    private String appPackage;
    private String imageUrl;

    public boolean isAdsEnabled()
    {
        return adsEnabled;
    }

    public String getPrimaryNetworks()
    {
        return primaryNetworks;
    }

    public String getPrimaryIds()
    {
        return primaryIds;
    }

    public String getSecondaryNetworks()
    {
        return secondaryNetworks;
    }

    public String getSecondaryIds()
    {
        return secondaryIds;
    }

    public String getAppPackage()
    {
        return appPackage;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }
}
