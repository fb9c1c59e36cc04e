package com.RalroVex.tropicalwallpaper.summerwallpaper.background;

/**
 * Configuration read with Gson from the "contacted" preference; field names are the JSON keys.
 */

public class doppler {
    public String coloured11;
    public String coloured12;
    public String coloured21;
    public String coloured22;
    public String coloured31;
    public String coloured32;
    public String coloured41;
    public String coloured42;
    public String feat;
    public long fran;
    public long hates;
    public String linn;
    public long piyush;
    public String starr;
    public String sundays;
    public long timeline;
    public long treatment;
}
