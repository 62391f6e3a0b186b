/*
 * Maps an integer type to a CustomImageLoader whose disk cache lives in its own folder under the
 * app's files directory. Type 1 hands the folder path to the unlimited-cache constructor. Types 2
 * to 6 each build a size-capped LruDiskCache with hash-code file names. If building the cache
 * throws IOException, the stack trace is printed and null is passed on, so the loader falls back
 * to its null-cache settings. Any other type throws IllegalArgumentException.
 */
package lt.bratero.gpsfarmguide.utils.loader;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;

import java.io.File;
import java.io.IOException;

public class ImageLoaderFactory {

    /**
     * Use this function to get custom imageloader
     * @param type type of imageloader (1 - 6)
     */
    public static CustomImageLoader getImageLoader(Context context, int type){

        // Declared once and shared by the cases, so each case must assign it before the try block.
        LruDiskCache diskCache;

        // LruDiskCache limits in bytes: types 2 and 5 get 50,000,000, type 3 gets 10,000,000, type
        // 4 gets 20,000,000 and type 6 gets 1000 * 1000 = 1,000,000.
        switch(type){
            case 1:

                return new CustomImageLoader(context, getFullPathToCache(context, "catalog_images"));

            case 2:

                // Starting from null means a failed constructor leaves null rather than an
                // unassigned variable.
                diskCache = null;
                try {
                    diskCache = new LruDiskCache(new File(getFullPathToCache(context, "question_images")), new HashCodeFileNameGenerator(),  50000000L);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return new CustomImageLoader(context, diskCache);

            case 3:

                diskCache = null;
                try {
                    diskCache = new LruDiskCache(new File(getFullPathToCache(context, "agronomists_images")), new HashCodeFileNameGenerator(),  10000000L);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return new CustomImageLoader(context, diskCache);

            case 4:

                diskCache = null;
                try {
                    diskCache = new LruDiskCache(new File(getFullPathToCache(context, "workers_images")), new HashCodeFileNameGenerator(),  20000000L);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return new CustomImageLoader(context, diskCache);

            case 5:

                diskCache = null;
                try {
                    diskCache = new LruDiskCache(new File(getFullPathToCache(context, "rss_images")), new HashCodeFileNameGenerator(),  50000000L);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return new CustomImageLoader(context, diskCache);
            case 6:

                diskCache = null;
                try {
                    diskCache = new LruDiskCache(new File(getFullPathToCache(context, "ad_images")), new HashCodeFileNameGenerator(),  1000 * 1000);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return new CustomImageLoader(context, diskCache);
            // Reached for 0, negative values and anything above 6.
            default:
                throw new IllegalArgumentException("Tried to get Image loader of unknown type");
        }

    }

    /**
     * Builds the path by plain concatenation. For "rss_images" this gives the absolute files
     * directory followed by /image_loader_caches/rss_images. The folders themselves are not
     * created here.
     */
    public static String getFullPathToCache(Context ctx, String namedFolder){
        return ctx.getFilesDir().getAbsoluteFile()+ File.separator+"image_loader_caches"+File.separator+namedFolder;
    }
}
