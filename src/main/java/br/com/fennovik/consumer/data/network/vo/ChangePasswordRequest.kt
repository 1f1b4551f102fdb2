/*
 * Request body holding the old and new passwords, sent under the hyphenated JSON keys set by
 * SerializedName.
 */
package br.com.fennovik.consumer.data.network.vo

import com.google.gson.annotations.SerializedName

class ChangePasswordRequest (
    @SerializedName("new-password")
    var newPassword: String,
    @SerializedName("old-password")
    var oldPassword: String

){
}
