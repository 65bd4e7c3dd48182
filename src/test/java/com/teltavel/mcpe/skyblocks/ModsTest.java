package com.teltavel.mcpe.skyblocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModsTest
{
    @Before
    public void setUp()
    {
        SplashActivity.panel = null;
    }

    private static int shownPicture(ImageView image)
    {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listShowsTheThreeModsAndATapOpensThatModsDetail()
    {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup list = (ViewGroup) main.findViewById(R.id.recyclerView);
        assertEquals(3, list.getChildCount());
        assertEquals("Multiple Skyblocks [Survival]", ((TextView) list.getChildAt(1).findViewById(R.id.tvName)).getText().toString());
        assertEquals(R.drawable.mod3, shownPicture((ImageView) list.getChildAt(2).findViewById(R.id.ivPicture)));

        list.getChildAt(1).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        ItemActivity item = Robolectric.buildActivity(ItemActivity.class, detail).setup().get();
        assertEquals(R.drawable.mod2, shownPicture((ImageView) item.findViewById(R.id.ivShow)));
        assertEquals(main.getString(R.string.description_2), ((TextView) item.findViewById(R.id.textView)).getText().toString());
    }

    @Test
    public void installOnTheDetailOpensTheInstallScreenWithTipoAndAssetsAndFinishes()
    {
        Intent detail = new Intent().putExtra("picture", R.drawable.mod2).putExtra("descripcion", "A map")
                .putExtra("tipo", "MAPA").putExtra("assets", "map2.zip");
        ItemActivity item = Robolectric.buildActivity(ItemActivity.class, detail).setup().get();
        item.findViewById(R.id.buttonInstall).performClick();
        Intent install = shadowOf(item).getNextStartedActivity();
        assertEquals(InstallActivity.class.getName(), install.getComponent().getClassName());
        assertEquals("MAPA", install.getStringExtra("tipo"));
        assertEquals("map2.zip", install.getStringExtra("assets"));
        assertTrue(item.isFinishing());
    }
}
