/*
 * Holds one immutable set of image display settings: placeholder images, caching flags, decoding
 * and scaling choices, processors, delay, handler and displayer. Callers fill a nested Builder,
 * which starts from defaults, and build copies every builder field into this class's final fields.
 * copyFrom goes the other way and loads an existing instance into a builder so a variant can be
 * made. Each of the three placeholder images can come from a resource id or a Drawable. The has
 * checks accept either source, and the get methods prefer a nonzero resource id over the Drawable.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

/**
 * Every field is final and set only from a Builder, so a built instance never reassigns anything.
 * The BitmapFactory.Options object it points to still has mutable fields.
 */
public final class DisplayOptions {

	private final boolean resetViewBeforeLoading;

    private final Displayer displayer;

	private final Handler handler;

	/**
	 * Zero means no resource id. For each image, a nonzero id takes precedence over the matching
	 * Drawable below.
	 */
	private final int failImageResId;
	private final int stubImageResId;
	private final int loadingImageResId;

	/**
	 * Used only when the matching resource id is zero. A null Drawable together with a zero id
	 * means that image is absent.
	 */
	private final Drawable failImageDrawable;
	private final Drawable stubImageDrawable;
	private final Drawable loadingImageDrawable;

	private final boolean cacheInMemory;
	private final boolean cacheOnDisk;

	private final ImageScaleType imageScaleType;
	private final BitmapFactory.Options decodingOptions;
    private final boolean considerExif;

    private final BitmapProcessor postProcessor;

	private final Object extraData;
	/**
	 * Any value of zero or less means no delay, because hasDelayBeforeLoading tests delayMillis >
	 * 0.
	 */
	private final int delayMillis;
	private final boolean recycleBitmap;

    private final BitmapProcessor preProcessor;

	/**
	 * Copies each builder field by value, so later builder setters leave this instance unchanged.
	 * decodingOptions is the exception: it is the same object the builder holds, so in-place edits
	 * through the builder still reach it.
	 */
	private DisplayOptions(Builder builder) {
		failImageResId = builder.failImageResId;
		stubImageResId = builder.stubImageResId;
		loadingImageResId = builder.loadingImageResId;
		failImageDrawable = builder.failImageDrawable;
		stubImageDrawable = builder.stubImageDrawable;
		loadingImageDrawable = builder.loadingImageDrawable;
        cacheInMemory = builder.cacheInMemory;
        cacheOnDisk = builder.cacheOnDisk;
		resetViewBeforeLoading = builder.resetViewBeforeLoading;
        imageScaleType = builder.imageScaleType;
        decodingOptions = builder.decodingOptions;
        delayMillis = builder.delayMillis;
        displayer = builder.displayer;
        considerExif = builder.considerExif;
        extraData = builder.extraData;
        handler = builder.handler;
        preProcessor = builder.preProcessor;
        postProcessor = builder.postProcessor;
        recycleBitmap = builder.recycleBitmap;
	}

    /**
     * Returns the held object itself, not a copy, so changes a caller makes to it are seen through
     * this instance.
     */
    public BitmapFactory.Options getDecodingOptions() {
		return decodingOptions;
	}

	public boolean isCacheInMemory() {
		return cacheInMemory;
	}

    public boolean isCacheOnDisk() {
        return cacheOnDisk;
    }

	public ImageScaleType getImageScaleType() {
		return imageScaleType;
	}

    public boolean isResetViewBeforeLoading() {
        return resetViewBeforeLoading;
    }

    public boolean isConsiderExif() {
        return considerExif;
    }

    public BitmapProcessor getPreProcessor() {
        return preProcessor;
    }

    public BitmapProcessor getPostProcessor() {
        return postProcessor;
    }

	public Object getExtraData() {
		return extraData;
	}

    public int getDelayMillis() {
        return delayMillis;
    }

	public boolean isRecycleBitmap() {
		return recycleBitmap;
	}

	/**
	 * True when either a Drawable or a nonzero resource id was set, matching the two sources
	 * getFailImage reads from.
	 */
	public boolean hasFailImage() {
		return failImageDrawable != null || failImageResId != 0;
	}

	/**
	 * Negative delays count as none: -5 gives false, the same as 0.
	 */
	public boolean hasDelayBeforeLoading() {
		return delayMillis > 0;
	}

