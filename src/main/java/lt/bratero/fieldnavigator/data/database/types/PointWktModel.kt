/*
 * Wraps one LatLng point as a parcelable value stored as WKT.
 */
package lt.bratero.fieldnavigator.data.database.types

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import kotlinx.parcelize.Parcelize

@Parcelize
class PointWktModel(val point: LatLng): Parcelable
