/*
 * Plain holder pairing a doppler configuration with a long spawn.
 */
package com.RalroVex.tropicalwallpaper.summerwallpaper.background;

public class broncos {
    public doppler luna;
    public long spawn;

}
