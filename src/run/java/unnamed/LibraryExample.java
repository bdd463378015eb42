/*
 * Runs several library classes once under Robolectric and prints what they return, checking
 * nothing. It covers the MRAID interceptor on a script URL and on a page URL, a ConfigHolder
 * save-and-read round trip, a built DisplayOptions, and DemoUtils.greetFirst on an empty array.
 */
package unnamed;

import android.webkit.WebResourceResponse;

import com.sigmob.sdk.mraid2.MraidResourceInterceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * One short run of the library classes, printing what each gives back.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {

    @Test
    public void run() {
        MraidResourceInterceptor interceptor = new MraidResourceInterceptor();
        for (String url : new String[] {"https://ads.example/sdk/mraid.js", "https://ads.example/creative/banner.html"}) {
            // A null response means the WebView fetches the resource itself, as WebViewClient
            // defines.
            WebResourceResponse response = interceptor.shouldInterceptRequest(null, url);
            System.out.println(url + " -> " + (response == null ? "null: the page loads it" : "answered by the interceptor"));
        }

        // Read before anything is saved, to show what the lookup gives with nothing kept.
        System.out.println("ConfigHolder.getConfig() before a save -> " + ConfigHolder.getConfig());
        ConfigHolder config = new ConfigHolder();
        config.firstValue = "alpha";
        config.secondValue = "beta";
        config.thirdValue = "gamma";
        config.fourthValue = "delta";
        // The four fields are set first, so the read below can show whether they came through.
        config.save();
        ConfigHolder found = ConfigHolder.getConfig();
        System.out.println("ConfigHolder.getConfig() after a save -> " + found.firstValue + ", " + found.secondValue
                + ", " + found.thirdValue + ", " + found.fourthValue);

        // Only the memory cache and a 300 ms delay are chosen; scale type and stub image print
        // whatever the builder leaves as defaults.
        DisplayOptions options = new DisplayOptions.Builder().setCacheInMemory(true).setDelayMillis(300).build();
        System.out.println("DisplayOptions: cacheInMemory=" + options.isCacheInMemory() + ", delay="
                + options.getDelayMillis() + " ms (" + options.hasDelayBeforeLoading() + "), scale="
                + options.getImageScaleType() + ", stub image=" + options.hasStubImage());

        System.out.print("DemoUtils.greetFirst -> ");
        // An empty array shows how greetFirst behaves when there is no first element.
        DemoUtils.greetFirst(new String[0]);
    }
}
