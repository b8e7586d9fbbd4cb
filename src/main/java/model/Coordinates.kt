/*
 * Coordinates survives a trip through a Parcel: writeToParcel writes name, description, x and y,
 * and CREATOR rebuilds the object with the Parcel constructor, which reads them back.
 */
package model

import android.os.Parcel
import android.os.Parcelable

/** Embedded part of a saved remote (four columns); also passed between screens as a Parcelable extra. */
class Coordinates() : Parcelable {
    @JvmField var name: String? = null
    @JvmField var description: String? = null
    @JvmField var x: Int = 0
    @JvmField var y: Int = 0

    /**
     * Reads must keep writeToParcel's order (two strings, then two ints), or the values land in
     * the wrong fields.
     */
    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        description = parcel.readString()
        x = parcel.readInt()
        y = parcel.readInt()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(description)
        dest.writeInt(x)
        dest.writeInt(y)
    }

    /**
     * Zero means the contents hold no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Coordinates> = object : Parcelable.Creator<Coordinates> {
            override fun createFromParcel(source: Parcel): Coordinates = Coordinates(source)
            // The slots start as null for the caller to fill.
            override fun newArray(size: Int): Array<Coordinates?> = arrayOfNulls(size)
        }
    }
}
