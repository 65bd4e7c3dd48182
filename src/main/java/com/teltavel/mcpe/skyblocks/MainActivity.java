/*
 * Lists the bundled mods and shows a full-screen ad between a tap on one and its detail screen.
 * The tapped position is stored so openItemActivity can send that mod's picture, description, tipo
 * and assets values as extras to ItemActivity. When SplashActivity's shared panel has ads on,
 * onCreate loads primary and banner ads, each walking a comma-separated list of networks and
 * moving on when one fails. Dismissing an ad reloads the primary chain from its first network
 * before the chosen mod opens, so a later tap has an ad to show.
 */
package com.teltavel.mcpe.skyblocks;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.teltavel.mcpe.skyblocks.adapter.ModAdapter;
import com.teltavel.mcpe.skyblocks.ads.AdListener;
import com.teltavel.mcpe.skyblocks.ads.AdProvider;
import com.teltavel.mcpe.skyblocks.providers.AdMobAdProvider;
import com.teltavel.mcpe.skyblocks.providers.AppNextAdProvider;
import com.teltavel.mcpe.skyblocks.providers.FacebookAdProvider;
import com.teltavel.mcpe.skyblocks.providers.StartAppAdProvider;
import com.teltavel.mcpe.skyblocks.model.Mod;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements AdListener
{
    private AdProvider adProvider;
    /**
     * Filled once by initMods and handed to the adapter; tap positions index into it.
     */
    private List<Mod> mods = null;
    /**
     * Position of the last tapped row, read by openItemActivity. It stays 0 until the first tap.
     */
    private int selectedModIndex;
    private RelativeLayout adContainer;
    /**
     * Index of the primary network in use. loadPrimaryAds sets it back to 0, and each failure
     * moves it on by one.
     */
    private int primaryIndex = 0;
    private int secondaryIndex = 0;
    /**
     * Parallel arrays from the panel's comma lists, null while no list is loaded. In that state a
     * tap throws on null and opens the mod directly.
     */
    private String[] primaryNetworks, primaryIds;
    private String[] secondaryNetworks, secondaryIds;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        initMods();

        adContainer = findViewById(R.id.relativeLayoutAd);

        RecyclerView recyclerViewMods = findViewById(R.id.recyclerView);
        // A grid with one column lays the mods out as a single vertical list.
        recyclerViewMods.setLayoutManager(new GridLayoutManager(this, 1));

        ModAdapter modAdapter = new ModAdapter(mods);
        recyclerViewMods.setAdapter(modAdapter);
        modAdapter.setOnItemClickListener(new ModAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(final int position, View view)
            {
                // Stored before the ad is shown, so the detail screen opened after dismissal
                // matches this row.
                selectedModIndex = position;
                // Any exception skips the ad and opens the mod at once. This covers null arrays
                // and an index past the last network.
                try
                {
                    showProviderAd(primaryNetworks[primaryIndex]);
                }
                catch (Exception e)
                {
                    openItemActivity();
                }
            }
        });

        // With no panel or with ads off, nothing loads and every tap goes straight to
        // ItemActivity.
        if (SplashActivity.panel != null && SplashActivity.panel.isAdsEnabled())
        {
            loadPrimaryAds();
            loadSecondaryAds();
        }
    }

    private void initMods()
    {
        // The null check keeps the list from being built twice if this runs again.
        if (mods == null)
        {
            mods = new ArrayList<>();
            // All three entries share the same fourth value and differ in picture, description
            // resource and zip asset name.
            mods.add(new Mod("SkyBlock [Survival]", R.drawable.mod, getResources().getString(R.string.description_1), "MAPA", "map.zip"));
            mods.add(new Mod("Multiple Skyblocks [Survival]", R.drawable.mod2, getResources().getString(R.string.description_2), "MAPA", "map2.zip"));
			mods.add(new Mod("Halo Variant Sky Blocks [Survival]", R.drawable.mod3, getResources().getString(R.string.description_3), "MAPA", "map3.zip"));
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
                // No list means no ad: the arrays stay null and taps open the mod directly.
                return;
            }

            primaryNetworks = SplashActivity.panel.getPrimaryNetworks().split(",");
            primaryIds = SplashActivity.panel.getPrimaryIds().split(",");
            // Reset so that each reload, including the one after a dismissed ad, starts again at
            // the first network.
            primaryIndex = 0;

            try
            {
                startAdProvider(primaryNetworks[0], primaryIds[0]);
            } catch (ArrayIndexOutOfBoundsException aioobe)
            {
                aioobe.printStackTrace();
                // Reached when a list holds only commas. In onCreate, selectedModIndex is still 0,
                // so the first mod opens without any tap.
                openItemActivity();
            }
        } else
        {
            openItemActivity();
        }
    }

    /**
     * Builds the provider for one network and starts loading id. A failure comes back through
     * onPrimaryAdFailed, which calls this again with the next entry.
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

        adProvider.listener = this;
        adProvider.load(this, id);
    }

    /**
     * Shows whatever provider startAdProvider created last. It does not check that the load
     * completed.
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
     * A loaded ad waits for the next tap.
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
            // Once the index is past the last entry, no ad is left, and the next tap finds none and
            // opens the detail screen.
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
            // Steps to the next banner network. Past the end the exception is logged and no more
            // banners are tried.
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
        // Reloads a primary ad before leaving, so the next tap after returning has one to show.
        loadPrimaryAds();
        openItemActivity();
    }

    private void openItemActivity()
    {
        Intent intent = new Intent(this, ItemActivity.class);
        intent.putExtra("picture", mods.get(selectedModIndex).getPicture());
        intent.putExtra("descripcion", mods.get(selectedModIndex).getDescription());
        intent.putExtra("tipo", mods.get(selectedModIndex).getTipo());
        intent.putExtra("assets", mods.get(selectedModIndex).getAssets());


        // This screen is not finished, so back from ItemActivity returns to the list, and each tap
        // opens a new detail screen.
        startActivity(intent);
    }

    private void loadSecondaryAds()
    {
        // Starts the banner chain over at the first entry.
        secondaryIndex = 0;
        // No secondary ads
        if (SplashActivity.panel.getSecondaryNetworks() == null || SplashActivity.panel.getSecondaryNetworks().equals("")
                || SplashActivity.panel.getSecondaryIds() == null || SplashActivity.panel.getSecondaryIds().equals(""))
        {
            return;
        }

        // Split like the primary lists. A value made only of commas gives an empty array, so index
        // 0 below throws and no banner is added.
        secondaryNetworks = SplashActivity.panel.getSecondaryNetworks().split(",");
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
        // A separate local provider for each banner, apart from the field used for full-screen
        // ads.
        AdProvider adProvider;

        // A name outside the four cases adds nothing and reports no failure, which ends the banner
        // chain.
        switch (provider)
        {
            case "admob":
                adProvider = new AdMobAdProvider();
                adProvider.listener = this;
                // Only the AdMob view is cast to AdView and loaded here with a request built in
                // place. The other networks' views are added as createAd returns them.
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
