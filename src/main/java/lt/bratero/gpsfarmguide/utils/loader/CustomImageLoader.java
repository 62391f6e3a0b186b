/*
 * Extends the Universal Image Loader so that each instance configures itself when it is
 * constructed. Each constructor calls one of the initLoader overloads. Both overloads build a
 * configuration from the shared display options in getOptions, a decode size limit of 1000x1000
 * for memory-cached images, a memory cache of about 7 MB and four loading threads. init is only
 * called while isInited reports false, so a later initLoader call never replaces the first
 * configuration. The String overload creates an unlimited disk cache in a directory. The DiskCache
 * overload uses a prepared cache and allows longer network timeouts.
 */
package lt.bratero.gpsfarmguide.utils.loader;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;

import lt.bratero.farmisfieldnavigator.free.R;

public class CustomImageLoader extends ImageLoader {

    public CustomImageLoader(Context ctx, String pathToCache) {
        initLoader(ctx, pathToCache);
    }

    public CustomImageLoader(Context ctx, DiskCache diskCache){
        initLoader(ctx, diskCache);
    }

    /**
     * The path is wrapped in a File as is. UnlimitedDiskCache has no size-based eviction, so this
     * folder can keep growing.
     */
    public void initLoader(Context ctx, String pathToCache){
        DisplayImageOptions options = getOptions();

        if(!this.isInited()){
            File cacheDir = new File(pathToCache);
            ImageLoaderConfiguration.Builder configuration = new ImageLoaderConfiguration.Builder(ctx);
            configuration.defaultDisplayImageOptions(options);
            configuration.memoryCacheExtraOptions(1000, 1000);
            // 1024 * 1024 * 7 = 7,340,032 bytes.
            configuration.memoryCacheSize(1024 * 1024 * 7);//1mb*7
            configuration.diskCache(new UnlimitedDiskCache(cacheDir));
            // 5000 ms connect timeout and 20000 ms read timeout.
            configuration.imageDownloader(new BaseImageDownloader(ctx, 5000, 20000));
            configuration.threadPoolSize(4);
            this.init(configuration.build());
        }
    }

    /**
     * ImageLoaderFactory passes null here when building its LruDiskCache fails.
     */
    public void initLoader(Context ctx, DiskCache diskCache){
        DisplayImageOptions options = getOptions();

        if(!this.isInited()){
            ImageLoaderConfiguration.Builder configuration = new ImageLoaderConfiguration.Builder(ctx);
            configuration.defaultDisplayImageOptions(options);
            configuration.memoryCacheExtraOptions(1000, 1000);
            configuration.diskCache(diskCache);
            configuration.imageDownloader(new BaseImageDownloader(ctx, 20000, 30000));
            configuration.memoryCacheSize(1024 * 1024 * 7);//1mb*7
            configuration.threadPoolSize(4);
            // With no disk cache supplied, the library builds its own, and this caps it at 110
            // files.
            if(diskCache == null) configuration.diskCacheFileCount(110);
            this.init(configuration.build());
        }
    }

    /**
     * Memory and disk caching are both on, and EXIF orientation is honoured. ic_no_image is shown
     * for an empty URI or a failed load. Images are subsampled by powers of two. RGB_565 uses 2
     * bytes per pixel instead of 4, which halves bitmap memory but drops alpha.
     */
    private DisplayImageOptions getOptions(){
        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();
        options.cacheInMemory(true) ;
        options.cacheOnDisk(true);
        options.considerExifParams(true);
        options.showImageForEmptyUri(R.drawable.ic_no_image);
        options.showImageOnFail(R.drawable.ic_no_image);
        options.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        options.bitmapConfig(Bitmap.Config.RGB_565);
        options.displayer(new SimpleBitmapDisplayer());
        return options.build();
    }

}
