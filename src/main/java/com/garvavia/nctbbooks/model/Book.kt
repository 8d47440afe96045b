/*
 * Holds one book's file link and its place in the catalogue hierarchy. Gson fills it from JSON
 * through the SerializedName keys, and it is passed between Android components as a Parcelable.
 */
package com.garvavia.nctbbooks.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Book(
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("file") val url: String,
    @field:SerializedName("title") val title: String,
    @field:SerializedName("layer_title") val layerTitle: String,
    @field:SerializedName("sublayer_title") val classTitle: String,
    @field:SerializedName("type_title") val typeTitle: String,
    @field:SerializedName("subtype_title") val subtypeTitle: String,
    @field:SerializedName("version_title") val versionTitle: String
): Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel exactly. Parcel stores no
     * field names, so swapping two lines silently mixes up the values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(url)
        parcel.writeString(title)
        parcel.writeString(layerTitle)
        parcel.writeString(classTitle)
        parcel.writeString(typeTitle)
        parcel.writeString(subtypeTitle)
        parcel.writeString(versionTitle)
    }

    companion object CREATOR : Parcelable.Creator<Book> {
        /**
         * Each readString()!! throws if a null string was written, so every string field must be
         * non-null when the book is parcelled.
         */
        override fun createFromParcel(parcel: Parcel): Book {
            return Book(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Book?> {
            return arrayOfNulls(size)
        }
    }
}
