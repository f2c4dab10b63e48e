package com.calveren.utils;

import java.math.BigDecimal;

/**
 * Money text: the server counts in fen, the screens show yuan.
 */
public class AmountUtils {
    /**
     * Yuan to fen: "1500" gives "150000", "12.34" gives "1234".
     */
    public static String changeY2F(String amount) {
        return new BigDecimal(amount).movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Fen to yuan with two decimals: "123456" gives "1234.56". Text that is not a number throws.
     */
    public static String changeF2Y(String amount) throws Exception {
        return new BigDecimal(amount).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Fen to yuan with two decimals: "123" gives "1.23", "1" gives "0.01".
     */
    public static String changeFen2Yuan(String amount) {
        return new BigDecimal(amount).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
