package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils2 {

    /** Today as yyyy-MM-dd, the day stamp of a sign-in. */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** A countdown of the given seconds as HH:mm:ss. */
    public static String getTime(int seconds) {
        return com.evvador.spirit.qdbiz.utils.TimeUtils.secToTime(seconds);
    }
}
