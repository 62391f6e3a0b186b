/*
 * Carries two integers, start and spacing, across a Parcel: writeToParcel writes start and then
 * spacing, and the companion CREATOR reads them back in the same order.
 */
package lt.bratero.fieldnavigator.data.database.types

import android.os.Parcel
import android.os.Parcelable

class Trampline (
    val start: Int,
    val spacing: Int
): Parcelable {

    /**
     * Naming the companion CREATOR supplies the static creator field that Android's Parcelable
     * lookup needs.
     */
    companion object CREATOR : Parcelable.Creator<Trampline> {
        override fun createFromParcel(parcel: Parcel): Trampline {
            return Trampline(
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Trampline?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(start)
        dest.writeInt(spacing)
    }
}
