package com.teltavel.mcpe.skyblocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class InstallActivityTest
{
    private static String install(String assets)
    {
        Intent intent = new Intent().putExtra("tipo", "MAPA").putExtra("assets", assets);
        InstallActivity install = Robolectric.buildActivity(InstallActivity.class, intent).setup().get();
        install.findViewById(R.id.buttonInstall).performClick();
        return ((TextView) install.findViewById(R.id.textViewResult)).getText().toString();
    }

    @Test
    public void installUnzipsTheMapIntoMinecraftsWorldsOrSaysItFailed() throws Exception
    {
        assertTrue(install("map2.zip").startsWith("Installed"));
        File level = new File(Environment.getExternalStorageDirectory(),
                "games/com.mojang/minecraftWorlds/MultipleSkyblocks/levelname.txt");
        assertEquals("Multiple Skyblocks", new String(Files.readAllBytes(level.toPath()), StandardCharsets.UTF_8));

        assertTrue(install("missing.zip").startsWith("Install failed"));
    }
}
