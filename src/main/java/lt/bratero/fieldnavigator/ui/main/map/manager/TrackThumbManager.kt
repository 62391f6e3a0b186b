/*
 * Writes, deletes and shows PNG thumbnails of recorded tracks, kept in one directory under names
 * built from the track id and its end time. When a view asks for a thumbnail, an existing file is
 * loaded through Glide. Otherwise a placeholder is shown, and a coroutine on a five-thread pool
 * fetches the track, renders and saves its file, then loads it into the view on the main thread.
 * The view-to-job map lets a reused view cancel its previous pending render.
 */
package lt.bratero.fieldnavigator.ui.main.map.manager

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.RequestManager
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.core.spray.TrackLineThumbGenerator
import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity
import lt.bratero.fieldnavigator.data.database.entity.TrackPointEntity
import lt.bratero.fieldnavigator.data.repository.TracksRepository
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class TrackThumbManager(
    val requestManager: RequestManager,
    val thumbsDir: File,
    val thumbGenerator: TrackLineThumbGenerator,
    var tracksRepository: TracksRepository
) {
    var dispacher: ExecutorCoroutineDispatcher
    var scope: CoroutineScope
    var queue: Sequence<Long>
    /**
     * Keys are WeakReferences, which compare by identity, so lookups scan the keys and compare
     * each referent with the view.
     */
    var map: MutableMap<WeakReference<ImageView>, Job>

    init {
        val singleScope = Executors.newFixedThreadPool(5)
        dispacher = singleScope.asCoroutineDispatcher()
        scope = CoroutineScope(dispacher + SupervisorJob())

        queue = emptySequence()
        map = mutableMapOf()
    }

    fun create(track: ActivityTrackEntity, coordintes: List<TrackPointEntity>) {
        val bitmap = thumbGenerator.invoke(coordintes)
        val thumbImageName = getThumbImageName(track)
        thumbsDir.mkdirs()
        val captureFile = File(thumbsDir , thumbImageName)
        // delete older thumbs if in dir
        thumbsDir.listFiles { _, s ->
            s.startsWith(getTackImageName(track) + "_")
        }?.forEach { it.delete() }
        captureFile.outputStream().use { outputStream ->
            bitmap.compress(Bitmap.CompressFormat.PNG,100,outputStream)
        }
    }

    /**
     * Removes only the file named for the track's current endedAt.
     */
    fun delete(track: ActivityTrackEntity){
        val thumbImageName = getThumbImageName(track)
        val item = File(thumbsDir, thumbImageName)
        item.delete()
    }

    val tackExtension = ".png"
    fun getTackDateText(track: ActivityTrackEntity): String {
        return "_" + track.endedAt
    }
    fun getTackImageName(track: ActivityTrackEntity) = "thumbForTrack_"+track.id
    /**
     * For id 7 and endedAt 1500 this gives "thumbForTrack_7_1500.png".
     */
    fun getThumbImageName(track: ActivityTrackEntity) = getTackImageName(track) + getTackDateText(track) + tackExtension

    fun loadDisplayableField(imageView: ImageView, track: ActivityTrackEntity){
        val thumbImageName = getThumbImageName(track)
        val thumbFile = File(thumbsDir, thumbImageName)
        if (thumbFile.exists()) {
            // Cancels any render still pending for this view, so it cannot later overwrite the
            // image loaded here.
            map.keys.firstOrNull { it.get() === imageView }?.let { map.remove(it)?.cancel() }
            requestManager
                .load(thumbFile)
                .placeholder(R.drawable.ic_image_load)
                .fallback(R.drawable.ic_no_image)
                .into(imageView)
        } else {
            requestManager.load(R.drawable.ic_no_image).into(imageView)

            // WeakReference compares by identity, so look the view up by its referent
            val previousKey = map.keys.firstOrNull { it.get() === imageView }
            if (previousKey != null)
                map.remove(previousKey)?.cancel()

            map.put(
                WeakReference(imageView),
                scope.launch(dispacher) {
                    // Takes only the first emission of the repository flow, then stops collecting.
                    val data = tracksRepository.getTrack(track.id).first()
                    create(data.track, data.trackPoints)
                    // Skips the load if the job was cancelled while rendering, for example because
                    // the view was rebound to another track.
                    if (isActive) {
                        launch(Dispatchers.Main) {
                            requestManager.load(thumbFile).into(imageView)
                        }

                    }
                }
            )
        }
    }
}
