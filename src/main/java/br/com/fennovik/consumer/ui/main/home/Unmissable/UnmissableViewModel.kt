/*
 * Fetches seven independent sets of content through UserDataSource (nearby promotions, highlight
 * of the day, establishments, fidelities, top coupons, categories and news-here promotions) and
 * forwards each result to the registered UnmissableCallBack. Each load method resets its cached
 * field, observes the returned data tied to lifecycleOwner, stores a non-null result and reports
 * either the data or an empty-or-error signal. loadNearBy shows the loading indicator, while
 * loadNewsHere dismisses it and runs the overall empty-state check, so nearby is expected to start
 * first and news-here last. The remaining helpers create empty adapters and wrap vo objects into
 * list items.
 */
package br.com.fennovik.consumer.ui.main.home.Unmissable

import android.arch.lifecycle.Observer
import br.com.fennovik.consumer.App
import br.com.fennovik.consumer.data.network.api.ApiResponse
import br.com.fennovik.consumer.data.network.repository.UserDataSource
import br.com.fennovik.consumer.data.network.vo.CategoriesResponse
import br.com.fennovik.consumer.data.network.vo.Category
import br.com.fennovik.consumer.data.network.vo.Establishment
import br.com.fennovik.consumer.data.network.vo.EstablishmentResponse
import br.com.fennovik.consumer.data.network.vo.FidelitiesResponse
import br.com.fennovik.consumer.data.network.vo.Fidelity
import br.com.fennovik.consumer.data.network.vo.Promotion
import br.com.fennovik.consumer.data.network.vo.PromotionsListResponse
import br.com.fennovik.consumer.ui.base.BaseViewModel
import br.com.fennovik.consumer.ui.itemadapter.EstablishmentCategoryItem
import br.com.fennovik.consumer.ui.itemadapter.ShortCouponItem
import br.com.fennovik.consumer.ui.itemadapter.ShortFidelityItem
import br.com.fennovik.consumer.ui.main.MainNavigator
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import javax.inject.Inject

class UnmissableViewModel @Inject constructor(private val userDataSource: UserDataSource, private val app: App) : BaseViewModel<MainNavigator>() {

    /**
     * Must be assigned before any load result arrives, because reading a lateinit property while
     * it is unset throws UninitializedPropertyAccessException.
     */
    lateinit var callBack: UnmissableCallBack

    /**
     * These hold the cached result of each section's last load. Each load method resets its own
     * field first, so a section that failed or has not answered yet reads as empty, or null for
     * the highlight, in hasItemsVerify.
     */
    var promoHighlight: Promotion? = null
    var promoNearByList: List<Promotion> = arrayListOf()
    var establishmentList : List<Establishment> = arrayListOf()
    var fidelityList : List<Fidelity> = arrayListOf()
    var promoTopCouponList : List<Promotion> = arrayListOf()
    var categoryList : List<Category> = arrayListOf()
    var promoNewsHereList : List<Promotion> = arrayListOf()

    fun loadNearBy() {
        promoNearByList = arrayListOf()

        // No other load method shows the loading indicator. loadNewsHere dismisses it.
        getNavigator()?.showLoading()

        // The observer runs on each emission while lifecycleOwner is active, and a null response
        // triggers no callback. For example, a successful response with an empty promotions list
        // stores an empty list and calls onEmptyOrErrorNearBy without calling showEmptyState.
        userDataSource.getPromotionByDistance("5").observe(lifecycleOwner, Observer { response ->
            if (response != null) {
                if (response.isSuccessful) {
                    // A missing body or a null promotions list is reported the same way as an
                    // empty list.
                    if (response.body?.promotions != null) {
                        promoNearByList = response.body.promotions
                        if (promoNearByList.isEmpty())
                            callBack.onEmptyOrErrorNearBy()
                        else {
                            callBack.onNearByListLoad(promoNearByList)
                            callBack.showEmptyState(false)
                        }

                    } else callBack.onEmptyOrErrorNearBy()
                }
                //if Fails or has error
                if (!response.isSuccessful) callBack.onEmptyOrErrorNearBy()
            }
        })

    }

