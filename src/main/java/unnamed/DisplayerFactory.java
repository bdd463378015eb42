/*
 * Builds Displayer instances from the image loader's stock displayer.
 */
package unnamed;

import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

public final class DisplayerFactory {

    private DisplayerFactory() {
    }

    /**
     * Puts the bitmap into its view as it is, through Universal Image Loader's SimpleBitmapDisplayer.
     */
    public static Displayer createDefaultDisplayer() {
        BitmapDisplayer simple = new SimpleBitmapDisplayer();
        // Displayer adds nothing to BitmapDisplayer, so the method reference adapts it. Every call
        // gives a new wrapper around a new SimpleBitmapDisplayer.
        return simple::display;
    }
}
