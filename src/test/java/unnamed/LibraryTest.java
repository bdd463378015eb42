/*
 * Robolectric tests that check which URLs the MRAID interceptor answers, how ConfigHolder saves
 * and finds its config, the defaults, copying and null checks of DisplayOptions and its Builder,
 * and the output, dates and wrapped exception of the demo helpers. Each test builds its own
 * objects. Only the ConfigHolder test depends on nothing being saved when it begins. The demo test
 * swaps System.out for a buffer and restores it before asserting.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;
import com.sigmob.sdk.mraid2.MraidResourceInterceptor;
import com.torrerix.component.R;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Robolectric runner supplies working Android classes such as ImageView, Bitmap, Handler and
 * Resources, which the display tests create directly.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Test
    public void onlyTheMraidScriptIsAnsweredByTheInterceptor() {
        MraidResourceInterceptor interceptor = new MraidResourceInterceptor();
        // Only the script itself gets a response, even with a query string; the view passed is
        // null, so answering must not need one.
        assertNotNull(interceptor.shouldInterceptRequest(null, "https://ads.test/sdk/mraid.js?v=3"));
        // A longer file name and a path where mraid.js is a folder both fall through with null.
        assertNull(interceptor.shouldInterceptRequest(null, "https://ads.test/sdk/mraid.js.map"));
        assertNull(interceptor.shouldInterceptRequest(null, "https://ads.test/mraid.js/banner.html"));
    }

    @Test
    public void theSavedConfigIsFoundByItsClassAndASecondSaveReplacesIt() {
        // This fails if a config is already saved when the test starts, so ConfigHolder's store
        // must be empty at that point.
        assertNull(ConfigHolder.getConfig());
        ConfigHolder first = new ConfigHolder();
        first.firstValue = "1";
        first.secondValue = "2";
        first.thirdValue = "3";
        first.fourthValue = "4";
        first.save();
        ConfigHolder found = ConfigHolder.getConfig();
        assertEquals(Arrays.asList("1", "2", "3", "4"),
                Arrays.asList(found.firstValue, found.secondValue, found.thirdValue, found.fourthValue));

        ConfigHolder second = new ConfigHolder();
        second.save();
        // This checks identity, not just equal values: the lookup gives back the object last
        // saved, and a save with no fields set still replaces the first.
        assertSame(second, ConfigHolder.getConfig());
    }

    @Test
    public void defaultOptionsShowTheBitmapAsItIs() {
        DisplayOptions options = DisplayOptions.createDefault();
        assertEquals(ImageScaleType.IN_SAMPLE_POWER_OF_2, options.getImageScaleType());
        assertFalse(options.hasStubImage() || options.hasLoadingImage() || options.hasFailImage());
        assertFalse(options.isCacheInMemory() || options.isCacheOnDisk() || options.hasDelayBeforeLoading());
        // Each default gets its own decoding options object, so changing them on one options set
        // does not reach another.
        assertNotSame(options.getDecodingOptions(), DisplayOptions.createDefault().getDecodingOptions());

        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The default displayer puts the unchanged bitmap on the view as a BitmapDrawable.
        options.getDisplayer().display(bitmap, new ImageViewAware(view), LoadedFrom.NETWORK);
        assertSame(bitmap, ((BitmapDrawable) view.getDrawable()).getBitmap());
    }

    @Test
    public void onlyAPositiveDelayCounts() {
        assertFalse(new DisplayOptions.Builder().setDelayMillis(0).build().hasDelayBeforeLoading());
        assertFalse(new DisplayOptions.Builder().setDelayMillis(-5).build().hasDelayBeforeLoading());
        assertTrue(new DisplayOptions.Builder().setDelayMillis(5).build().hasDelayBeforeLoading());
    }

    @Test
    public void copyFromCopiesEveryFieldAndAnImageIdWinsOverADrawable() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        BitmapProcessor pre = bitmap -> bitmap;
        BitmapProcessor post = bitmap -> bitmap;
        Displayer displayer = (bitmap, imageAware, loadedFrom) -> { };
        Handler handler = new Handler();
        Drawable drawable = new ColorDrawable(0xFF0000FF);
        BitmapFactory.Options decoding = new BitmapFactory.Options();
        int id = R.mipmap.ic_emoji1;
        // Every setter is used, with both a resource id and a drawable given for each of the three
        // images.
        DisplayOptions source = new DisplayOptions.Builder().setStubImageResId(id).setLoadingImageResId(id)
                .setFailImageResId(id).setStubImageDrawable(drawable).setLoadingImageDrawable(drawable)
                .setFailImageDrawable(drawable).setCacheInMemory(true).setCacheOnDisk(true)
                .setResetViewBeforeLoading(true).setImageScaleType(ImageScaleType.EXACTLY)
                .setDecodingOptions(decoding).setConsiderExif(true).setExtraData("extra")
                .setPreProcessor(pre).setPostProcessor(post).setDelayMillis(7).setDisplayer(displayer)
                .setHandler(handler).setRecycleBitmap(true).build();
        DisplayOptions copy = new DisplayOptions.Builder().copyFrom(source).build();

        // List equality compares element by element. The processors, displayer, handler and
        // decoding options use identity equality, so the copy must hold the same objects. The 7 is
        // boxed to match the boxed int delay.
        assertEquals(Arrays.asList(true, true, true, true, true, ImageScaleType.EXACTLY, decoding, "extra", pre, post,
                7, displayer, handler), Arrays.asList(copy.isCacheInMemory(), copy.isCacheOnDisk(),
                copy.isResetViewBeforeLoading(), copy.isConsiderExif(), copy.isRecycleBitmap(), copy.getImageScaleType(),
                copy.getDecodingOptions(), copy.getExtraData(), copy.getPreProcessor(), copy.getPostProcessor(),
                copy.getDelayMillis(), copy.getDisplayer(), copy.getHandler()));
        // With an id and a drawable both set, each getter returns a drawable other than the one
        // set, so the image comes from the id.
        for (Drawable image : Arrays.asList(copy.getStubImage(res), copy.getLoadingImage(res), copy.getFailImage(res))) {
            assertNotNull(image);
            assertNotSame(drawable, image);
        }
        // An id of 0 counts as none: the images are still reported present, and the getters hand
        // back the very drawable that was set.
        DisplayOptions drawablesOnly = new DisplayOptions.Builder().copyFrom(source).setStubImageResId(0)
                .setLoadingImageResId(0).setFailImageResId(0).build();
        assertTrue(drawablesOnly.hasStubImage() && drawablesOnly.hasLoadingImage() && drawablesOnly.hasFailImage());
        assertEquals(Arrays.asList(drawable, drawable, drawable), Arrays.asList(drawablesOnly.getStubImage(res),
                drawablesOnly.getLoadingImage(res), drawablesOnly.getFailImage(res)));
    }

    @Test
    public void nullDisplayerDecodingOptionsOrConfigAreRefused() {
        DisplayOptions.Builder builder = new DisplayOptions.Builder();
        // Each null is refused as soon as its setter is called, before build().
        assertThrows(IllegalArgumentException.class, () -> builder.setDisplayer(null));
        assertThrows(IllegalArgumentException.class, () -> builder.setDecodingOptions(null));
        assertThrows(IllegalArgumentException.class, () -> builder.setPreferredConfig(null));
    }

    @Test
    public void demoHelpersGreetDateCheckTheClockAndThrowWrapped() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush is on, so each println reaches the buffer at once; finally puts the real
        // stream back even if a helper throws.
        System.setOut(new PrintStream(printed, true));
        try {
            DemoUtils.greetFirst(null);
            DemoHelpers.greetOne(new String[0]);
            new DemoUtils().checkClockDirection1();
        } finally {
            System.setOut(out);
        }
        // The regex \R splits on any line break, so both \n and \r\n endings work.
        String[] lines = printed.toString().split("\\R");
        // The first two printed lines must both be Hello, though one call gets null and the other
        // an empty array.
        assertEquals(Arrays.asList("Hello", "Hello"), Arrays.asList(lines[0], lines[1]));
        // The third line depends on how the clock moved during the check, so any of its three
        // messages passes.
        assertTrue(Arrays.asList("Time travelling, woo hoo!", "Time stood still!", "Ok, time still moving forward")
                .contains(lines[2]));

        long before = System.currentTimeMillis();
        DemoUtils utils = new DemoUtils();
        Date created = utils.getCreatedDate();
        Date due = new DemoHelpers().getDeadlineDate();
        assertNotSame(created, utils.getCreatedDate());
        // Both dates must fall within this test's run: the created date no earlier than before,
        // and the due date no later than the moment of the check.
        assertTrue(created.getTime() >= before && due.getTime() <= System.currentTimeMillis());

        RuntimeException wrapped = assertThrows(RuntimeException.class, () -> new DemoHelpers().throwWrapped1());
        // Comparing with getClass requires the cause to be exactly Exception, not a subclass.
        assertEquals(Exception.class, wrapped.getCause().getClass());
        assertEquals("Failed", wrapped.getCause().getMessage());
    }
}
