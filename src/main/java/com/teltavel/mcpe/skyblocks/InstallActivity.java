/*
 * Unzips a mod's bundled assets archive into the worlds folder on external storage when the user
 * taps install, then shows the outcome in resultView. onCreate reads tipo and assets from the
 * launching intent and wires the button. install does all the work synchronously inside the click
 * handler on the UI thread. Any IOException it throws reaches the handler and becomes "Install
 * failed: " plus its message. That covers an unsupported tipo, a missing asset and a write error.
 */
package com.teltavel.mcpe.skyblocks;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Installs one mod's assets zip for its tipo, then shows the result. A map ("MAPA") is unzipped
 * into the folder where Minecraft reads its worlds.
 */
public class InstallActivity extends AppCompatActivity
{
    /**
     * Read from the intent in onCreate. Only "MAPA" has an install path; any other value, null
     * included, makes install throw before any asset is opened.
     */
    private String tipo;
    private String assetsPath;
    private TextView resultView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install);

        tipo = getIntent().getStringExtra("tipo");
        assetsPath = getIntent().getStringExtra("assets");
        resultView = findViewById(R.id.textViewResult);

        Button buttonInstall = findViewById(R.id.buttonInstall);
        buttonInstall.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                try
                {
                    install();
                    resultView.setText("Installed. Open Minecraft to play it.");
                }
                catch (IOException ex)
                {
                    ex.printStackTrace();
                    resultView.setText("Install failed: " + ex.getMessage());
                }
            }
        });
    }

    private void install() throws IOException
    {
        if (!"MAPA".equals(tipo))
        {
            throw new IOException("no install for tipo " + tipo);
        }
        // Entry names resolve relative to this folder, so an entry "World/levelname.txt" lands at
        // minecraftWorlds/World/levelname.txt.
        File worlds = new File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftWorlds");
        ZipInputStream zip = new ZipInputStream(getAssets().open(assetsPath));
        try
        {
            byte[] buffer = new byte[8192];
            // getNextEntry returns null after the last entry, which ends the loop; each read below
            // stops at the end of the current entry.
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry())
            {
                File file = new File(worlds, entry.getName());
                // A directory entry only creates its folders. A file entry also creates its
                // parent, because an archive need not list a directory before the files inside it.
                if (entry.isDirectory())
                {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                // The try/finally pair here and around zip closes both streams even when a read or
                // write throws mid-entry.
                OutputStream out = new FileOutputStream(file);
                try
                {
                    // read returns -1 at the end of the entry, so count > 0 stops there. A
                    // 20000-byte entry is written as 8192, 8192 and 3616 bytes.
                    for (int count = zip.read(buffer); count > 0; count = zip.read(buffer))
                    {
                        out.write(buffer, 0, count);
                    }
                }
                finally
                {
                    out.close();
                }
            }
        }
        finally
        {
            zip.close();
        }
    }
}
