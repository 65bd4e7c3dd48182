/*
 * First screen: it fetches a remote configuration, stores it in the static panel that the other
 * activities read, and decides what to show before MainActivity. If the fetch fails, or ads are
 * off, it opens MainActivity at once. If the configuration has no app package, it walks the
 * comma-separated primary network list until an ad loads, waits three seconds, shows the ad, and
 * opens MainActivity when it closes. With an app package set, it first shows a promotional image
 * that opens the store listing when tapped, and starts the ad chain only after the close cross is
 * pressed. Offline, it shows a message and stays here.
 */
package com.teltavel.mcpe.skyblocks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.android.gms.ads.MobileAds;
import com.teltavel.mcpe.skyblocks.ads.AdListener;
import com.teltavel.mcpe.skyblocks.ads.AdProvider;
import com.teltavel.mcpe.skyblocks.providers.AdMobAdProvider;
import com.teltavel.mcpe.skyblocks.providers.AppNextAdProvider;
import com.teltavel.mcpe.skyblocks.providers.FacebookAdProvider;
import com.teltavel.mcpe.skyblocks.providers.StartAppAdProvider;
import com.teltavel.mcpe.skyblocks.utils.NetworkUtils;
import com.teltavel.mcpe.skyblocks.model.PanelEntity;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.lang.reflect.Type;

import org.jsoup.Jsoup;

public class SplashActivity extends Activity implements AdListener {

    /**
     * Set by the background fetch and read by MainActivity and ItemActivity. It stays null when
     * the fetch fails, which turns ads off in all three screens.
     */
    static PanelEntity panel;
    private AdProvider adProvider;
    private RelativeLayout loadingLayout;
    private int primaryIndex = 0;
    private String[] primaryNetworks, primaryIds;
    /**
     * Ensures only the first onAdReady schedules the delayed show.
     */
    private boolean timerPending = true;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so these steps run ahead of
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        loadingLayout = findViewById(R.id.relativeLayoutLoading);

