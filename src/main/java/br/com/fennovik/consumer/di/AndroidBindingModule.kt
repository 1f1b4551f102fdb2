/*
 * Registers for Dagger's Android injection the activities and fragments that can receive field
 * injection. For each abstract method marked with ContributesAndroidInjector, Dagger generates a
 * subcomponent and an injector factory keyed by the method's return type, and installs them under
 * whatever component includes this module. A class with no entry here fails at run time when it
 * asks to be injected. Activities are given ActivityScope and fragments FragmentScope, and the
 * generated subcomponent carries that scope.
 */
package br.com.fennovik.consumer.di

import br.com.fennovik.consumer.di.annotation.ActivityScope
import br.com.fennovik.consumer.di.annotation.FragmentScope
import br.com.fennovik.consumer.ui.authentication.AuthenticationActivity
import br.com.fennovik.consumer.ui.authentication.forgotpassword.ForgotPasswordFragment
import br.com.fennovik.consumer.ui.authentication.login.LoginFragment
import br.com.fennovik.consumer.ui.authentication.register.DocumentFragment
import br.com.fennovik.consumer.ui.authentication.register.EmailFragment
import br.com.fennovik.consumer.ui.authentication.register.NameFragment
import br.com.fennovik.consumer.ui.authentication.register.PasswordFragment
import br.com.fennovik.consumer.ui.authentication.register.RegisterActivity
import br.com.fennovik.consumer.ui.authentication.splash.SplashFragment
import br.com.fennovik.consumer.ui.main.MainActivity
import br.com.fennovik.consumer.ui.main.details.ComponentsDetailsActivity
import br.com.fennovik.consumer.ui.main.details.coupon.CouponDetailsFragment
import br.com.fennovik.consumer.ui.main.details.establishment.EstablishmentDetailsFragment
import br.com.fennovik.consumer.ui.main.details.fidelity.FidelityDetailsFragment
import br.com.fennovik.consumer.ui.main.details.fidelity.MyFidelityDetailsFragment
import br.com.fennovik.consumer.ui.main.fidelity.FidelityFragment
import br.com.fennovik.consumer.ui.main.fidelity.FidelityResultFragment
import br.com.fennovik.consumer.ui.main.home.Unmissable.UnmissableFragment
import br.com.fennovik.consumer.ui.main.home.coupons.CouponsHomeFragment
import br.com.fennovik.consumer.ui.main.home.establishment.EstablishmentHomeFragment
import br.com.fennovik.consumer.ui.main.home.fidelity.FidelityHomeFragment
import br.com.fennovik.consumer.ui.main.profile.ChangePasswordActivity
import br.com.fennovik.consumer.ui.main.profile.ProfileFragment
import br.com.fennovik.consumer.ui.main.store.StoreDetailFragment
import dagger.android.ContributesAndroidInjector
import dagger.Module

/*
 * App Binding Multiple Injection
 */
@Module
abstract class AndroidBindingModule {

    //Activity
    @ActivityScope
    @ContributesAndroidInjector
    abstract fun mainActivity(): MainActivity

    /**
     * The annotation lists no modules, so the subcomponent for RegisterActivity sees only bindings
     * from the parent graph plus the activity instance itself. Bindings meant for this activity
     * alone would go in a modules list on the annotation.
     */
    @ActivityScope
    @ContributesAndroidInjector
    abstract fun registerActivity(): RegisterActivity

    /**
     * A new subcomponent is created each time an instance is injected, so any ActivityScope
     * binding is shared within one activity instance and never across two.
     */
    @ActivityScope
    @ContributesAndroidInjector
    abstract fun componentsDetailsActivity(): ComponentsDetailsActivity

    @ActivityScope
    @ContributesAndroidInjector
    abstract fun authenticateActivity(): AuthenticationActivity

    @ActivityScope
    @ContributesAndroidInjector
    abstract fun changePasswordActivity(): ChangePasswordActivity

    //Fragment
    @FragmentScope
    @ContributesAndroidInjector
    abstract fun loginFragment(): LoginFragment

    /**
     * The fragment entries are siblings of the activity entries under the same parent component,
     * not children of them. A fragment such as NameFragment therefore cannot reach ActivityScope
     * bindings of the activity that hosts it.
     */
    @FragmentScope
    @ContributesAndroidInjector
    abstract fun nameFragment(): NameFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun emailFragment(): EmailFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun documentFragment(): DocumentFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun profileFragment(): ProfileFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun passwordFragment(): PasswordFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun forgotPasswordFragment(): ForgotPasswordFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun splashFragment(): SplashFragment

    /**
     * Dagger ignores the method name and uses only the return type. Two methods returning the same
     * class would be a duplicate binding error at compile time.
     */
    @FragmentScope
    @ContributesAndroidInjector
    abstract fun storeDatailFragment(): StoreDetailFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun couponsHomeFragment(): CouponsHomeFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun fidelityHomeFragment(): FidelityHomeFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun fidelityResultFragment(): FidelityResultFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun fidelityFragment(): FidelityFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun establishmentHomeFragment(): EstablishmentHomeFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun establishmentDetailsFragment(): EstablishmentDetailsFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun couponDetailsFragment(): CouponDetailsFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun fidelityDetailsFragment(): FidelityDetailsFragment

    /**
     * Injector lookup uses the exact runtime class of the object being injected, so a subclass of
     * a listed fragment needs its own entry.
     */
    @FragmentScope
    @ContributesAndroidInjector
    abstract fun myFidelityDetailsFragment(): MyFidelityDetailsFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun unmissableFragment(): UnmissableFragment
}
