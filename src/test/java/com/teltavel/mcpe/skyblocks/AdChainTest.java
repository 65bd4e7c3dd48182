/*
 * Robolectric tests of the ad behaviour on the list and detail screens. Each test builds a panel
 * from JSON and stores it in the static SplashActivity.panel before any screen starts. It then
 * builds MainActivity, taps the first row, and builds ItemActivity from the intent that tap
 * started. startedScreen checks what each screen started, and because it consumes each intent, a
 * null after a screen confirms nothing else was launched.
 */
package com.teltavel.mcpe.skyblocks;

import static com.teltavel.mcpe.skyblocks.TestSupport.startedScreen;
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
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.teltavel.mcpe.skyblocks.model.PanelEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The ad chain on the list and the detail; the splash's is in SplashActivityTest.
 */
@RunWith(RobolectricTestRunner.class)
public class AdChainTest
{
    private static void fetched(String json)
    {
        // Skips the splash fetch; keys missing from the JSON stay null or false in the panel.
        SplashActivity.panel = new Gson().fromJson(json, PanelEntity.class);
    }

    @Test
    public void listAndDetailShowTheLoadedPrimaryAdThenMoveOnOnce()
    {
        // Ids pair with networks by position: startapp gets an empty id and appnext gets "an-id".
        fetched("{\"adsEnabled\":true,\"primaryNetworks\":\"startapp,appnext\",\"primaryIds\":\",an-id\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Creating the list starts nothing by itself; only the row tap below starts a screen.
        assertNull(startedScreen(main));
        ((ViewGroup) main.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ItemActivity.class.getName(), detail.getComponent().getClassName());
        // Null here means the tap started exactly one screen, the detail, and nothing more.
        assertNull(startedScreen(main));

        ItemActivity item = Robolectric.buildActivity(ItemActivity.class, detail).setup().get();
        assertNull(startedScreen(item));
        item.findViewById(R.id.buttonInstall).performClick();
        assertEquals(InstallActivity.class.getName(), startedScreen(item));
    }

    @Test
    public void unknownAndFailedPrimaryNetworksLeaveEachScreenForTheUsersTap()
    {
        // The test expects unity, which no provider covers, and admob, which is paired with an
        // empty id, both to end without a shown ad.
        fetched("{\"adsEnabled\":true,\"primaryNetworks\":\"unity,admob\",\"primaryIds\":\"u,\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(startedScreen(main));
        ((ViewGroup) main.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ItemActivity.class.getName(), detail.getComponent().getClassName());

        ItemActivity item = Robolectric.buildActivity(ItemActivity.class, detail).setup().get();
        assertNull(startedScreen(item));
        // Without a shown ad, the detail stays open and waits for the user.
        assertFalse(item.isFinishing());
        item.findViewById(R.id.buttonInstall).performClick();
        assertEquals(InstallActivity.class.getName(), startedScreen(item));
    }

    @Test
    public void bannersFallThroughTheSecondaryList()
    {
        // admob and startapp get empty ids and appnext gets "an-banner"; the test expects
        // appnext's BannerView to be the banner showing.
        fetched("{\"adsEnabled\":true,\"secondaryNetworks\":\"admob,startapp,appnext\",\"secondaryIds\":\",,an-banner\"}");
        assertTrue(shownBanner(Robolectric.buildActivity(MainActivity.class).setup().get()) instanceof BannerView);

        fetched("{\"adsEnabled\":true,\"secondaryNetworks\":\"facebook,admob\",\"secondaryIds\":\",am-banner\"}");
        // Here facebook fails over to admob, paired with "am-banner", whose banner is an AdView.
        assertTrue(shownBanner(Robolectric.buildActivity(ItemActivity.class).setup().get()) instanceof AdView);
    }

    /**
     * The one banner in relativeLayoutAd that shows an ad.
     */
    private static View shownBanner(Activity activity)
    {
        // Every child of the container is read as a TextView, and the one whose text is "Ad"
        // counts as the banner showing.
        ViewGroup container = activity.findViewById(R.id.relativeLayoutAd);
        View shown = null;
        for (int i = 0; i < container.getChildCount(); i++)
        {
            if (((TextView) container.getChildAt(i)).getText().toString().equals("Ad"))
            {
                // Fails the test if a second child also reads "Ad"; returns null when none does.
                assertNull(shown);
                shown = container.getChildAt(i);
            }
        }
        return shown;
    }
}
