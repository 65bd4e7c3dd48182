/*
 * Robolectric tests of the ad-free path. With the static panel null, the list shows three mods,
 * and a row tap opens the detail with that mod's extras. The detail's install button opens
 * InstallActivity with the same extras and finishes. InstallActivity then either unzips a bundled
 * map into the worlds folder under external storage or shows a failure.
 */
package com.teltavel.mcpe.skyblocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/**
 * The list, the detail and the install, with no panel and so no ads.
 */
@RunWith(RobolectricTestRunner.class)
public class ModsTest
{
    private static int shownPicture(ImageView image)
    {
        // Compares the resource id the drawable was created from, so the check does not depend on
        // pixels.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private static String text(android.app.Activity activity, int id)
    {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsTheThreeModsAndATapOpensThatModsDetail()
    {
        // Cleared because panel is a static shared across tests, and a value left by another test
        // would bring ads in.
        SplashActivity.panel = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup list = main.findViewById(R.id.recyclerView);
        assertEquals(3, list.getChildCount());
        assertEquals("Multiple Skyblocks [Survival]", ((TextView) list.getChildAt(1).findViewById(R.id.tvName)).getText().toString());
        // The third row is the third mod; its detail below carries map3.zip and the same picture.
        assertEquals(R.drawable.mod3, shownPicture(list.getChildAt(2).findViewById(R.id.ivPicture)));

        list.getChildAt(2).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals("map3.zip", detail.getStringExtra("assets"));
        ItemActivity item = Robolectric.buildActivity(ItemActivity.class, detail).setup().get();
        assertEquals(R.drawable.mod3, shownPicture(item.findViewById(R.id.ivShow)));
        // The detail shows the description string of the mod that was tapped.
        assertEquals(main.getString(R.string.description_3), text(item, R.id.textView));
    }

    @Test
    public void installOnTheDetailOpensTheInstallScreenWithTipoAndAssetsAndFinishes()
    {
        SplashActivity.panel = null;
        Intent detail = new Intent().putExtra("tipo", "MAPA").putExtra("assets", "map2.zip");
        ItemActivity item = Robolectric.buildActivity(ItemActivity.class, detail).setup().get();
        item.findViewById(R.id.buttonInstall).performClick();
        Intent install = shadowOf(item).getNextStartedActivity();
        assertEquals(InstallActivity.class.getName(), install.getComponent().getClassName());
        assertEquals("MAPA", install.getStringExtra("tipo"));
        assertEquals("map2.zip", install.getStringExtra("assets"));
        // The detail finishes after starting the install screen, so back does not return to it.
        assertTrue(item.isFinishing());
    }

    private static String install(String assets)
    {
        // Builds the install screen for tipo "MAPA", taps install and returns the result text.
        Intent intent = new Intent().putExtra("tipo", "MAPA").putExtra("assets", assets);
        InstallActivity install = Robolectric.buildActivity(InstallActivity.class, intent).setup().get();
        install.findViewById(R.id.buttonInstall).performClick();
        return text(install, R.id.textViewResult);
    }

    @Test
    public void installUnzipsTheMapIntoMinecraftsWorldsOrSaysItFailed() throws Exception
    {
        assertTrue(install("map3.zip").startsWith("Installed"));
        // map3.zip holds HaloVariantSkyBlocks/levelname.txt, which install writes under the worlds
        // folder.
        File level = new File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftWorlds/HaloVariantSkyBlocks/levelname.txt");
        assertEquals("Halo Variant Sky Blocks", new String(Files.readAllBytes(level.toPath()), "UTF-8"));

        // No asset exists under this name, so getAssets().open throws an IOException that the
        // click handler reports as a failure.
        assertTrue(install("missing.zip").startsWith("Install failed"));
    }
}
