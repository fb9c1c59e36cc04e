package com.RalroVex.tropicalwallpaper.summerwallpaper.background;

/**
 * The limits of one ad placement, read from a "coloured.." spec of the doppler config:
 * larvae,interest,featuring,halo,preceding,orgies,arokya,heidi. Fields the spec does not reach stay
 * 0 or "", so an empty spec passes no gate.
 */
public class watchlist {
    // daily show and click limits
    public long larvae;
    public long interest;
    // shouldShowInterstitial's loadingAfter, showAfter and limit
    public long featuring;
    public long halo;
    public long preceding;
    // the ad type and unit id ("gameId#placementId" for Unity)
    public String orgies = "";
    public String arokya = "";
    // the loading screen's time in milliseconds, 0 for none
    public long heidi;

    public watchlist(String spec) {
        String[] parts = spec.isEmpty() ? new String[0] : spec.split(",");
        larvae = number(parts, 0);
        interest = number(parts, 1);
        featuring = number(parts, 2);
        halo = number(parts, 3);
        preceding = number(parts, 4);
        orgies = parts.length > 5 ? parts[5] : orgies;
        arokya = parts.length > 6 ? parts[6] : arokya;
        heidi = number(parts, 7);
    }

    private static long number(String[] parts, int index) {
        return parts.length > index ? Long.parseLong(parts[index]) : 0;
    }
}
