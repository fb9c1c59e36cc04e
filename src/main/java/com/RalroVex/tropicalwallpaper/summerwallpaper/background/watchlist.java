package com.RalroVex.tropicalwallpaper.summerwallpaper.background;

/**
 * The limits of one ad placement, read from a "coloured.." spec of the doppler config:
 * showsPerDay,clicksPerDay,loadingAfter,showAfter,limit,adType,adUnitId,measured. Fields the
 * spec does not reach stay 0 or "", so an empty spec passes no gate.
 */
public class watchlist {
    // daily show and click limits
    public long showsPerDay;
    public long clicksPerDay;
    // shouldShowInterstitial's loadingAfter, showAfter and limit
    public long loadingAfter;
    public long showAfter;
    public long limit;
    // the ad type and unit id ("gameId#placementId" for Unity)
    public String adType = "";
    public String adUnitId = "";
    // the loading screen's time in milliseconds, 0 for none
    public long measured;

    public watchlist(String spec) {
        // "".split(",") would give one empty part, which Long.parseLong rejects, so an empty spec
        // gets no parts instead.
        String[] parts = spec.isEmpty() ? new String[0] : spec.split(",");
        showsPerDay = number(parts, 0);
        clicksPerDay = number(parts, 1);
        loadingAfter = number(parts, 2);
        showAfter = number(parts, 3);
        limit = number(parts, 4);
        adType = parts.length > 5 ? parts[5] : adType;
        adUnitId = parts.length > 6 ? parts[6] : adUnitId;
        measured = number(parts, 7);
    }

    private static long number(String[] parts, int index) {
        // A part that is not a whole number throws NumberFormatException. For example, "1,2" gives
        // showsPerDay 1, clicksPerDay 2 and 0 for the rest.
        return parts.length > index ? Long.parseLong(parts[index]) : 0;
    }
}
