package com.mivavio.app.util;

/**
 * Distances in metres as "850m" or "1.3km".
 */
public class DistanceFormatter {

    public static String formatDistance(int metres) {
        // 999 gives "999m" and 1340 gives "1.3km". The decimal mark follows the default locale.
        return metres < 1000 ? metres + "m" : String.format("%.1fkm", metres / 1000f);
    }
}
