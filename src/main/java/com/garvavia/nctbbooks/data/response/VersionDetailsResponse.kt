package com.garvavia.nctbbooks.data.response

import com.google.gson.annotations.SerializedName

/** `version/{id}`: the books of one version. */
data class VersionDetailsResponse(@field:SerializedName("data") val data: BookResponse)
