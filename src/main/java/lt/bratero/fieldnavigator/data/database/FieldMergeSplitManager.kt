/*
 * Merges several field records into one and splits one field into several, keeping the way lines,
 * tracks and track points that belong to them. Each operation does its database writes inside one
 * Room transaction. Merging keeps the first field's data with the new polygon, moves the other
 * fields' children to it and deletes those fields. Splitting reuses the original id for the first
 * part and gives each later part fresh copies of the original's way lines and tracks.
 */
package lt.bratero.fieldnavigator.data.database

import androidx.room.withTransaction

import com.google.android.gms.maps.model.LatLng

import kotlinx.coroutines.flow.first

import lt.bratero.fieldnavigator.data.database.entity.FieldEntity
import lt.bratero.fieldnavigator.data.database.entity.WayLineEntity
import lt.bratero.fieldnavigator.data.database.types.PolygonWktModel
import lt.bratero.fieldnavigator.data.repository.FieldsRepository
import lt.bratero.fieldnavigator.data.repository.TracksRepository
import lt.bratero.fieldnavigator.data.repository.WayLinesRepository
import lt.bratero.fieldnavigator.utils.strings.StringManipulation

class FieldMergeSplitManager(
    val tracksRepository: TracksRepository,
    val waylinesrepository: WayLinesRepository,
    val fieldsRepository: FieldsRepository,
    val database: AppDatabase
) {
    suspend fun mergeFields(
        targets: List<FieldEntity>,
        mergedCoordinates: List<List<LatLng>>
    ): FieldEntity {
        //we pick first item, as target
        val target =  targets.first().clone().apply {
            this.coordinates = PolygonWktModel(mergedCoordinates.map { it.toMutableList() }.toMutableList())
        }
        database.withTransaction {
            // Children of every other field are repointed to the id saveField returns; the field
            // matching that id is skipped so it is not deleted.
            target.id = fieldsRepository.saveField(target)
            targets.forEach { field ->
                if (target.id != field.id) {
                    waylinesrepository.replaceFieldId(field.id, target.id)
                    tracksRepository.replaceFieldId(field.id, target.id)
                    fieldsRepository.delete(field)
                }
            }
        }
        return target
    }

    suspend fun splitFields(original: FieldEntity, splitCoordinates: List<List<List<LatLng>>>) {
        val newFields = mutableListOf<FieldEntity>()
        var fieldName = ""
        splitCoordinates.forEachIndexed { index, list ->
            val newField = original.clone()
            // Only the first part keeps original.id; 0 marks later parts as new rows whose ids
            // come from saveField.
            newField.id = if (index==0) original.id else 0

            // The first part keeps the original name, and each later part derives its name from
            // the previous part's name.
            if (fieldName.isNotEmpty()) {
                fieldName = StringManipulation.postfixNumbered(fieldName, "part", 80)
                newField.name = fieldName
            } else {
                fieldName = original.name
                newField.name = fieldName
            }

            newField.coordinates = PolygonWktModel(list.map { lst -> lst.toMutableList() }.toMutableList())
            newFields.add(newField)
        }

        database.withTransaction {
            // Children are read once before any save, so copies come only from the original's
            // rows, which stay on the first part.
            val currentWayLines = waylinesrepository.getWayLines(original.id).first()
            val currentTracks = tracksRepository.getTracksForField(original.id).first()

            for (newField in newFields) {
                newField.id = fieldsRepository.saveField(newField) // Save the field to get its ID
                if (newField.id != original.id) {
                    val newWayLines = mutableMapOf<Long, WayLineEntity>()
                    currentWayLines.forEach {
                        val newWayLine = it.clone().apply {
                            fieldId = newField.id
                            id = 0
                        }
                        newWayLine.id = waylinesrepository.saveWayline(newWayLine)
                        newWayLines[it.id] = newWayLine
                    }

                    currentTracks.forEach {
                        val newTrack = it.track.clone().apply {
                            fieldId = newField.id
                            // A copied track is relinked through the map from old to new way line
                            // ids; a null or unmapped id gives null.
                            wayLineId = it.track.wayLineId?.let { newWayLines[it]?.id }

                            id = 0
                        }
                        newTrack.id = tracksRepository.saveTrack(newTrack)
                        // Track points are copied only when saveTrack returned a positive id.
                        if (newTrack.id > 0){
                            tracksRepository.trackPointDao.copyTrackPointsToNewTrackActivity(it.track.id, newTrack.id)
                        }
                    }
                }
            }

        }
    }

}
