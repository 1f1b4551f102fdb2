/*
 * Loads nearby promotions and all promotions as two separate observed requests and turns each
 * answer into callback calls for the screen. Every load first resets both lists. Each answer then
 * stores its own list and checks whether both are empty. The lifecycle owner, navigator and
 * callBack must be set before loadPromotions is called. The remaining helpers only build
 * FastAdapter adapters and items that wrap a Promotion.
 */
package br.com.fennovik.consumer.ui.main.home.coupons

import android.arch.lifecycle.Observer

import br.com.fennovik.consumer.data.network.repository.UserDataSource
import br.com.fennovik.consumer.data.network.vo.Promotion
import br.com.fennovik.consumer.data.prefs.PreferenceHelper
import br.com.fennovik.consumer.ui.base.BaseViewModel
import br.com.fennovik.consumer.ui.itemadapter.CouponItem
import br.com.fennovik.consumer.ui.itemadapter.ShortCouponItem
import br.com.fennovik.consumer.ui.main.MainNavigator

import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter

import javax.inject.Inject

class CouponsHomeViewModel @Inject constructor(
    private val preferenceHelper: PreferenceHelper, private val userDataSource: UserDataSource
) : BaseViewModel<MainNavigator>() {

    /**
     * lateinit, so an answer that arrives before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var callBack: CouponsHomeCallback

    private var promoByDistanceList: List<Promotion> = mutableListOf()
    private var promoList: List<Promotion> = mutableListOf()

    fun loadPromotions() {
        // The reset keeps the first answer's empty check from counting the other list's results
        // from the previous load.
        promoByDistanceList = mutableListOf()
        promoList = mutableListOf()
        navigator?.showLoading()
        userDataSource.getPromotionByDistance("5")
            .observe(lifecycleOwner, Observer { promotions ->
                promotions?.let {
                    if (it.isSuccessful) {
                        // A successful response with no body or no promotions takes the empty
                        // branch.
                        promoByDistanceList = it.body?.promotions.orEmpty()
                        if (promoByDistanceList.isNullOrEmpty()) {
                            callBack.onEmptyOrErrorLoadByDistance()
                        } else {
                            callBack.onByDistanceListLoad(promoByDistanceList)
                        }
                    } else if (!it.isSuccessful) {
                        callBack.onEmptyOrErrorLoadByDistance()
                    }
                    // Checked after either answer, so nearby results arriving last hide an empty
                    // state that the all-promotions answer showed.
                    hasListVerify()
                }
            })

        userDataSource.getPromotions().observe(lifecycleOwner, Observer { promotions ->
            promotions?.let {
                if (it.isSuccessful) {
                    promoList = it.body?.promotions.orEmpty()
                    if (promoList.isNullOrEmpty()) {
                        callBack.onEmptyOrErrorLoadPromo()
                    } else {
                        callBack.onPromoLoad(promoList)
                    }
                } else if (!it.isSuccessful) {
                    callBack.onEmptyOrErrorLoadPromo()
                }
                // Hiding the loading runs only after the all-promotions response.
                hasListVerify()
                navigator?.dismissLoading()
            }
        })
    }

    private fun hasListVerify() {
        // Example: nearby returns 3 and all returns 0, so the panel stays hidden; only 0 and 0
        // shows it. A list whose answer has not arrived yet still holds its empty reset value.
        if (promoList.isEmpty() && promoByDistanceList.isEmpty()) {
            callBack.showEmptyState(true)
        } else {
            callBack.showEmptyState(false)
        }
    }

    /**
     * Creates a new empty adapter on each call; the fragment holds it and fills it through the
     * transform functions.
     */
    fun setupAdapterCoupons(): FastItemAdapter<CouponItem> = FastItemAdapter()

    fun transformToPostCouponsItem(promo: Promotion): CouponItem =
        CouponItem().apply {
            this.promotion = promo
        }

    fun setupAdapterShortCoupons(): FastItemAdapter<ShortCouponItem> = FastItemAdapter()

    fun transformToPostShortCouponsItem(promo: Promotion): ShortCouponItem =
        ShortCouponItem().apply {
            this.promotion = promo
        }
}
