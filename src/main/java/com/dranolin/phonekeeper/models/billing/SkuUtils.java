package com.dranolin.phonekeeper.models.billing;

import java.text.NumberFormat;
import java.util.Currency;

public class SkuUtils {

    /**
     * Formats a store amount, given in millionths of the currency unit, in the default locale:
     * 4990000 with "USD" gives "$4.99" in the US.
     */
    public static String getPrice(long amountMicros, String currencyCode) {
        NumberFormat format = NumberFormat.getCurrencyInstance();
        format.setCurrency(Currency.getInstance(currencyCode));
        return format.format(amountMicros / 1_000_000d);
    }
}
