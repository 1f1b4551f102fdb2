/*
 * Describes an establishment by its address, coordinates, contact details, categories, and its
 * fidelity and promotion lists. Parcelize generates the Parcelable code from the constructor
 * properties.
 */
package br.com.fennovik.consumer.data.network.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Latitude and longitude are non-null strings. Categories defaults to an array holding one empty
 * string, not an empty array, so its size is 1.
 */
@Parcelize
class Establishment (
    var address: String? = "",
    var fidelities: List<Fidelity>? = mutableListOf<Fidelity>(),
    var id: Int? = null,
    var latitude: String = "",
    var logo: String? = "",
    var longitude: String = "",
    var name: String? = "",
    @SerializedName("open_time")
    var openTime: String? = "",
    var phone: String? = "",
    var promotions: List<Promotion>? = mutableListOf<Promotion>(),
    var validated: String? = "",
    var qrcode: String? = "",
    var site: String? = "",
    var categories: Array<String> = arrayOf("")
): Parcelable
