/*
 * Shows a short or long toast built on the application context of whatever Context is passed in.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    public static void showToastShort(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToastLong(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }
}
