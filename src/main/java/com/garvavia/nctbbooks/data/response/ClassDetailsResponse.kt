/*
 * Gson model of a class's details, nested as types that hold sub-types that hold versions. Type,
 * SubType and Version implement Parcelable by hand. Each writeToParcel writes its fields in the
 * order its createFromParcel reads them. Nested lists are written with writeTypedList and read
 * back with the child's CREATOR, so a whole Type tree survives a Parcel round trip. The outer
 * response and ClassDetails are not Parcelable.
 */
package com.garvavia.nctbbooks.data.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** `sublayer/{id}`: a class's types, their sub-types and their versions. */
data class ClassDetailsResponse(@field:SerializedName("data") val classDetails: ClassDetails) {
    data class ClassDetails(@field:SerializedName("types") val types: List<Type>) {
        data class Type(
            @field:SerializedName("title") val title: String,
            @field:SerializedName("sub_types") val subTypes: List<SubType>
        ) : Parcelable {
            /**
             * Zero means the contents hold no file descriptors.
             */
            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(title)
                // Must stay after the title, matching the read order below.
                parcel.writeTypedList(subTypes)
            }

            /**
             * Naming the companion CREATOR gives the class the static CREATOR field that Parcel
             * looks up.
             */
            companion object CREATOR : Parcelable.Creator<Type> {
                override fun createFromParcel(parcel: Parcel) =
                    Type(parcel.readString()!!, parcel.createTypedArrayList(SubType)!!)

                override fun newArray(size: Int) = arrayOfNulls<Type>(size)
            }

            data class SubType(
                @field:SerializedName("title") val title: String,
                @field:SerializedName("versions") val versions: List<Version>
            ) : Parcelable {
                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(title)
                    // Each version is written by its own writeToParcel.
                    parcel.writeTypedList(versions)
                }

                companion object CREATOR : Parcelable.Creator<SubType> {
                    override fun createFromParcel(parcel: Parcel) =
                        SubType(parcel.readString()!!, parcel.createTypedArrayList(Version)!!)

                    override fun newArray(size: Int) = arrayOfNulls<SubType>(size)
                }

                data class Version(
                    @field:SerializedName("id") val id: Int,
                    @field:SerializedName("title") val title: String
                ) : Parcelable {
                    override fun describeContents(): Int = 0

                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        // The id goes first and the title second, the same order createFromParcel
                        // reads them.
                        parcel.writeInt(id)
                        parcel.writeString(title)
                    }

                    companion object CREATOR : Parcelable.Creator<Version> {
                        override fun createFromParcel(parcel: Parcel) = Version(parcel.readInt(), parcel.readString()!!)

                        override fun newArray(size: Int) = arrayOfNulls<Version>(size)
                    }
                }
            }
        }
    }
}