	public boolean hasStubImage() {
		return stubImageDrawable != null || stubImageResId != 0;
	}

	public boolean hasLoadingImage() {
		return loadingImageDrawable != null || loadingImageResId != 0;
	}

	public boolean hasPreProcessor() {
		return preProcessor != null;
	}

    public boolean hasPostProcessor() {
        return postProcessor != null;
    }

	/**
	 * With stubImageResId 7 and a Drawable both set, the Drawable is ignored and the resource is
	 * loaded. res is dereferenced only when the id is nonzero, so a null res is tolerated when
	 * only a Drawable or nothing was set.
	 */
	public Drawable getStubImage(Resources res) {
		return stubImageResId != 0 ? res.getDrawable(stubImageResId) : stubImageDrawable;
	}

	public Drawable getLoadingImage(Resources res) {
		return loadingImageResId != 0 ? res.getDrawable(loadingImageResId) : loadingImageDrawable;
	}

	public Drawable getFailImage(Resources res) {
		return failImageResId != 0 ? res.getDrawable(failImageResId) : failImageDrawable;
	}

	public Displayer getDisplayer() {
		return displayer;
	}

	public Handler getHandler() {
		return handler;
	}

	/**
	 * Collects settings over the defaults below, and every setter returns this for chaining. build
	 * may be called repeatedly, and each call makes a new DisplayOptions from the values current
	 * at that moment.
	 */
	public static class Builder {

        private int failImageResId = 0;
        private int stubImageResId = 0;
        private int loadingImageResId = 0;

        private Drawable failImageDrawable = null;
        private Drawable stubImageDrawable = null;
        private Drawable loadingImageDrawable = null;

		private boolean cacheInMemory = false;
		private boolean cacheOnDisk = false;

        private boolean resetViewBeforeLoading = false;

        /**
         * Used unless setImageScaleType replaces it. That setter does not reject null.
         */
        private ImageScaleType imageScaleType = ImageScaleType.IN_SAMPLE_POWER_OF_2;

		/**
		 * Each Builder starts with its own fresh Options object, and setPreferredConfig writes
		 * into whichever object is held at the time.
		 */
		private BitmapFactory.Options decodingOptions = new BitmapFactory.Options();
		private int delayMillis = 0;
        private boolean considerExif = false;

        private Object extraData = null;

        private BitmapProcessor preProcessor = null;

		private BitmapProcessor postProcessor = null;

        /**
         * Filled from DisplayerFactory when the Builder is created, so a default displayer is
         * present without any setDisplayer call.
         */
        private Displayer displayer = DisplayerFactory.createDefaultDisplayer();

		private Handler handler = null;
		private boolean recycleBitmap = false;

		/**
		 * Overwrites every field of this builder from options, taking the same decodingOptions
		 * reference. A later setPreferredConfig on this builder therefore also changes the
		 * decoding settings of options. A null options throws NullPointerException at the first
		 * field read.
		 */
		public Builder copyFrom(DisplayOptions options) {
			failImageResId = options.failImageResId;
			stubImageResId = options.stubImageResId;
			loadingImageResId = options.loadingImageResId;

			failImageDrawable = options.failImageDrawable;
			stubImageDrawable = options.stubImageDrawable;
			loadingImageDrawable = options.loadingImageDrawable;

            cacheInMemory = options.cacheInMemory;
            cacheOnDisk = options.cacheOnDisk;

            resetViewBeforeLoading = options.resetViewBeforeLoading;

            imageScaleType = options.imageScaleType;
            decodingOptions = options.decodingOptions;
            considerExif = options.considerExif;
            extraData = options.extraData;
            preProcessor = options.preProcessor;
            postProcessor = options.postProcessor;
            delayMillis = options.delayMillis;
            displayer = options.displayer;
            handler = options.handler;

			recycleBitmap = options.recycleBitmap;

			return this;
		}

        /**
         * Same effect as setFailImageResId.
         */
        @Deprecated
        public Builder setFailImageResIdDeprecated(int failImageResId) {
            this.failImageResId = failImageResId;
            return this;
        }

        public Builder setFailImageResId(int failImageResId) {
            this.failImageResId = failImageResId;
            return this;
        }

        public Builder setFailImageDrawable(Drawable failImageDrawable) {
            this.failImageDrawable = failImageDrawable;
            return this;
        }

