/*
 * Shows map thumbnails for fields by loading JPEG files from cacheDir and asking a wrapped
 * generator to render the ones that are missing. loadThumb either loads the cached file with
 * Glide, or shows the no-image drawable and queues a render with the view registered as waiting.
 * When a bitmap is ready, the listener set in init runs a ThreadShit task on the executor that
 * writes the file. That task then posts to the main thread to load the file into every view still
 * waiting on that key.
 */
package lt.bratero.gpsfarmguide.utils.mapthumb

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.bumptech.glide.RequestManager
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.gpsfarmguide.utils.mapthumb.target.FocusTarget
import lt.bratero.gpsfarmguide.utils.mapthumb.target.PolygonFocusTarget

open class ThumbLoader(val requestManager: RequestManager,
                       private val thumbsGenerator: ThumbsGeneratorInterface,
                       val cacheDir: File) : ThumbsGeneratorInterface {

    /**
     * Both this and threadExecutor are read each time a snapshot arrives, so reassigning them
     * after construction affects only later thumbnails.
     */
    var handler: Handler = Handler(Looper.getMainLooper())
    var threadExecutor: Executor = Executors.newScheduledThreadPool(10)

    init {
        // Generated thumbnails are written to disk off the main thread
        thumbsGenerator.setListener { cacheKey, bitmap, pendingImageViews ->
            threadExecutor.execute(ThreadShit(handler, pendingImageViews, cacheKey, bitmap, cacheDir, requestManager))
        }
    }

    override fun attachGenerators(generators: List<MapThumbGenerationView>) {
        thumbsGenerator.attachGenerators(generators)
    }

    fun buildFiedldTarget(field: FieldWithGroup): FocusTarget {
        return PolygonFocusTarget(field.boundryCoordinates,
                ArrayList(), field.fillColor, field.strokeColor)
    }

    /**
     * Masking with 0xff turns each byte into 0..255, so byte -1 gives "ff" and byte 10 gives "a",
     * which is padded to "0a"; the result is always twice the array length.
     */
    fun bytesToHex(hash: ByteArray): String {
        val hexString = StringBuilder(2 * hash.size)
        for (i in hash.indices) {
            val hex = Integer.toHexString(0xff and hash[i].toInt())
            if (hex.length == 1) {
                hexString.append('0')
            }
            hexString.append(hex)
        }
        return hexString.toString()
    }

    override fun generate(cacheKey: String, target: FocusTarget, imageView: ImageView?) {
        thumbsGenerator.generate(cacheKey, target, imageView)
    }

    /**
     * SHA-256 yields 32 bytes, so every name is 64 hex characters followed by ".jpeg", and the
     * same string always gives the same name.
     */
    fun getSHA256HashedFileName(imageUri: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        val hash = digest.digest(imageUri.toByteArray())
        return bytesToHex(hash) + ".jpeg"
    }

    /**
     * The key depends only on the boundary list's hashCode with the stroke color appended, so
     * fields matching in both share one cached file.
     */
    fun getThumbCacheFileName(field: FieldWithGroup): String {
        return getSHA256HashedFileName(
                "measure_list_model_2_map-thumb-" + field.boundryCoordinates.hashCode() + field.strokeColor)
    }

    fun loadDisplayableField(imageView: ImageView, field: FieldWithGroup) {
        //Generate cache key
        val cacheKey = getThumbCacheFileName(field)
        // Without bounds no target is built, so only an existing file or the no-image drawable can
        // be shown.
        loadThumb(imageView, cacheKey, if (field.bounds != null) buildFiedldTarget(field) else null)
    }

    /**
     * Shows the thumbnail cached under cacheKey; without one, the no-image drawable while the
     * target (when there is one) is generated into the view.
     */
    fun loadThumb(imageView: ImageView, cacheKey: String, target: FocusTarget?) {
        //Check if file exists
        val targetFile = File(cacheDir, cacheKey)
        //if file exists setImage to imageView

        if (targetFile.exists()) {
            // Drops the view's earlier pending key, so a render finishing later for another key
            // does not overwrite this image.
            thumbsGenerator.removePendingImageView(imageView)
            requestManager
                    .load(targetFile)
                    .placeholder(R.drawable.ic_image_load)
                    .fallback(R.drawable.ic_no_image)
                    .into(imageView)
        } else {
            //Else generate thumbnail
            requestManager.load(R.drawable.ic_no_image)
                    .into(imageView)
            // generate registers the view as waiting for cacheKey; with no target, any older wait
            // is cleared so a stale result cannot land here.
            if (target != null)
                thumbsGenerator.generate(cacheKey, target, imageView)
            else
                thumbsGenerator.removePendingImageView(imageView)
        }
    }

    override fun removePendingImageView(imageView: ImageView) {
        thumbsGenerator.removePendingImageView(imageView)
    }

    override fun setListener(listener: ((cacheKey: String, bitmap: Bitmap, pendingImageViews: ManyToOneRelationMap<ImageView, String>) -> Unit)?) {
        thumbsGenerator.setListener(listener)
    }

    class ThreadShit(handler: Handler, val pendingImageViews: ManyToOneRelationMap<ImageView, String>, val fileName: String, val bitmap: Bitmap, val cacheDir: File, val requestManager: RequestManager) : Runnable {

        var handler: Handler = handler

        /**
         * Fits the image inside the box while keeping its aspect ratio: 200x100 into 100x100 gives
         * a ratio of 2.0, 1.0 > 2.0 fails, so the height becomes 50 and the result is 100x50;
         * non-positive limits return img unchanged.
         */
        private fun resize(img: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
            var maxWidth = maxWidth
            var maxHeight = maxHeight
            if (maxHeight > 0 && maxWidth > 0) {
                val bitmapRatio = img.width.toFloat() / img.height
                if (maxWidth.toFloat() / maxHeight.toFloat() > bitmapRatio) {
                    maxWidth = (maxHeight.toFloat() * bitmapRatio).toInt()
                } else {
                    maxHeight = (maxWidth / bitmapRatio).toInt()
                }
                return Bitmap.createScaledBitmap(img, maxWidth, maxHeight, true)
            }
            return img
        }

        override fun run() {
            // FileOutputStream fails when the parent directory is absent, so the directory is
            // created first.
            cacheDir.mkdirs()
            val file = File(cacheDir, fileName)
            FileOutputStream(file).use { fos -> bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos) }
            // The Glide loads below must run on the main thread, unlike the file write above.
            handler.post(Runnable {

                val lock = pendingImageViews.lock
                lock.lock()
                try {

                    // The views are copied first because the loop removes them from the map it
                    // reads.
                    val referencedViews = ArrayList<ImageView>()
                    referencedViews.addAll(pendingImageViews.getReverseUnsafe(fileName))

                    // If no file was written, the views stay pending and keep showing the no-image
                    // drawable.
                    if (file.exists()) {
                        for (referencedImageView in referencedViews) {
                            try {
                                requestManager.load(file)
                                        .placeholder(R.drawable.ic_image_load)
                                        .fallback(R.drawable.ic_no_image)
                                        .into(referencedImageView)
                                pendingImageViews.remove(referencedImageView)
                            } catch (e: IllegalArgumentException) {
                                e.printStackTrace()
                            }
                        }
                        pendingImageViews.removeReverseUnsafe(fileName)
                    }

                } finally {
                    lock.unlock()
                }
            })

        }
    }

}
