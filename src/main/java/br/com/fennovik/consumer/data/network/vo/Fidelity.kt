/*
 * Holds one fidelity card as Gson reads it from JSON. The @SerializedName annotations map
 * snake_case keys onto the properties. It is also passed between Android components as a
 * Parcelable. Every property is mutable. The constructor supplies defaults for all of them, such
 * as countMax 10, count 0 and white background.
 */
package br.com.fennovik.consumer.data.network.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so only those
 * properties go into a parcel.
 */
@Parcelize
data class Fidelity(
        var id: Int? = null,
        var title: String? = null,
        var description: String? = null,

        @SerializedName("count_max")
        var countMax: Int = 10,

        var count: Int = 0,

        @SerializedName("background_color")
        var backgroundColor: String = "#FFFFFF",

        @SerializedName("text_color")
        var textColor: String = "#949494",

        @SerializedName("url_logo_image")
        var urlLogoImage: String? = null,

        var establishment: String? = null,
        var awarded: String? = null,
        var address: String? = null,
        var phone: String? = null,

        @SerializedName("open_time")
        var openTime: String? = null,

        var site: String? = null,
        var latitude: String = "",
        var longitude: String = "",

        @SerializedName("id_fidelity_customer")
        var idFidelityCustomer: String = ""

) : Parcelable {

}
