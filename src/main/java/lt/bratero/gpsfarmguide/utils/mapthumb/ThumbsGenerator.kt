/*
 * Schedules thumbnail renders across the attached map views. generate pushes a MapTask to the
 * front of a deque, and each view whose taskStartedAt is null takes the next task whose key is not
 * marked done. A successful snapshot starts that view's next task, marks its key done and hands
 * the bitmap and waiting views to the listener. A failed snapshot only starts the next task.
 * attachGenerators must be called before generate, which otherwise throws.
 */
package lt.bratero.gpsfarmguide.utils.mapthumb

import android.graphics.Bitmap
import android.text.TextUtils
import android.widget.ImageView
import java.util.concurrent.LinkedBlockingDeque
import lt.bratero.gpsfarmguide.utils.mapthumb.target.FocusTarget

open class ThumbsGenerator : ThumbsGeneratorInterface {

    private var generators: List<MapThumbGenerationView> = ArrayList<MapThumbGenerationView>()

    private fun setGenerators(value: List<MapThumbGenerationView>) {
        this.generators = value
        for (mapThumbGenerationView in value) {
            mapThumbGenerationView.onSnapshotReady = { generationView, cacheKey, bitmap ->
                nextItem(generationView)
                doneMap.put(cacheKey, 1)
                onGeneratedListener?.let { it(cacheKey, bitmap, pendingImageViews) }
            }
            // A failure leaves the key unmarked, so queued or later requests for it are rendered
            // again.
            mapThumbGenerationView.onSnapshotFailed = { generationView, _ ->
                nextItem(generationView)
            }
        }
        // Starts idle views on any tasks queued before they were attached.
        validateQueues()
    }

    override fun attachGenerators(generators: List<MapThumbGenerationView>) {
        setGenerators(generators)
    }

    override fun generate(cacheKey: String, target: FocusTarget, imageView: ImageView?) {
        if (generators.isEmpty()) {
            throw IllegalStateException("At current state Generator MapViews aren't attached to ThumbsGenerator. " +
                    "Call ThumbLoader.attachGenerators, before attempting to generate map thumbs")
        }

        val mapTask = MapTask(cacheKey, target)
        // Clearing the done mark lets a key render again even after an earlier successful
        // snapshot.
        doneMap.remove(cacheKey)
        if (imageView != null)
            pendingImageViews.put(imageView, cacheKey)
        // push adds at the front, so the newest request is served first.
        queue.push(mapTask)

        validateQueues()
    }

    fun nextItem(generationView: MapThumbGenerationView) {
        // Hands at most one task to the view: done keys are skipped by continue, and break ends
        // the loop after a display or after an empty-queue exception from a concurrent pop.
        while (!queue.isEmpty()) {
            try {
                val mapTask = queue.pop()
                // Skip tasks whose thumbnail was already generated
                if (doneMap[mapTask.cacheKey] != null) {
                    continue
                }
                generationView.displayTarget(mapTask.cacheKey, mapTask.target)
            } catch (e: NoSuchElementException) {
                e.printStackTrace()
            }
            break
        }
    }

    override fun removePendingImageView(imageView: ImageView) {
        pendingImageViews.remove(imageView);
    }

    private var onGeneratedListener: ((cacheKey: String, bitmap: Bitmap, pendingImageViews: ManyToOneRelationMap<ImageView,String>) -> Unit)? = null;
    @Volatile
    private var pendingImageViews: ManyToOneRelationMap<ImageView, String> = ManyToOneRelationMap(
            Comparator<String> { o1: String?, o2: String? ->
                if (TextUtils.equals(o1, o2)) 0
                else 1
            })
    /**
     * A new generate call for a key removes its entry, so queued duplicates render once per successful snapshot.
     */
    val doneMap: MutableMap<String, Int> = LinkedHashMap()
    val queue = LinkedBlockingDeque<MapTask>()

    override fun setListener(listener: ((cacheKey: String, bitmap: Bitmap, pendingImageViews: ManyToOneRelationMap<ImageView, String>) -> Unit)?) {
        this@ThumbsGenerator.onGeneratedListener = listener
    }

    fun validateQueues() {
        synchronized(this)
        {
            // Synchronized serializes calls made through this method; views with a non-null
            // taskStartedAt get no task.
            if (!queue.isEmpty()) {
                for (generationView in generators) {
                    if (generationView.taskStartedAt == null) {
                        nextItem(generationView)
                    }
                }
            }
        }
    }

    /**
     * Equality and hash use cacheKey alone, so two tasks for one key with different targets
     * compare equal.
     */
    class MapTask(val cacheKey: String, val target: FocusTarget) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as MapTask

            if (cacheKey != other.cacheKey) return false

            return true
        }

        override fun hashCode(): Int {
            return cacheKey.hashCode()
        }
    }
}