    fun loadHighlightOfDay() {
        promoHighlight = null

        userDataSource.getBestPromotionOfDay().observe(lifecycleOwner, Observer { response ->
            if (response != null) {
                if (response.isSuccessful) {
                    if (response.body != null) {
                        promoHighlight = response.body
                        // body was checked for null just above and promoHighlight was set from it,
                        // so the !! assertion holds. Unlike the list loads, there is no emptiness
                        // test, so any non-null body counts as loaded.
                        callBack.onHighlightOfDayLoad(promoHighlight!!)
                        callBack.showEmptyState(false)
                    } else callBack.onEmptyOrErrorHighlightOfDay()
                }
                // A failure leaves promoHighlight null, and hasItemsVerify counts that as an empty
                // section.
                if (!response.isSuccessful) callBack.onEmptyOrErrorHighlightOfDay()
            }
        })
    }

    fun loadEstablishment() {
        establishmentList = arrayListOf()

        // This follows the same flow as loadNearBy, using the establishments list from the
        // response.
        userDataSource.getEstablishments().observe(lifecycleOwner, Observer { response ->
            if (response != null) {
                if (response.isSuccessful) {
                    if (response.body?.establishments != null) {
                        establishmentList = response.body.establishments
                        if (establishmentList.isEmpty())
                            callBack.onEmptyOrErrorEstablishment()
                        else {
                            callBack.onEstablishmentLoad(establishmentList)
                            callBack.showEmptyState(false)
                        }
                    } else callBack.onEmptyOrErrorEstablishment()
                }
                if (!response.isSuccessful) callBack.onEmptyOrErrorEstablishment()
            }
        })
    }

    fun loadFidelity() {
        fidelityList = arrayListOf()

        // This follows the same flow as loadNearBy, using the fidelities list returned by
        // getFidelitiesNearby.
        userDataSource.getFidelitiesNearby().observe(lifecycleOwner, Observer { response ->
            if (response != null) {
                if (response.isSuccessful) {
                    if (response.body?.fidelities != null) {
                        fidelityList = response.body.fidelities
                        if (fidelityList.isEmpty())
                            callBack.onEmptyOrErrorFidelities()
                        else {
                            callBack.onFidelitiesLoad(fidelityList)
                            callBack.showEmptyState(false)
                        }
                    } else callBack.onEmptyOrErrorFidelities()
                }
                if (!response.isSuccessful) callBack.onEmptyOrErrorFidelities()
            }
        })
    }

    fun loadTopCoupons() {
        promoTopCouponList = arrayListOf()

        // This follows the same flow as loadNearBy, using the promotions list returned by
        // getPromotionTop20.
        userDataSource.getPromotionTop20().observe(lifecycleOwner, Observer { response ->
            if (response != null) {
                if (response.isSuccessful) {
                    if (response.body?.promotions != null) {
                        promoTopCouponList = response.body.promotions
                        if (promoTopCouponList.isEmpty())
                            callBack.onEmptyOrErrorTopCoupons()
                        else {
                            callBack.onTopCouponsLoad(promoTopCouponList)
                            callBack.showEmptyState(false)
                        }
                    } else callBack.onEmptyOrErrorTopCoupons()
                }

                if (!response.isSuccessful) callBack.onEmptyOrErrorTopCoupons()

            }
        })
    }

