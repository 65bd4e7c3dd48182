/*
 * Shared Robolectric helpers: a JDK HttpServer that returns the static page, a loop that drives
 * the paused main looper while real time passes, and a reader for an activity's next started
 * screen. page is read on every request, so a test sets it before starting the splash.
 */
package com.teltavel.mcpe.skyblocks;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * What the tests play of the host: the panel's web server on page_url's port, and the main looper.
 */
class TestSupport
{
    /**
     * What the server gives at "/".
     */
    static String page;

    /**
     * Serves page at "/" and the promo image of stubs/panel beside it, on localhost:8000.
     */
    static HttpServer serve() throws IOException
    {
        // Backlog 0 takes the system default; binding fails while an earlier server still holds
        // the port.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8000), 0);
        server.createContext("/", exchange -> {
            // Every path except /promo.png gets page, so the panel request's exact path does not
            // matter.
            byte[] body = exchange.getRequestURI().getPath().equals("/promo.png")
                    ? Files.readAllBytes(Paths.get("stubs/panel/promo.png")) : page.getBytes("UTF-8");
            // The exact length is sent, so the client reads body.length bytes and no chunked
            // encoding is used.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    /**
     * Runs the main looper, with real time for background threads, until done holds or 10 s pass.
     */
    static boolean idleUntil(Callable<Boolean> done) throws Exception
    {
        // Each round advances the looper clock by 250 ms and then sleeps 50 ms of real time; the
        // 10 s limit is measured in real time.
        for (long start = System.currentTimeMillis(); System.currentTimeMillis() - start < 10000; Thread.sleep(50))
        {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
            if (done.call())
            {
                return true;
            }
        }
        return false;
    }

    /**
     * The class name of the next activity that activity started, or null.
     */
    static String startedScreen(Activity activity)
    {
        // getNextStartedActivity consumes the intent, so a second call returns null unless another
        // screen was started in between.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
