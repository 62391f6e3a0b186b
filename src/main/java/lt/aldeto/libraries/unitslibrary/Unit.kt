/*
 * Holds a named unit with a scale factor relative to its base unit and makes it Parcelable so it
 * can travel through an Android Parcel. The private constructor must read id, name, value and
 * baseUnit in the same order writeToParcel writes them, or fields come back shuffled.
 */
package lt.aldeto.libraries.unitslibrary

import android.os.Parcel
import android.os.Parcelable

class Unit(
    var id: String,
    var name: String,
    var value: Double,
    var baseUnit: String
) : Parcelable {
    /**
     * The !! calls throw if the parcel holds a null string at any of the three string slots.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns only the name, so string conversion shows the display name rather than the id.
     */
    override fun toString(): String {
        return name
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeDouble(value)
        dest.writeString(baseUnit)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Unit> {
            override fun createFromParcel(source: Parcel): Unit {
                return Unit(source)
            }

            override fun newArray(size: Int): Array<Unit?> {
                return arrayOfNulls(size)
            }
        }
    }
}
