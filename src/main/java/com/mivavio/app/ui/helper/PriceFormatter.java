/*
 * Formats prices with two decimals, dropping the decimals when they are exactly .00.
 */
package com.mivavio.app.ui.helper;

import java.text.DecimalFormat;

public class PriceFormatter {
    private static String PRICE_PATTERN = "##0.00";
    private static String INTEGER_PATTERN = "##0";

    private static DecimalFormat priceFormat = new DecimalFormat(PRICE_PATTERN);
    private static DecimalFormat integerFormat = new DecimalFormat(INTEGER_PATTERN);

    public static String formatPrice(double value){
        // For example, 12.5 gives "12.50" and 12.0 gives "12.00", whose suffix matches, so
        // integerFormat returns "12". Rounding uses DecimalFormat's default HALF_EVEN mode.
        String _str = priceFormat.format(value);
        String suffix = _str.substring(_str.length()-3);
        if(suffix.equalsIgnoreCase(".00")){
            _str = integerFormat.format(value);
        }
        return _str;
    }
}
