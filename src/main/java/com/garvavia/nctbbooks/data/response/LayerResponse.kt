/*
 * Gson model of the layer list, where each Layer carries an id, a title and its classes. Only
 * Class implements Parcelable. It is written id then title and read back in that order. This lets
 * a layer's classes go into a Bundle as the Parcelable array under "class_list".
 */
package com.garvavia.nctbbooks.data.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** `layer-list`: the layers of the main grid, each with its classes. */
data class LayerResponse(@field:SerializedName("layers") val layers: List<Layer>) {
    data class Layer(
        @field:SerializedName("id") val id: Int,
        @field:SerializedName("title") val title: String,
        @field:SerializedName("classes") val classes: List<Class>
    ) {
        data class Class(
            @field:SerializedName("id") val id: Int,
            @field:SerializedName("title") val title: String
        ) : Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(id)
                parcel.writeString(title)
            }

            companion object CREATOR : Parcelable.Creator<Class> {
                /**
                 * The !! throws if a null title was parcelled.
                 */
                override fun createFromParcel(parcel: Parcel) = Class(parcel.readInt(), parcel.readString()!!)

                override fun newArray(size: Int) = arrayOfNulls<Class>(size)
            }
        }
    }
}
