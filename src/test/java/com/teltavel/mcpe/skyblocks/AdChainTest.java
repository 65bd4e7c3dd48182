package com.teltavel.mcpe.skyblocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.appnext.banners.BannerView;
import com.google.android.gms.ads.e_2;
import com.google.gson.Gson;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;
import com.teltavel.mcpe.skyblocks.model.PanelEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class AdChainTest
{
    @Before
    public void setUp()
    {
        SplashActivity.panel = null;
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static PanelEntity panel(String json)
    {
        return new Gson().fromJson(json, PanelEntity.class);
    }

    private static String startedScreen(Activity activity)
    {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void splashFallsToTheNextNetworkShowsItsAdThreeSecondsLaterAndOpensMainWhenItCloses() throws Exception
    {
        Robolectric.setupContentProvider(PicassoProvider.class);
        HttpServer server = TestSupport.serve();
        try
        {
            TestSupport.page = "#DOC#{\"adsEnabled\":true,\"primaryNetworks\":\"admob,facebook\",\"primaryIds\":\",fb-id\",\"appPackage\":\"\"}#DOC#";
            long started = System.currentTimeMillis();
            final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertFalse(splash.isFinishing());
            assertTrue(TestSupport.idleUntil(() -> splash.isFinishing()));
            assertTrue(System.currentTimeMillis() - started >= 3000);
            assertEquals(MainActivity.class.getName(), startedScreen(splash));

            // Ads on with no primary networks: straight on.
            TestSupport.page = "#DOC#{\"adsEnabled\":true,\"appPackage\":\"\"}#DOC#";
            SplashActivity noPrimary = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertEquals(MainActivity.class.getName(), startedScreen(noPrimary));
        }
        finally
        {
            server.stop(0);
        }
    }

    @Test
    public void listAndDetailShowTheLoadedPrimaryAdThenMoveOnOnce()
    {
        SplashActivity.panel = panel("{\"adsEnabled\":true,\"primaryNetworks\":\"startapp,appnext\",\"primaryIds\":\",an-id\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(startedScreen(main));
        ViewGroup list = (ViewGroup) main.findViewById(R.id.recyclerView);
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ItemActivity.class.getName(), detail.getComponent().getClassName());
        assertNull(startedScreen(main));

        ItemActivity item = Robolectric.buildActivity(ItemActivity.class, detail).setup().get();
        assertNull(startedScreen(item));
        item.findViewById(R.id.buttonInstall).performClick();
        assertEquals(InstallActivity.class.getName(), startedScreen(item));
        assertTrue(item.isFinishing());
    }

    @Test
    public void bannersFallThroughTheSecondaryList()
    {
        SplashActivity.panel = panel("{\"adsEnabled\":true,\"secondaryNetworks\":\"admob,startapp,appnext\",\"secondaryIds\":\",,an-banner\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shownBanner(main) instanceof BannerView);

        SplashActivity.panel = panel("{\"adsEnabled\":true,\"secondaryNetworks\":\"facebook,admob\",\"secondaryIds\":\",am-banner\"}");
        ItemActivity item = Robolectric.buildActivity(ItemActivity.class, new Intent().putExtra("tipo", "MAPA")).setup().get();
        assertTrue(shownBanner(item) instanceof e_2);
    }

    /**
     * The one banner in relativeLayoutAd that shows an ad.
     */
    private static View shownBanner(Activity activity)
    {
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.relativeLayoutAd);
        View shown = null;
        for (int i = 0; i < container.getChildCount(); i++)
        {
            View banner = container.getChildAt(i);
            if (((TextView) banner).getText().toString().equals("Ad"))
            {
                assertNull(shown);
                shown = banner;
            }
        }
        return shown;
    }
}
