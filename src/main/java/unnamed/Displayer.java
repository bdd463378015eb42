package unnamed;

import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

/**
 * A display strategy: how a loaded bitmap is put into its view.
 */
public interface Displayer extends BitmapDisplayer {
}