        // Starts the ad SDKs before any provider loads, using app ids from string resources.
        MobileAds.initialize(this, getResources().getString(R.string.admob_id));
        StartAppSDK.init(this, getResources().getString(R.string.startapp_id),
                true);
        StartAppAd.disableSplash();
        // Offline, no fetch runs and nothing else is scheduled, so the screen stays on the
        // message.
        if (NetworkUtils.isOffline()) {
            Toast.makeText(
                    this,
                    "There is an internet error connection. Please restart the app.",
                    Toast.LENGTH_LONG).show();
        } else {
            try {
                // The fetch runs off the main thread. Its result arrives in onPostExecute, which
                // passes it to showPanel.
                new PanelFetchTask().execute(getString(R.string.page_url));
            } catch (Exception ex) {
                openMainActivity();
                ex.printStackTrace();
            }
        }
    }

    private void openMainActivity() {
        Intent mainIntent = new Intent(getApplicationContext(),
                MainActivity.class);
        startActivity(mainIntent);
        // finish stops back from MainActivity returning to the splash.
        finish();
    }

    private void loadAds() {
        if (panel != null && panel.isAdsEnabled()) {
            // No primary ads
            if (panel.getPrimaryNetworks() == null || panel.getPrimaryNetworks().equals("")
                    || panel.getPrimaryIds() == null || panel.getPrimaryIds().equals("")) {
                // With no list configured there is nothing to wait for, so the app moves on at
                // once.
                openMainActivity();
                return;
            }

            // Parallel arrays: entry i of the networks is loaded with entry i of the ids. A value
            // made only of commas splits to an empty array, so index 0 throws and the catch opens
            // MainActivity.
            primaryNetworks = panel.getPrimaryNetworks().split(",");
            primaryIds = panel.getPrimaryIds().split(",");

            try {
                startAdProvider(primaryNetworks[0], primaryIds[0]);
            } catch (ArrayIndexOutOfBoundsException aioobe) {
                aioobe.printStackTrace();
                openMainActivity();
            }
        } else {
            openMainActivity();
        }
    }

    /**
     * Creates one network's provider and starts loading. The outcome returns as onAdReady or
     * onPrimaryAdFailed.
     */
    private void startAdProvider(String provider, String id) {
        switch (provider) {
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
     * Called only from DelayTask after onAdReady. By then primaryIndex rests on a known network
     * whose provider is in adProvider, because unknown names advance the index in startAdProvider.
     */
    private void showProviderAd(String provider) {
        switch (provider) {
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

    @Override
    public void onPrimaryAdFailed() {
        // Load next primary ad
        try {
            // Each failure moves one entry on, and past the last one the catch opens MainActivity,
            // so the splash never waits on an exhausted chain. For example, with networks
            // "facebook,admob", one failure from each raises the index to 2 and the app continues.
            primaryIndex++;
            startAdProvider(primaryNetworks[primaryIndex],
                    primaryIds[primaryIndex]);
        } catch (ArrayIndexOutOfBoundsException aioobe) {
            openMainActivity();
            aioobe.printStackTrace();
        }
    }

    @Override
    public void onAdReady() {
        // Show the loaded ad once, after a short delay
        if (timerPending) {
            // Cleared before scheduling, so a second ready callback starts no second timer.
            timerPending = false;
            // The argument is in milliseconds: 3000 gives three seconds before the ad shows.
            new DelayTask().execute(3000);
        }
    }

    @Override
    public void onAdDismissed() {
        openMainActivity();
    }

    /**
     * The splash has no banners, so secondary failures need no handling.
     */
    @Override
    public void onSecondaryAdFailed() {
    }

    private class DelayTask extends AsyncTask<Integer, Void, String> {

        @Override
        protected String doInBackground(Integer... delay) {
            // doInBackground only starts a separate thread and returns at once. The sleep runs on
            // that thread, and the show is posted back to the UI thread, where views must be
            // touched.
            final int delayValue = delay[0];
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(delayValue);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // panel is non-null here, because onAdReady only follows loadAds,
                            // which checked it. If ads are off, the user goes straight on.
                            if (panel.isAdsEnabled()) {
                                showProviderAd(primaryNetworks[primaryIndex]);
                            } else {
                                openMainActivity();
                            }
                        }
                    });
                }
            }).start();
            return null;
        }
    }

    private class PanelFetchTask extends AsyncTask<String, String, PanelEntity> {

        @Override
        protected PanelEntity doInBackground(String... param) {
            return fetchPanel(param);
        }

        @Override
        protected void onPostExecute(PanelEntity panel) {
            showPanel(panel);
        }

        protected PanelEntity fetchPanel(String... param) {
            try {
                // Downloads the page as plain text with a 10-second timeout. The JSON sits after
                // the first #DOC# marker, so piece 1 of the split is parsed. For text like
                // abc#DOC#{...}#DOC#, piece 1 is the JSON; with no marker, index 1 throws and null
                // is returned.
                String html = Jsoup.connect(param[0])
                        .data("query", "JavaScript")
                        .userAgent("Firefox").ignoreContentType(true).timeout(10 * 1000)
                        .get().text();
                String data = html.split("#DOC#")[1];

                Type type = new TypeToken<PanelEntity>() {
                }.getType();
                // Assigns the static field, since no local of that name exists here, so other
                // activities see the parsed configuration.
                panel = new Gson().fromJson(data, type);

                return panel;
            } catch (Exception ex) {
                // Any download, marker or parse failure yields null, which showPanel passes on to
                // loadAds.
                return null;
            }
        }

        protected void showPanel(PanelEntity panel) {
            super.onPostExecute(panel);

            // The parameter hides the static field. With no configuration or an empty app package
            // the promotion is skipped, and loadAds then opens MainActivity at once if panel is
            // null.
            if (panel == null || panel.getAppPackage().length() == 0) {
                loadAds();
                return;
            }

            // Hides the loading view and shows the promotion image, its close cross and the ad
            // image.
            loadingLayout.setVisibility(View.GONE);

            final ImageView closeCross = findViewById(R.id.ivCloseCross);
            final ImageView background = findViewById(R.id.ivBackground);

            Picasso.get().load(panel.getImageUrl())
                    .into(background);
            final ImageView ad = findViewById(R.id.ivAd);
            closeCross.setVisibility(View.VISIBLE);
            ad.setVisibility(View.VISIBLE);

            background.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The market scheme opens the store app. If no app handles it,
                        // startActivity throws and the catch opens the web store page instead.
                        Uri uri = Uri.parse("market://details?id="
                                + SplashActivity.panel.getAppPackage());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        // Fall back to the web store page
                        Uri uri = Uri
                                .parse("https://play.google.com/store/apps/details?id="
                                        + SplashActivity.panel.getAppPackage());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                }
            });

            closeCross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing the promotion restores the default background and the loading view,
                    // then starts the same ad chain as the no-promotion path.
                    closeCross.setVisibility(View.GONE);
                    ad.setVisibility(View.GONE);

                    Picasso.get().load(R.drawable.background)
                            .into(background);

                    loadingLayout.setVisibility(View.VISIBLE);

                    loadAds();
                }
            });
        }
    }
}
