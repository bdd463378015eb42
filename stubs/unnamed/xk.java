/*
 * Stand-in for an image loading library's entry point, which is not part of this tree:
 * xk.k(context).load(url).Q0(imageView) loads the image at url into the view. It hands on to
 * Universal Image Loader.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public final class xk {

    private String url;

    private xk() {
    }

    public static xk k(Context context) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(context));
        }
        return new xk();
    }

    public xk load(String url) {
        this.url = url;
        return this;
    }

    public void Q0(ImageView view) {
        ImageLoader.getInstance().displayImage(url, view);
    }
}
