/*
 * Advances through the app one screen at a time. Robolectric only records a started activity, so
 * the loop rebuilds each next screen from the captured intent and makes it current. NATIVE
 * graphics mode lets draw produce real pixels for the PNG.
 */
package com.teltavel.mcpe.skyblocks;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start, with Robolectric as the host: launches SplashActivity, runs the main looper and
 * the background work until no screen has been started for 5 s, follows each started activity,
 * then prints the screen it ends on and draws it to target/start.png. Serve the panel page first
 * (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp
{
    @Test
    public void start() throws Exception
    {
        // Registered before the splash is built, so image loading has its provider from the start.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // quietSince marks the last screen change; the loop ends after 5000 ms of real time with
        // no new screen.
        for (long quietSince = System.currentTimeMillis(); System.currentTimeMillis() - quietSince < 5000; )
        {
            // The real sleep lets background threads such as the panel fetch run; idleFor only
            // advances the main looper's clock.
            Thread.sleep(100);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null)
            {
                // asSubclass throws if the started component is not an Activity.
                Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(screen, next).setup().get();
                quietSince = System.currentTimeMillis();
            }
        }

        System.out.println("Screen: " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The decor view has its size after setup, so the bitmap matches the laid-out screen.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist.
        FileOutputStream out = new FileOutputStream("target/start.png");
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Drawn to target/start.png");
    }

    private static void printTexts(View view)
    {
        // A hidden view's whole subtree is skipped, so only text that is on screen is printed.
        if (view.getVisibility() != View.VISIBLE)
        {
            return;
        }
        // Empty texts are skipped; the recursion below visits children in layout order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
        {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
