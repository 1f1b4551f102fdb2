/*
 * Reads the Fidelity passed to the details screen and builds QR code bitmaps that join the user's
 * stored QR code to a card id. A one-character prefix tells plain cards from awarded ones.
 */
package br.com.fennovik.consumer.ui.main.details.fidelity

import android.graphics.Bitmap
import android.os.Bundle

import br.com.fennovik.consumer.data.network.vo.Fidelity
import br.com.fennovik.consumer.data.prefs.PreferenceHelper
import br.com.fennovik.consumer.ui.base.BaseViewModel
import br.com.fennovik.consumer.ui.main.details.ComponentsDetailsNavigator
import br.com.fennovik.consumer.utils.Utils

import javax.inject.Inject

class FidelityDetailsViewModel @Inject constructor(
        private val preferenceHelper: PreferenceHelper) : BaseViewModel<ComponentsDetailsNavigator>() {

    fun getFidelityQrCode(id: Int): Bitmap? {
        // The first $ is literal text, so user code ABC with id 7 gives $ABC+7.
        return Utils.Factory.generateQRCodeImage("$${preferenceHelper.getUserQrCode()}+$id")
    }

    fun getFidelityQrCodeAwarded(id: String): Bitmap? {
        // Same layout with a # prefix, so ABC with id "7" gives #ABC+7.
        return Utils.Factory.generateQRCodeImage("#${preferenceHelper.getUserQrCode()}+$id")
    }


    fun readArguments(args: Bundle): Fidelity? {
        // EXTRA_FIDELITY is used when the key is present, even if EXTRA_MY_FIDELITY is also set;
        // otherwise the card comes from EXTRA_MY_FIDELITY.
        return if (args.containsKey("EXTRA_FIDELITY")) {
            (args.getParcelable("EXTRA_FIDELITY") as Fidelity)

        } else {
            (args.getParcelable("EXTRA_MY_FIDELITY") as Fidelity)
        }
    }
}
