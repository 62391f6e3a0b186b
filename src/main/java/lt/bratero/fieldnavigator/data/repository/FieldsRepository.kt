/*
 * Wraps the fields DAO: reads pass through as DAO results or mapped flows, and writes compute
 * polygon area and perimeter and report events and totals to analytics. Both save paths fill area
 * and perimeter from MetricsCalculation before handing entities to the DAO. The single save and
 * both deletes then re-read the overall area and field count, so the user properties match the
 * stored state. The list save, and the color and group setters built on it, log events but do not
 * refresh those totals.
 */
package lt.bratero.fieldnavigator.data.repository

import android.os.Bundle
import kotlinx.coroutines.flow.map
import lt.bratero.fieldnavigator.core.analytics.DataAnalytics
import lt.bratero.fieldnavigator.core.feature.metrics.MetricsCalculation
import lt.bratero.fieldnavigator.data.database.dao.FieldsDao
import lt.bratero.fieldnavigator.data.database.entity.FieldEntity
import lt.bratero.fieldnavigator.data.database.entity.GroupEntity
import lt.bratero.fieldnavigator.data.database.entity.SearchEntity
import lt.bratero.fieldnavigator.data.database.types.ColorModel
import lt.bratero.fieldnavigator.data.database.types.PointWktModel
import lt.bratero.fieldnavigator.ui.main.fields.sorters.FieldSortUiHelper
import java.util.Date

