package unnamed;

import android.content.Context;

import com.evvador.spirit.QdBizApplication;

/**
 * The application context for code that has no context of its own.
 */
public class AppContextUtil {

    public static Context getContext() {
        return QdBizApplication.getContext();
    }
}
