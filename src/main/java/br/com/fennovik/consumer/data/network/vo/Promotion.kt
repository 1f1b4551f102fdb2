/*
 * Models a single promotion read from JSON through Gson, and is Parcelable so it can be passed
 * between Android components in an Intent or Bundle.
 */
package br.com.fennovik.consumer.data.network.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Promotion(
    var id: String? = "",
    var title: String? = "",
    var validated: String? = "",
    var qrcode: String? = "",
    var active: Boolean = true,
    var establishment: String? = "",
    var latitude: String = "",
    var longitude: String = "",
    var address: String? = "",
    @SerializedName("fixed_value")
    var fixedValue: String? = "",
    @SerializedName("url_logo_image")
    var urlLogoImage: String? = "",
    @SerializedName("open_time")
    var openTime: String? = "",
    var description: String? = "",
    var discount: String? = "",
    var discounted_value: Double = 0.0,
    var categories: List<String> = mutableListOf(),
    var distance: String? = "",
    var image: String? = "",
    var phone: String? = null,
    var site: String? = null
) : Parcelable
