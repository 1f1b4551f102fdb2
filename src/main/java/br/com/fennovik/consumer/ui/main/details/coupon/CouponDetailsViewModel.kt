/*
 * Supports the coupon screen by reading the Promotion passed in the fragment arguments and by
 * building the coupon's QR image from the promotion code and the stored user QR code.
 */
package br.com.fennovik.consumer.ui.main.details.coupon

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable

import br.com.fennovik.consumer.data.network.repository.UserDataSource
import br.com.fennovik.consumer.data.network.vo.Promotion
import br.com.fennovik.consumer.data.prefs.PreferenceHelper
import br.com.fennovik.consumer.ui.base.BaseViewModel
import br.com.fennovik.consumer.ui.main.details.ComponentsDetailsNavigator
import br.com.fennovik.consumer.utils.Utils

import javax.inject.Inject

/**
 * preferenceHelper supplies the user part of each QR payload; for example, promotion code ABC and
 * user code U1 are encoded as ABC+U1.
 */
class CouponDetailsViewModel @Inject constructor(
    private val preferenceHelper: PreferenceHelper,
    private val userDataSource: UserDataSource
) : BaseViewModel<ComponentsDetailsNavigator>() {

    // The QR payload joins the promotion code with the user's own QR code
    fun getPromotionQrCode(qrCode: String): Bitmap? =
        Utils.generateQRCodeImage("$qrCode+${preferenceHelper.getUserQrCode()}")

    /**
     * A bundle without EXTRA_COUPONS yields null, and the cast to the non-null Promotion then
     * throws.
     */
    fun readArguments(args: Bundle): Promotion = args.getParcelable<Parcelable>("EXTRA_COUPONS") as Promotion

}
