/*
 * Wraps a list of lines, each a list of LatLng points, as a parcelable value.
 */
package lt.bratero.fieldnavigator.data.database.types

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import kotlinx.parcelize.Parcelize

@Parcelize
class MultiLineWktModel(val points: MutableList<MutableList<LatLng>>): Parcelable
