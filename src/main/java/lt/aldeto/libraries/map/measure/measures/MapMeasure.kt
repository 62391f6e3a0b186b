package lt.aldeto.libraries.map.measure.measures

import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.clustering.ClusterItem
import lt.aldeto.libraries.map.measure.measures.edit.BaseMapMeasureEditor
import lt.aldeto.libraries.map.measure.models.MapModelInterface

/**
 * Each map object is a map measure. It can perform some actions:
 *
 * 1. Render object on a map
 * 2. Remove itself from a map
 * 3. Render a edit handles
 * 4. Track changes on map
 *
 * MapMeasure implement ClusterItem so it can be used in ClusterManager
 *
 * MapModel as parameter is for internal usage to determine which map object represents map object
 *
 */
abstract class MapMeasure<M : MapModelInterface>(val mMapModel: M) : ClusterItem {

    /**
     * Measures start active. The POI measures pass their render argument to setActive.
     */
    private var active = true

    var isMeasureSelected = false

    /**
     * Property form of setSelected, as the selection rules use it.
     */
    var isSelected: Boolean
        get() = isMeasureSelected
        @JvmName("changeSelected") set(value) = setSelected(value)

    /**
     * A non-null editor means edit mode, and the shown setVisible implementations refuse to hide
     * while it is set.
     */
    var mEditor: BaseMapMeasureEditor<out MapMeasure<*>, *>? = null

    fun isInEditMode(): Boolean {
        return mEditor != null
    }

    /**
     * Get ClusterItem Title
     */
    override fun getTitle(): String {
        return ""
    }

    /**
     * Get ClusterItem Snippet
     */
    override fun getSnippet(): String {
        return ""
    }

    /**
     * Get ClusterItem zIndex
     */
    override fun getZIndex(): Float {
        return 1f
    }

    /**
     * Render measure on map. Must save object reference in class
     *
     * @param googleMap - Google map reference
     * @param active    - represents if that map object can modify user actions
     */
    abstract fun render(googleMap: GoogleMap, active: Boolean)

    /**
     * Make object selected
     */
    open fun setSelected(isSelected: Boolean) {
        // Only this base body updates isMeasureSelected. Overrides that skip super leave it as it
        // was.
        isMeasureSelected = isSelected
    }

    /**
     * Used for determine state if object is rendered
     */
    abstract fun isRendered(): Boolean

    /**
     * Remove measure from map. Must nullify previously saved reference
     */
    abstract fun removeFromMap()

    /**
     * Set measure visibility. If it is in edit mode cant be invisible
     */
    abstract fun setVisible(visible: Boolean)

    fun getActive(): Boolean {
        return active
    }

    /**
     * The flag is stored before invalidating, so subclasses redraw with the new value.
     */
    fun setActive(active: Boolean) {
        this.active = active
        invalidateActiveStateRender()
    }

    abstract fun invalidateActiveStateRender()
}
