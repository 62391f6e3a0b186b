/*
 * ThumbLoader and ThumbsGenerator share this contract, which lets the loader delegate each call to
 * a wrapped generator; a null listener means no callback is made.
 */
package lt.bratero.gpsfarmguide.utils.mapthumb

import android.graphics.Bitmap
import android.widget.ImageView
import lt.bratero.gpsfarmguide.utils.mapthumb.target.FocusTarget

interface ThumbsGeneratorInterface
{
    fun setListener(listener: ((cacheKey: String, bitmap: Bitmap, pendingImageViews: ManyToOneRelationMap<ImageView, String>) -> Unit)?)
    fun attachGenerators(generators: List<MapThumbGenerationView>)
    fun generate(cacheKey: String, target: FocusTarget, imageView: ImageView?)
    fun removePendingImageView(imageView: ImageView)
}
