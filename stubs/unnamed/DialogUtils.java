/*
 * Stand-in for the MVVMHabit framework's MaterialDialogUtils (not served): a confirm dialog builder
 * with OK and cancel buttons, over the served material-dialogs library.
 */
package unnamed;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

public class DialogUtils {
    public static MaterialDialog.Builder showBasicDialog(Context context, String title, String content) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText("确定")
                .negativeText("取消");
    }
}
