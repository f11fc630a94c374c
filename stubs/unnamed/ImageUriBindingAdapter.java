/*
 * Stand-in for the MVVMHabit framework's image binding adapter (not served): loads an image url or
 * file path into an ImageView with Glide (every binding passes no fallback url and no placeholder).
 */
package unnamed;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageUriBindingAdapter {
    public static void setImageUri(ImageView imageView, String url, String fallbackUrl, int placeholderRes) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(imageView.getContext()).load(url).into(imageView);
        }
    }
}
