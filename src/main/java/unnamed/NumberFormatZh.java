package unnamed;

import java.util.Locale;

/**
 * Short Chinese form of a count: 9999 stays as is, 12000 becomes 1.2万, 150000000 becomes 1.5亿.
 */
public class NumberFormatZh {

    public static String numFormat(long num) {
        if (num < 10000L) {
            return String.valueOf(num);
        }
        if (num < 100000000L) {
            return trim(num / 10000d) + "万";
        }
        return trim(num / 100000000d) + "亿";
    }

    private static String trim(double value) {
        String text = String.format(Locale.US, "%.1f", Math.floor(value * 10) / 10);
        return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }
}
