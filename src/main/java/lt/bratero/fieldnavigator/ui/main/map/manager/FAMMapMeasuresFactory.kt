/*
 * Extends the library's default measure factory. For POI measures only, it sets both the normal
 * and the selected anchor to (0.5, 1). Every other measure type is returned exactly as the parent
 * factory built it.
 */
package lt.bratero.fieldnavigator.ui.main.map.manager

import android.graphics.PointF
import lt.aldeto.libraries.map.measure.measures.DefaultMapMeasuresFactory
import lt.aldeto.libraries.map.measure.measures.MapMeasure
import lt.aldeto.libraries.map.measure.measures.POIMeasure
import lt.aldeto.libraries.map.measure.models.MapModelInterface

/**
 * Default measures factory that anchors POI measures at their bottom center.
 */
class FAMMapMeasuresFactory: DefaultMapMeasuresFactory() {

    override fun getNewMapMeasureInstance(mapModel: MapModelInterface): MapMeasure<*> {
        return super.getNewMapMeasureInstance(mapModel).apply {
            if (this is POIMeasure) {
                anchor = PointF(0.5f, 1f)
                anchorSelected = PointF(0.5f, 1f)
            }
        }
    }
}
