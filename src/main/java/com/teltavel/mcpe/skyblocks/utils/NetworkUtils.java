/*
 * Checks connectivity by scanning the JVM's network interfaces rather than asking an Android
 * service.
 */
package com.teltavel.mcpe.skyblocks.utils;

import java.net.NetworkInterface;
import java.util.Collections;

public class NetworkUtils
{
    /**
     * True when no network interface other than loopback is up, so no fetch can leave the device.
     */
    public static boolean isOffline()
    {
        try
        {
            // getNetworkInterfaces may return null; Collections.list then throws, and the catch
            // below turns that into the offline result.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces()))
            {
                if (networkInterface.isUp() && !networkInterface.isLoopback())
                {
                    return false;
                }
            }
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
        // Reached both when no qualifying interface exists and after any exception, so errors
        // count as offline.
        return true;
    }
}
