// Stand-in for MPAndroidChart's Utils.getSDKInt(): the platform API level.
package unnamed;

import android.os.Build;

public class SdkVersionUtil {
    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}
