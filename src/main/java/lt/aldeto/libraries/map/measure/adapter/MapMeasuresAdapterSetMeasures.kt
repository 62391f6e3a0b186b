/*
 * Diffs a new list of measure models against the adapter's current measures by idKey and sorts
 * them into added, updated (summaryKey changed) and removed sets. Removal runs first on the main
 * dispatcher. Then, only when a map is present, added and updated measures render in chunks,
 * followed by a pass over all pending measures. Finally the list is stored and listeners are
 * notified.
 */
package lt.aldeto.libraries.map.measure.adapter

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lt.aldeto.libraries.map.measure.models.MapModelInterface

/**
 * Each step is awaited in turn, so the caller suspends until removal and every rendering chunk
 * have finished.
 */
suspend fun CoroutineScope.setMeasures(
    adapter: MapMeasuresAdapter,
    measureModels: List<MapModelInterface>
) {

    // Keyed by idKey, so a duplicate idKey in measureModels keeps only the last model.
    val newMeasures: MutableMap<String, MapModelInterface> = mutableMapOf()
    val addedMeasures: MutableMap<String, MapModelInterface> = mutableMapOf()
    val removedMeasures: MutableMap<String, MapModelInterface> = mutableMapOf()
    val updatedMeasures: MutableMap<String, MapModelInterface> = mutableMapOf()
    val selectedMeasures: MutableMap<String, MapModelInterface> = mutableMapOf()


    for (measureModel in measureModels){
        val measure = adapter.mMapMeasures[measureModel.idKey]
        //measure ne egzistuoja, vadinasi visiskai nauj elementa
        if(measure == null){
            addedMeasures[measureModel.idKey] = measureModel
        }
        //elementas egzistuoja, tikrinam jo turini
        else{
            // A measure whose summaryKey is unchanged lands in no set and is touched only by the
            // pending pass.
            if(measure.mMapModel.summaryKey != measureModel.summaryKey){
                updatedMeasures[measureModel.idKey] = measureModel
                if(measure.isMeasureSelected){
                    selectedMeasures[measureModel.idKey] = measureModel
                }
            }
        }
        newMeasures[measureModel.idKey] = measureModel
    }

    // Removed means stored before but absent now; a null mMeasureModels removes nothing.
    adapter.mMeasureModels?.let{
        for (measureModel in it) {
            if(newMeasures[measureModel.idKey] == null) {
                removedMeasures[measureModel.idKey] = measureModel
            }
        }
    }


    val removedMeasuresDeferred = async(Dispatchers.Main) { removeMeasuresFromMap(removedMeasures, adapter) }
    removedMeasuresDeferred.await()

    adapter.mMap?.let { googleMap ->

        val projection = async(Dispatchers.Main) { adapter.projection(googleMap) }.await()
        val visibleRegion = async(Dispatchers.Main) { adapter.visibleRegion(projection) }.await()
        val cameraZoom = async(Dispatchers.Main) { currentCameraZoom(googleMap) }.await().toFloat()


        // Index / loadChunkSize groups entries; with chunk size 50, 120 entries give chunks of 50,
        // 50 and 20, each followed by a pause.
        addedMeasures.entries.toMutableList().withIndex().groupBy { it.index / adapter.loadChunkSize }.forEach {
            val d = async(Dispatchers.Main) { renderMeasures(it.value.map { item -> item.value }, adapter, projection, visibleRegion, cameraZoom, selectedMeasures) }
            d.await()
            delay(adapter.loadPauseBetweenChunks)
        }
        updatedMeasures.entries.toMutableList().withIndex().groupBy { it.index / adapter.loadChunkSize }.forEach {
            val d = async(Dispatchers.Main) { replaceAndRenderMeasures(it.value.map { item -> item.value }, adapter, projection, visibleRegion, cameraZoom, selectedMeasures) }
            d.await()
            delay(adapter.loadPauseBetweenChunks)
        }

        // This pass covers every stored measure and has no pause between chunks.
        adapter.mMapMeasures.entries.toMutableList().withIndex().groupBy { it.index / adapter.loadChunkSize }.forEach {
            val d = async(Dispatchers.Main) { renderPendingMeasures(it.value.map { item -> item.value }, adapter, projection, visibleRegion, cameraZoom, selectedMeasures) }
            d.await()
        }

        Log.e("MAP_LIB", "DONE LOADING")

    }



    // Stored even when mMap is null, so the next call diffs against this list.
    adapter.mMeasureModels = measureModels.toMutableList()

    // Launched on adapter.scope and not awaited, so this function can return before notification
    // runs.
    adapter.scope.launch(Dispatchers.Main) { adapter.notifyUpdate(addedMeasures, updatedMeasures, removedMeasures) }

}
