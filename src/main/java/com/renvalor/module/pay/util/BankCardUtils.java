package com.renvalor.module.pay.util;

/**
 * Tells a card's bank from the first digits of its number (the bank's card BIN).
 */
public class BankCardUtils {

    /** Card-number prefixes (BIN) and the bank that issues them. */
    private static final String[][] BINS = {
            {"622202", "工商银行"}, {"621700", "建设银行"}, {"622848", "农业银行"},
            {"621661", "中国银行"}, {"622588", "招商银行"}};

    /** The bank whose BIN starts the card number typed so far; "" when none matches yet. */
    public static String getBankName(String cardNo) {
        if (cardNo == null) {
            return "";
        }
        String digits = cardNo.replace(" ", "");
        for (String[] bin : BINS) {
            if (digits.startsWith(bin[0])) {
                return bin[1];
            }
        }
        return "";
    }
}
