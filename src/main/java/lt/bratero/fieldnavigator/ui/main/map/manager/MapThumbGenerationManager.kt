/*
 * Guards a ThumbLoader so that thumbnails load only after generator views are attached.
 */
package lt.bratero.fieldnavigator.ui.main.map.manager

import android.widget.ImageView

import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.gpsfarmguide.utils.mapthumb.MapThumbGenerationView
import lt.bratero.gpsfarmguide.utils.mapthumb.ThumbLoader

class MapThumbGenerationManager(private val thumbLoader: ThumbLoader) {

    var attached = false

    fun attach(generators: List<MapThumbGenerationView>) {
        thumbLoader.attachGenerators(generators)
        attached = true
    }

    fun loadDisplayableField(imageView: ImageView, field: FieldWithGroup) {
        // attached becomes true in attach and is never cleared here. Calling this before attach
        // throws IllegalStateException instead of reaching the loader.
        if (!attached) {
            throw IllegalStateException("Not atttached")
        }
        thumbLoader.loadDisplayableField(imageView, field)
    }

}
