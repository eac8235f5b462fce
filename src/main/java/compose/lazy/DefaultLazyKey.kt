/*
 * Parcelable key that stores only an item index, so it survives being written to and read back
 * from a Parcel as a single int.
 */
package compose.lazy

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("BanParcelableUsage")
/**
 * Parcelable key wrapping the [index] of an item.
 */
data class DefaultLazyKey(val index: Int) : Parcelable {
    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DefaultLazyKey> =
            object : Parcelable.Creator<DefaultLazyKey> {
                // Reads back exactly the one int that writeToParcel writes, so any added field
                // needs matching write and read order.
                override fun createFromParcel(parcel: Parcel) =
                    DefaultLazyKey(parcel.readInt())

                override fun newArray(size: Int) = arrayOfNulls<DefaultLazyKey>(size)
            }
    }
}