        public Builder setStubImageResId(int stubImageResId) {
            this.stubImageResId = stubImageResId;
            return this;
        }

        public Builder setStubImageDrawable(Drawable stubImageDrawable) {
            this.stubImageDrawable = stubImageDrawable;
            return this;
        }

        public Builder setLoadingImageResId(int loadingImageResId) {
            this.loadingImageResId = loadingImageResId;
            return this;
        }

        public Builder setLoadingImageDrawable(Drawable loadingImageDrawable) {
            this.loadingImageDrawable = loadingImageDrawable;
            return this;
        }

        /**
         * Same effect as setCacheInMemory(true).
         */
        @Deprecated
        public Builder enableCacheInMemory(){cacheInMemory = true;return this;}
        public Builder setCacheInMemory(boolean cacheInMemory) {
            this.cacheInMemory = cacheInMemory;
            return this;
        }

        /**
         * Delegates to setCacheOnDisk(true), as setCacheOnDiskDeprecated does with its argument.
         */
        @Deprecated
        public Builder enableCacheOnDisk() {
            return setCacheOnDisk(true);
        }

        @Deprecated
        public Builder setCacheOnDiskDeprecated(boolean cacheOnDisk) {
            return setCacheOnDisk(cacheOnDisk);
        }

        public Builder setCacheOnDisk(boolean cacheOnDisk) {
            this.cacheOnDisk = cacheOnDisk;
            return this;
        }

        /**
         * Equivalent to setResetViewBeforeLoading(true).
         */
        public Builder enableResetViewBeforeLoading(){resetViewBeforeLoading = true;return this;}
        public Builder setResetViewBeforeLoading(boolean resetViewBeforeLoading) {
            this.resetViewBeforeLoading = resetViewBeforeLoading;
            return this;
        }

        public Builder setConsiderExif(boolean considerExif) {
            this.considerExif = considerExif;
            return this;
        }

        /**
         * Edits the held decodingOptions in place instead of replacing it, so call order matters.
         * A later setDecodingOptions discards this config, while calling this after
         * setDecodingOptions writes into the caller's object. A null config is rejected before
         * anything changes.
         */
        public Builder setPreferredConfig(Bitmap.Config preferredConfig){if (preferredConfig == null) {throw new IllegalArgumentException("bitmapConfig can't be null");}decodingOptions.inPreferredConfig = preferredConfig;return this;}

        public Builder setDecodingOptions(BitmapFactory.Options decodingOptions) {
            if (decodingOptions == null) throw new IllegalArgumentException("decodingOptions can't be null");
            this.decodingOptions = decodingOptions;
            return this;
        }

        /**
         * The value is not range-checked. A negative value is stored and later reads as no delay.
         */
        public Builder setDelayMillis(int delayMillis) {
            this.delayMillis = delayMillis;
            return this;
        }

        public Builder setExtraData(Object extraData) {
            this.extraData = extraData;
            return this;
        }

        public Builder setPreProcessor(BitmapProcessor preProcessor) {
            this.preProcessor = preProcessor;
            return this;
        }

        public Builder setPostProcessor(BitmapProcessor postProcessor) {
            this.postProcessor = postProcessor;
            return this;
        }

        public Builder setImageScaleType(ImageScaleType imageScaleType) {
            this.imageScaleType = imageScaleType;
            return this;
        }

		/**
		 * Rejecting null keeps this setter from ever leaving the displayer field empty.
		 */
		public Builder setDisplayer(Displayer displayer) {
			if (displayer == null) throw new IllegalArgumentException("displayer can't be null");
			this.displayer = displayer;
			return this;
		}

		public Builder setHandler(Handler handler) {
			this.handler = handler;
			return this;
		}

		public Builder setRecycleBitmap(boolean recycleBitmap) {
			this.recycleBitmap = recycleBitmap;
			return this;
		}

		/**
		 * Snapshots the current builder state into a new instance, and the builder stays usable
		 * afterwards.
		 */
		public DisplayOptions build() {
			return new DisplayOptions(this);
		}

	}

	/**
	 * Gives all builder defaults: no placeholder images, no memory or disk caching,
	 * IN_SAMPLE_POWER_OF_2 scaling, no delay, no processors, no handler and the factory displayer.
	 */
	public static DisplayOptions createDefault() {
		return new Builder().build();
	}

}
