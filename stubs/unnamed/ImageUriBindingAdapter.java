/*
 * Stand-in for the MVVMHabit framework's image binding adapter (not served): loads an image url or
 * file path into an ImageView with Glide, falling back to a second url when the first is empty.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ImageUriBindingAdapter {
    public static void setImageUri(ImageView imageView, String url, String fallbackUrl, int placeholderRes) {
        String source = TextUtils.isEmpty(url) ? fallbackUrl : url;
        if (TextUtils.isEmpty(source)) {
            return;
        }
        RequestOptions options = placeholderRes != 0 ? new RequestOptions().placeholder(placeholderRes) : new RequestOptions();
        Glide.with(imageView.getContext()).load(source).apply(options).into(imageView);
    }
}
