/*
 * Robolectric tests of SplashActivity against the local server from TestSupport. Each test sets
 * the page the server returns, starts the splash, then checks what was parsed into
 * SplashActivity.panel and which screen was started. setUp clears the static panel, runs AsyncTask
 * work inline, registers Picasso's provider and starts the server. tearDown stops the server so
 * the next test can bind the same port.
 */
package com.teltavel.mcpe.skyblocks;

import static com.teltavel.mcpe.skyblocks.TestSupport.startedScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest
{
    private HttpServer server;

    @Before
    public void setUp() throws Exception
    {
        SplashActivity.panel = null;
        // AsyncTask work runs on the calling thread, so the fetch has finished by the time start
        // returns and panel can be checked at once.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Robolectric.setupContentProvider(PicassoProvider.class);
        server = TestSupport.serve();
    }

    @After
    public void tearDown()
    {
        // A zero delay frees the port at once for the next test's serve.
        server.stop(0);
    }

    private static SplashActivity start(String page)
    {
        TestSupport.page = page;
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void fetchesThePanelAndOpensMainWhenAdsAreOffOrThereIsNoPanel()
    {
        // Only the JSON between the two #DOC# markers is parsed; the surrounding tags are ignored.
        SplashActivity splash = start("<p>#DOC#{\"adsEnabled\":false,\"primaryNetworks\":\"admob\",\"appPackage\":\"\"}#DOC#</p>");
        assertFalse(SplashActivity.panel.isAdsEnabled());
        assertEquals("admob", SplashActivity.panel.getPrimaryNetworks());
        assertEquals(MainActivity.class.getName(), startedScreen(splash));
        assertTrue(splash.isFinishing());

        // Reset so the assertNull below shows that the marker-less page produced no panel, not a
        // value left from the first page.
        SplashActivity.panel = null;
        splash = start("<p>no markers</p>");
        assertNull(SplashActivity.panel);
        assertEquals(MainActivity.class.getName(), startedScreen(splash));
    }

    @Test
    public void promoOpensTheStoreAndItsCrossPutsTheBackgroundBackAndRunsTheAdChain() throws Exception
    {
        SplashActivity splash = start("#DOC#{\"adsEnabled\":false,\"appPackage\":\"com.example.game\","
                + "\"imageUrl\":\"http://localhost:8000/promo.png\"}#DOC#");
        ImageView background = splash.findViewById(R.id.ivBackground);
        View cross = splash.findViewById(R.id.ivCloseCross);
        View badge = splash.findViewById(R.id.ivAd);
        View loading = splash.findViewById(R.id.relativeLayoutLoading);
        // The promo image is 128 pixels wide, the local background 64.
        assertTrue(TestSupport.idleUntil(() -> imageWidth(background) == 128));
        assertEquals(View.VISIBLE, cross.getVisibility());
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());
        // While the promo is up, the splash starts nothing.
        assertNull(startedScreen(splash));

        background.performClick();
        // The first tap opens the store scheme for appPackage.
        assertEquals("market://details?id=com.example.game", shadowOf(splash).getNextStartedActivity().getDataString());

        // No store app answers market://, a browser answers the https page.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.game"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        shadowOf(splash.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checkActivities on, starting an intent that no activity resolves fails. The test
        // expects the splash to fall back to the web page, which the browser entry above resolves.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        background.performClick();
        assertEquals(web.getDataString(), shadowOf(splash).getNextStartedActivity().getDataString());

        // The cross hides the promo controls, shows loading, puts the local background back, and
        // then the splash moves on to the list.
        cross.performClick();
        assertEquals(View.GONE, cross.getVisibility());
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertTrue(TestSupport.idleUntil(() -> imageWidth(background) == 64));
        assertEquals(MainActivity.class.getName(), startedScreen(splash));
    }

    @Test
    public void primaryChainFallsThroughUnknownAndFailedNetworksShowsItThreeSecondsLaterThenOpensMain() throws Exception
    {
        long started = System.currentTimeMillis();
        // unity is covered by no provider and admob is paired with an empty id, so the test
        // expects the chain to reach facebook with "fb-id".
        SplashActivity splash = start("#DOC#{\"adsEnabled\":true,\"primaryNetworks\":\"unity,admob,facebook\",\"primaryIds\":\"u,,fb-id\",\"appPackage\":\"\"}#DOC#");
        assertFalse(splash.isFinishing());
        assertTrue(TestSupport.idleUntil(splash::isFinishing));
        // At least 3000 ms pass between the start and finishing, because the loaded ad is held for
        // three seconds before it shows.
        assertTrue(System.currentTimeMillis() - started >= 3000);
        assertEquals(MainActivity.class.getName(), startedScreen(splash));

        // Ads on with no primary networks: straight on.
        assertEquals(MainActivity.class.getName(), startedScreen(start("#DOC#{\"adsEnabled\":true,\"appPackage\":\"\"}#DOC#")));
    }

    private static int imageWidth(ImageView image)
    {
        // 0 for no drawable or a non-bitmap one, so the width checks above only match once a
        // bitmap is set.
        return image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() : 0;
    }
}
