/*
 * Registers the app's ViewModels with Dagger and binds MyViewModelFactory as the
 * ViewModelProvider.Factory. Each abstract method is a @Binds @IntoMap binding that adds one entry
 * to a multibound map. The entry's key is the class in its ViewModelKey, and its value is the
 * parameter instance upcast to ViewModel. Dagger also exposes that map with Provider values, so
 * entries can be created on demand. No method bodies exist because Dagger generates the code. Each
 * parameter type must itself be injectable, for example through an @Inject constructor, or
 * compilation fails.
 */
package com.briverix.archiTemplate.di

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import br.com.fennovik.consumer.ui.authentication.AuthenticationViewModel
import br.com.fennovik.consumer.ui.authentication.forgotpassword.ForgotPasswordViewModel
import br.com.fennovik.consumer.ui.authentication.login.LoginViewModel
import br.com.fennovik.consumer.ui.authentication.register.RegisterViewModel
import br.com.fennovik.consumer.ui.authentication.splash.SplashViewModel
import br.com.fennovik.consumer.ui.base.MyViewModelFactory
import br.com.fennovik.consumer.ui.main.MainViewModel
import br.com.fennovik.consumer.ui.main.details.ComponentsDetailsViewModel
import br.com.fennovik.consumer.ui.main.details.coupon.CouponDetailsViewModel
import br.com.fennovik.consumer.ui.main.details.establishment.EstablishmentDetailsViewModel
import br.com.fennovik.consumer.ui.main.details.fidelity.FidelityDetailsViewModel
import br.com.fennovik.consumer.ui.main.fidelity.FidelityResultViewModel
import br.com.fennovik.consumer.ui.main.fidelity.FidelityViewModel
import br.com.fennovik.consumer.ui.main.home.Unmissable.UnmissableViewModel
import br.com.fennovik.consumer.ui.main.home.coupons.CouponsHomeViewModel
import br.com.fennovik.consumer.ui.main.home.establishment.EstablishmentHomeViewModel
import br.com.fennovik.consumer.ui.main.home.fidelity.FidelityHomeViewModel
import br.com.fennovik.consumer.ui.main.profile.ChangePasswordViewModel
import br.com.fennovik.consumer.ui.main.profile.ProfileViewModel
import br.com.fennovik.consumer.ui.main.store.StoreDetailViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Adding a screen's ViewModel means adding one more method here with the same three annotations.
 * If two methods use the same ViewModelKey class, Dagger reports a duplicate map key at compile
 * time.
 */
@Module
abstract class ViewModelModule {

    /** VIEW MODEL PART **/
    @ViewModelKey(AuthenticationViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindAuthenticateViewModel(viewModel: AuthenticationViewModel): ViewModel

    /**
     * The key class must be the same type as the parameter. Dagger does not check this, so a
     * mismatch would file LoginViewModel under another class's key.
     */
    @ViewModelKey(LoginViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindLoginViewModel(viewModel: LoginViewModel): ViewModel

    @ViewModelKey(SplashViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindSplashViewModel(viewModel: SplashViewModel): ViewModel

    @ViewModelKey(RegisterViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindRegisterViewModel(viewModel: RegisterViewModel): ViewModel

    @ViewModelKey(ForgotPasswordViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindForgotPasswordViewModel(viewModel: ForgotPasswordViewModel): ViewModel

    /** Coupons **/
    @ViewModelKey(CouponsHomeViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindCouponsHomeViewModel(viewModel: CouponsHomeViewModel): ViewModel

    /**
     * Every method here returns ViewModel, which places this binding in the same map as the rest.
     * A narrower return type would start a separate map.
     */
    @ViewModelKey(CouponDetailsViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindCouponDetailsViewModel(viewModel: CouponDetailsViewModel): ViewModel

    /** Change password **/
    @ViewModelKey(ChangePasswordViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindChangePasswordViewModel(viewModel: ChangePasswordViewModel): ViewModel

    /** Fidelity **/
    @ViewModelKey(FidelityHomeViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindFidelityHomeViewModel(viewModel: FidelityHomeViewModel): ViewModel

    @ViewModelKey(FidelityViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindFidelityViewModel(viewModel: FidelityViewModel): ViewModel

    @ViewModelKey(FidelityResultViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindFidelityResultViewModel(viewModel: FidelityResultViewModel): ViewModel

    /**
     * These abstract methods are never called at runtime. Renaming or reordering them changes
     * nothing in the map; only the key and the parameter type matter.
     */
    @ViewModelKey(FidelityDetailsViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindFidelityDetailsViewModel(viewModel: FidelityDetailsViewModel): ViewModel

    /** Unmissable **/
    @ViewModelKey(UnmissableViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindUnmissableViewModel(viewModel: UnmissableViewModel): ViewModel

    /** Establishment **/
    @ViewModelKey(EstablishmentHomeViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindEstablishmentHomeViewModel(viewModel: EstablishmentHomeViewModel): ViewModel

    @ViewModelKey(EstablishmentDetailsViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindEstablishmentDetailsViewModel(viewModel: EstablishmentDetailsViewModel): ViewModel

    /** Store **/
    @ViewModelKey(StoreDetailViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindStoreDetailViewModel(viewModel: StoreDetailViewModel): ViewModel

    /** Components **/
    @ViewModelKey(ComponentsDetailsViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindComponentsDetailsViewModel(viewModel: ComponentsDetailsViewModel): ViewModel

    /** Main **/
    @ViewModelKey(MainViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindMainViewModel(viewModel: MainViewModel): ViewModel

    /** Profile **/
    @ViewModelKey(ProfileViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindProfileViewModel(viewModel: ProfileViewModel): ViewModel

    /** VIEW MODEL FACTORY **/
    @Binds
    abstract fun provideViewModelFactory(factory: MyViewModelFactory): ViewModelProvider.Factory
}