class FieldsRepository(
    private val fieldsDao: FieldsDao,
    val metricsCalculation: MetricsCalculation,
    val dataAnalytics: DataAnalytics
) {

    fun getAllFields() = fieldsDao.getAllFields()

    fun getField(fieldId: Long) = fieldsDao.getField(fieldId)

    fun getFields() = fieldsDao.getFields()

    /**
     * Runs on every emission of the DAO flow and drops any field whose bounds are null before the
     * list reaches collectors.
     */
    fun getFieldsOmittedNullBounds() = fieldsDao.getFields().map { fields ->
        fields.filter { it.bounds != null }
    }

    /**
     * The when is an expression over the enum, so the compiler requires every Sorter to map to a
     * DAO query, and asc picks which of the two queries runs.
     */
    fun getSortedFields(sorter: FieldSortUiHelper.Sorter, asc: Boolean) = when (sorter) {
        FieldSortUiHelper.Sorter.BY_NAME -> if (asc) fieldsDao.getFieldsSortedByNameASC() else fieldsDao.getFieldsSortedByNameDESC()
        FieldSortUiHelper.Sorter.BY_DATE -> if (asc) fieldsDao.getFieldsSortedByDateASC() else fieldsDao.getFieldsSortedByDateDESC()
        FieldSortUiHelper.Sorter.BY_TRACK_COUNT -> if (asc) fieldsDao.getFieldsSortedByTrackCountASC() else fieldsDao.getFieldsSortedByTrackCountDESC()
        FieldSortUiHelper.Sorter.BY_LAST_TRACK_DATE -> if (asc) fieldsDao.getFieldsSortedByLastTrackDateASC() else fieldsDao.getFieldsSortedByLastTrackDateDESC()
    }

    fun delete(field: FieldEntity) {
        fieldsDao.delete(field)
        // track it with analytics
        dataAnalytics.logDataEvent(DataAnalytics.DataObject.FIELD, DataAnalytics.Event.DELETE)

        // Read after the delete call, so the reported totals already exclude the removed field.
        val overallArea = fieldsDao.getOverallArea()
        val fieldCount = fieldsDao.getFieldsCountSync()
        // store it as user property of analytics
        dataAnalytics.logUserProperty(DataAnalytics.UserProperty.FIELD_AREA, overallArea.toString())
        dataAnalytics.logUserProperty(DataAnalytics.UserProperty.FIELD_COUNT, fieldCount.toString())
    }

    fun delete(fields: List<FieldEntity>) {
        fieldsDao.delete(fields)
        // track it with analytics
        fields.forEach {
            dataAnalytics.logDataEvent(DataAnalytics.DataObject.FIELD, DataAnalytics.Event.DELETE)
        }

        val overallArea = fieldsDao.getOverallArea()
        val fieldCount = fieldsDao.getFieldsCountSync()
        // store it as user property of analytics
        dataAnalytics.logUserProperty(DataAnalytics.UserProperty.FIELD_AREA, overallArea.toString())
        dataAnalytics.logUserProperty(DataAnalytics.UserProperty.FIELD_COUNT, fieldCount.toString())
    }

    fun fieldsCount() = fieldsDao.getFieldsCount()

    /**
     * Matching ignores case and checks the name, the description and the group name; a field with
     * no group can still match on its own name or description.
     */
    fun searchFields(query: String) = fieldsDao.getFields().map { fields ->
        fields.flatMap {
            // flatMap with a one-item or empty list works as a combined filter and map.
            if (it.field.name.contains(
                    query, true
                ) || it.field.description.contains(
                    query, true
                ) || (it.group?.name?.contains(query, true) ?: false)
            ) {
                listOf(
                    SearchEntity(
                        placeId = it.field.id.toString(),
                        placeType = SearchEntity.PlaceType.FIELD,
                        description = it.field.name,
                        location = it.field.coordinates.getOuterBoundary().firstOrNull()?.let { latLng -> PointWktModel(latLng) },
                        lastSearchAt = Date(),
                    )
                )
            } else emptyList()
        }
    }

    fun saveField(field: FieldEntity): Long {

        // Metrics are computed before the id check, so new and edited fields alike are stored with
        // fresh area and perimeter.
        val metrics = metricsCalculation.calculatePolygonFieldMetrics(field.coordinates)

        field.area = metrics.area
        field.perimeter = metrics.perimeter

        // An id above zero is treated as an existing row; zero or a negative id counts as a new
        // field, and only that case sends the metrics bundle.
        if (field.id > 0) {
            // Editing field
            dataAnalytics.logDataEvent(DataAnalytics.DataObject.FIELD, DataAnalytics.Event.EDIT)
        } else {
            // Add new field
            val fieldBundle = Bundle().apply {
                putDouble("perimeter_meters", metrics.perimeter)
                putDouble("area_sq_meters", metrics.area)
            }
            dataAnalytics.logDataEvent(DataAnalytics.DataObject.FIELD, DataAnalytics.Event.CREATE, fieldBundle)
        }
        val savedId = fieldsDao.saveField(field)
        // The totals are read after this save is stored, so they already include the field.
        val overallArea = fieldsDao.getOverallArea()
        val fieldCount = fieldsDao.getFieldsCountSync()
        dataAnalytics.logUserProperty(DataAnalytics.UserProperty.FIELD_AREA, overallArea.toString())
        dataAnalytics.logUserProperty(DataAnalytics.UserProperty.FIELD_COUNT, fieldCount.toString())


        return savedId
    }

    /**
     * Applies the same per-entity metrics and events as the single save, then stores the whole
     * list in one DAO call.
     */
    fun saveField(fields: List<FieldEntity>): List<Long> {
        fields.forEach {

            val metrics = metricsCalculation.calculatePolygonFieldMetrics(it.coordinates)

            it.area = metrics.area
            it.perimeter = metrics.perimeter

            if (it.id > 0) {
                // Editing field
                dataAnalytics.logDataEvent(DataAnalytics.DataObject.FIELD, DataAnalytics.Event.EDIT)
            } else {
                // Add new field
                val fieldBundle = Bundle().apply {
                    putDouble("perimeter_meters", metrics.perimeter)
                    putDouble("area_sq_meters", metrics.area)
                }
                dataAnalytics.logDataEvent(
                    DataAnalytics.DataObject.FIELD, DataAnalytics.Event.CREATE, fieldBundle
                )
            }
        }

        return fieldsDao.saveField(fields)
    }

    fun setFieldsColor(fields: List<FieldEntity>, colorAsInt: Int) {
        val colorModel = ColorModel.initializeColorModel(colorAsInt)
        // toMutableList copies the list but not its entities, so the colour assignment changes the
        // caller's objects too.
        fields.toMutableList().apply {
            val bundle = Bundle().apply {
                // The mask drops the alpha byte, so 0xFF336699 is logged as "#336699".
                putString("color", String.format("#%06X", (0xFFFFFF and colorAsInt)))
            }
            // Sends one SET_COLOR event per field, and every event shares the same bundle.
            forEach {
                it.color = colorModel
                dataAnalytics.logDataEvent(
                    DataAnalytics.DataObject.FIELD, DataAnalytics.Event.SET_COLOR, bundle
                )
            }
        }.let { fileds ->
            saveField(fileds)
        }
    }

    fun setFieldsGroup(fields: List<FieldEntity>, group: GroupEntity?) {
        // A null group clears groupId on each field. Only one SET_GROUP event is logged for the
        // whole list, even when the list is empty.
        fields.toMutableList().onEach { field -> field.groupId = group?.id }.apply {
            dataAnalytics.logDataEvent(DataAnalytics.DataObject.FIELD, DataAnalytics.Event.SET_GROUP)
            saveField(this)
        }
    }
}