    fun loadCategory() {
        categoryList = arrayListOf()

        userDataSource.getCategories().observe(lifecycleOwner, Observer { response ->
            if (response != null) {
                if (response.isSuccessful) {
                    // Here the list is read from the body's category property.
                    if (response.body?.category != null) {
                        categoryList = response.body.category
                        if (categoryList.isEmpty())
                            callBack.onEmptyOrErrorCategory()
                        else  {
                            callBack.onCategoryLoad(categoryList)
                            callBack.showEmptyState(false)
                        }

                    } else callBack.onEmptyOrErrorCategory()
                }
                if (!response.isSuccessful) callBack.onEmptyOrErrorCategory()
            }
        })
    }

    fun loadNewsHere() {
        promoNewsHereList = arrayListOf()

        // Unlike the other loads, this observer finishes by running the empty-state check and
        // dismissing the loading indicator.
        userDataSource.getPromotionNearby().observe(lifecycleOwner, Observer { response ->
            if (response != null) {
                if (response.isSuccessful) {
                    if (response.body?.promotions != null) {
                        promoNewsHereList = response.body.promotions
                        if (promoNewsHereList.isEmpty())
                            callBack.onEmptyOrErrorNewsHere()
                        else  {
                            callBack.onNewsHereLoad(promoNewsHereList)
                            callBack.showEmptyState(false)
                        }
                    } else callBack.onEmptyOrErrorNewsHere()
                }
                if (!response.isSuccessful) callBack.onEmptyOrErrorNewsHere()
            }
            // These two calls sit outside the null and success checks, so they run after every
            // emission, including a null response. hasItemsVerify reads all seven fields at this
            // moment, and a section that has not answered still holds the empty value from its own
            // reset. For example, if news-here returns two promotions first, false is sent; if it
            // returns empty while the others are still pending, true is sent.
            hasItemsVerify()
            getNavigator()?.dismissLoading()
        })
    }


    /**
     * Sends true only when all six lists are empty and promoHighlight is null. Any single
     * non-empty section sends false, which repeats the false already sent by that section's load.
     */
    private fun hasItemsVerify(){
        if(promoNearByList.isEmpty()
            && promoHighlight == null
            && establishmentList.isEmpty()
            && fidelityList.isEmpty()
            && promoTopCouponList.isEmpty()
            && categoryList.isEmpty()
            && promoNewsHereList.isEmpty()){
            callBack.showEmptyState(true)
        } else callBack.showEmptyState(false)
    }


    /**
     * Each of these setup methods returns a new, empty FastItemAdapter on every call, typed for
     * the matching item class.
     */
    fun setupAdapterCoupons(): FastItemAdapter<ShortCouponItem> {
        return FastItemAdapter()
    }

    fun setupAdapterEstablishmentCategory(): FastItemAdapter<EstablishmentCategoryItem> {
        return FastItemAdapter()
    }

    fun setupAdapterFidelity(): FastItemAdapter<ShortFidelityItem> {
        return FastItemAdapter()
    }

    /**
     * Creates a new ShortCouponItem for each call, with its promotion set to the given object.
     */
    fun transformToPostPromoItem(promo: Promotion): ShortCouponItem {
        val couponItem = ShortCouponItem()
        couponItem.promotion = promo
        return couponItem
    }

    fun transformToPostFidelityItem(fidelity: Fidelity): ShortFidelityItem {
        val fidelityItem = ShortFidelityItem()
        fidelityItem.fidelity = fidelity
        return fidelityItem
    }

    /**
     * EstablishmentCategoryItem carries both an establishment and a category. This method fills
     * the unused category with a default-constructed Category, and transformToPostCategoryItem
     * does the reverse with a default Establishment.
     */
    fun transformToPostEstablishmentItem(establishment: Establishment): EstablishmentCategoryItem {
        val establishmentItem = EstablishmentCategoryItem()
        establishmentItem.establishment = establishment
        establishmentItem.category = Category()
        return establishmentItem
    }

    fun transformToPostCategoryItem(category: Category): EstablishmentCategoryItem {
        val categoryItem = EstablishmentCategoryItem()
        categoryItem.establishment = Establishment()
        categoryItem.category = category
        return categoryItem
    }
}
