/*
 * Shows one mod's picture and description, received as intent extras, and puts a full-screen ad in
 * front of its install button. In onCreate, if SplashActivity's shared panel has ads on, it loads
 * a primary ad from a comma-separated list of networks and moves to the next entry each time one
 * fails. It fills a banner container from a second list in the same way. Pressing install shows
 * the current primary ad. When that ad is dismissed, or when showing one throws, InstallActivity
 * starts with the "tipo" and "assets" extras carried over and this screen finishes.
 */
package com.teltavel.mcpe.skyblocks;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.teltavel.mcpe.skyblocks.ads.AdListener;
import com.teltavel.mcpe.skyblocks.ads.AdProvider;
import com.teltavel.mcpe.skyblocks.providers.AdMobAdProvider;
import com.teltavel.mcpe.skyblocks.providers.AppNextAdProvider;
import com.teltavel.mcpe.skyblocks.providers.FacebookAdProvider;
import com.teltavel.mcpe.skyblocks.providers.StartAppAdProvider;

public class ItemActivity extends AppCompatActivity implements AdListener
{
    /**
     * Holds the full-screen provider for the entry at primaryIndex. Banners use their own local
     * providers and never replace it.
     */
    private AdProvider adProvider;
    private RelativeLayout adContainer;
    /**
     * Position in primaryNetworks and primaryIds of the network being loaded or shown. It only
     * grows, and once it passes the end every install press takes the exception path.
     */
    private int primaryIndex = 0;
    private int secondaryIndex = 0;
    /**
     * Parallel arrays split from the panel's comma lists: entry i of the network names goes with
     * entry i of the ids. Both stay null when the panel has no primary list, so an install press
     * throws on null and goes straight to InstallActivity.
     */
    private String[] primaryNetworks, primaryIds;
    private String[] secondaryNetworks, secondaryIds;
    /**
     * Read in onCreate and handed on unchanged to InstallActivity.
     */
    private String assetsPath;
    private String tipo;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item);

        adContainer = findViewById(R.id.relativeLayoutAd);

        String descripcion = getIntent().getStringExtra("descripcion");
        TextView descripcion_tv = findViewById(R.id.textView);
        descripcion_tv.setText(descripcion);

        // Falls back to the default mod drawable when the extra is absent.
        int picture = getIntent().getIntExtra("picture", R.drawable.mod);
        ImageView picture_iv = findViewById(R.id.ivShow);
        picture_iv.setImageResource(picture);
        
        tipo = getIntent().getStringExtra("tipo");
		assetsPath = getIntent().getStringExtra("assets");        

        Button buttonInstall = findViewById(R.id.buttonInstall);
        buttonInstall.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Any exception counts here: null arrays when no list was loaded, or an index past
                // the end after every network failed. Both skip the ad and continue to
                // InstallActivity.
                try
                {
                    showProviderAd(primaryNetworks[primaryIndex]);
                }
                catch (Exception e)
                {
                    openInstallActivity();
                }
            }
        });

        // Ads load only when a panel was fetched and has ads on. Otherwise both arrays stay null
        // and the install button always goes straight through.
        if (SplashActivity.panel != null && SplashActivity.panel.isAdsEnabled())
        {
            loadPrimaryAds();
            loadSecondaryAds();
        }
    }
    
    private void loadPrimaryAds()
    {
        if (SplashActivity.panel != null && SplashActivity.panel.isAdsEnabled())
        {
            // No primary ads
            if (SplashActivity.panel.getPrimaryNetworks() == null || SplashActivity.panel.getPrimaryNetworks().equals("")
                    || SplashActivity.panel.getPrimaryIds() == null || SplashActivity.panel.getPrimaryIds().equals(""))
            {
                // Returns without loading and leaves primaryNetworks null, so install presses skip
                // the ad.
                return;
            }

            // String.split drops trailing empty pieces, so a value made only of commas, such as
            // ",,", yields an empty array and index 0 below throws.
            primaryNetworks = SplashActivity.panel.getPrimaryNetworks().split(",");
            primaryIds = SplashActivity.panel.getPrimaryIds().split(",");

            try
            {
                startAdProvider(primaryNetworks[0], primaryIds[0]);
            } catch (ArrayIndexOutOfBoundsException aioobe)
            {
                aioobe.printStackTrace();
                // With an empty array no ad can load, so this leaves the item screen at once for
                // InstallActivity.
                openInstallActivity();
            }
        } else
        {
            openInstallActivity();
        }
    }

    /**
     * Creates the provider for one network name and starts loading id. Results come back through
     * this activity's AdListener callbacks.
     */
    private void startAdProvider(String provider, String id)
    {
        switch (provider)
        {
            case "admob":
                adProvider = new AdMobAdProvider();
                break;

            case "facebook":
                adProvider = new FacebookAdProvider();
                break;

            case "startapp":
                adProvider = new StartAppAdProvider();
                break;

            case "appnext":
                adProvider = new AppNextAdProvider();
                break;

            default:
                // A network this app doesn't know can't load, so the chain moves to the next one.
                onPrimaryAdFailed();
                return;
        }

        // The listener is set before load so that callbacks raised by the load reach this
        // activity.
        adProvider.listener = this;
        adProvider.load(this, id);
    }

    /**
     * Each known name calls show on the provider that startAdProvider created last. Nothing here
     * checks that the load has finished.
     */
    private void showProviderAd(String provider)
    {
        switch (provider)
        {
            case "admob":
                adProvider.show();
                break;

            case "facebook":
                adProvider.show();
                break;

            case "startapp":
                adProvider.show();
                break;

            case "appnext":
                adProvider.show();
                break;
        }
    }

    /**
     * Nothing happens on load; the ad waits until install is pressed.
     */
    @Override
    public void onAdReady()
    {
    }

    @Override
    public void onPrimaryAdFailed()
    {
        // Load next primary ad
        try
        {
            // Once the index passes the last entry, no ad is left, and the next press on install
            // goes straight on. With two networks, the second failure reaches index 2 and ends the
            // chain.
            primaryIndex++;
            startAdProvider(primaryNetworks[primaryIndex], primaryIds[primaryIndex]);
        }
        catch (ArrayIndexOutOfBoundsException aioobe)
        {
            aioobe.printStackTrace();
        }
    }

    @Override
    public void onSecondaryAdFailed()
    {
        try
        {
            // Moves to the next banner network after one fails. Past the last entry the exception
            // is logged, the chain stops, and views added earlier stay in the container.
            secondaryIndex++;
            addBannerAd(secondaryNetworks[secondaryIndex], secondaryIds[secondaryIndex]);
        } catch (ArrayIndexOutOfBoundsException aioobe)
        {
            aioobe.printStackTrace();
        }
    }

    @Override
    public void onAdDismissed()
    {
        // Once the interstitial closes, the user continues to the install screen.
        openInstallActivity();
    }

    private void openInstallActivity()
    {
        Intent intent = new Intent(this, InstallActivity.class);
        
        intent.putExtra("tipo",tipo);
        intent.putExtra("assets", assetsPath);

        startActivity(intent);
        // finish removes this screen from the back stack, so pressing back in InstallActivity does
        // not return here.
        finish();
    }

    private void loadSecondaryAds()
    {
        // Restarts the banner chain at the first network.
        secondaryIndex = 0;
        // No secondary ads
        if (SplashActivity.panel.getSecondaryNetworks() == null || SplashActivity.panel.getSecondaryNetworks().equals("")
                || SplashActivity.panel.getSecondaryIds() == null || SplashActivity.panel.getSecondaryIds().equals(""))
        {
            return;
        }

        secondaryNetworks = SplashActivity.panel.getSecondaryNetworks().split(",");
        // Paired by index like the primary arrays. If the ids list is shorter than the networks
        // list, the lookup throws when the chain reaches the missing id, and the chain ends there.
        secondaryIds = SplashActivity.panel.getSecondaryIds().split(",");

        try
        {
            addBannerAd(secondaryNetworks[0], secondaryIds[0]);
        } catch (ArrayIndexOutOfBoundsException aioobe)
        {
            aioobe.printStackTrace();
        }
    }

    private void addBannerAd(String provider, String id)
    {
        // This local variable hides the field, so a banner never replaces the full-screen ad's
        // provider.
        AdProvider adProvider;

        // A name outside the four cases adds no view and reports no failure, so the banner chain
        // stops there.
        switch (provider)
        {
            case "admob":
                adProvider = new AdMobAdProvider();
                adProvider.listener = this;
                // Only this case makes a request here: the AdMob view is cast to AdView and loaded
                // with a request built in place. The other networks' views are added exactly as
                // createAd returns them.
                AdView amAd = (AdView) adProvider.createAd(this, id);
                AdRequest request = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build();
                amAd.loadAd(request);
                adContainer.addView(amAd);
                break;

            case "facebook":
                adProvider = new FacebookAdProvider();
                adProvider.listener = this;
                adContainer.addView(adProvider.createAd(this, id));
                break;

            case "startapp":
                adProvider = new StartAppAdProvider();
                adProvider.listener = this;
                adContainer.addView(adProvider.createAd(this, id));
                break;

            case "appnext":
                adProvider = new AppNextAdProvider();
                adProvider.listener = this;
                adContainer.addView(adProvider.createAd(this, id));
                break;
        }
    }
}
