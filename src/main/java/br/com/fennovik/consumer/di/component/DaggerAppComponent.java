/*
 * Builds one dependency graph for the application and uses it to inject the App, five activity
 * types and nineteen fragment types. A caller gets a Builder from builder(), supplies the App, and
 * build() creates this component, whose constructor runs initialize() to assign every provider
 * field in dependency order. inject(App) gives the App a dispatcher keyed by activity class. For
 * each injected activity, that dispatcher creates a fresh subcomponent that sets a shared view
 * model factory and a dispatcher keyed by fragment class. That factory reads a map of nineteen
 * view model providers, which mix cached objects such as the preference helper and API service
 * with objects created per call.
 */
package br.com.fennovik.consumer.di.component;

import android.app.Activity;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;
import android.support.v4.app.Fragment;

import br.com.fennovik.consumer.App;
import br.com.fennovik.consumer.App_MembersInjector;
import br.com.fennovik.consumer.data.network.api.APIs;
import br.com.fennovik.consumer.data.network.repository.AuthenticateDataSource;
import br.com.fennovik.consumer.data.prefs.PreferenceHelper;
import br.com.fennovik.consumer.di.AndroidBindingModule_AuthenticateActivity;
import br.com.fennovik.consumer.di.AndroidBindingModule_ChangePasswordActivity;
import br.com.fennovik.consumer.di.AndroidBindingModule_ComponentsDetailsActivity;
import br.com.fennovik.consumer.di.AndroidBindingModule_CouponDetailsFragment;
import br.com.fennovik.consumer.di.AndroidBindingModule_CouponsHomeFragment;
import br.com.fennovik.consumer.di.AndroidBindingModule_DocumentFragment;
import br.com.fennovik.consumer.di.AndroidBindingModule_EmailFragment;
import br.com.fennovik.consumer.di.AndroidBindingModule_EstablishmentDetailsFragment;
import br.com.fennovik.consumer.di.AndroidBindingModule_EstablishmentHomeFragment;
import br.com.fennovik.consumer.di.AndroidBindingModule_FidelityDetailsFragment;
import br.com.fennovik.consumer.di.AndroidBindingModule_FidelityFragment;
import br.com.fennovik.consumer.di.AndroidBindingModule_FidelityHomeFragment;
import br.com.fennovik.consumer.di.AndroidBindingModule_FidelityResultFragment;
import br.com.fennovik.consumer.di.AndroidBindingModule_ForgotPasswordFragment;
import br.com.fennovik.consumer.di.AndroidBindingModule_LoginFragment;
import br.com.fennovik.consumer.di.AndroidBindingModule_MainActivity;
import br.com.fennovik.consumer.di.AndroidBindingModule_MyFidelityDetailsFragment;
import br.com.fennovik.consumer.di.AndroidBindingModule_NameFragment;
import br.com.fennovik.consumer.di.AndroidBindingModule_PasswordFragment;
import br.com.fennovik.consumer.di.AndroidBindingModule_ProfileFragment;
import br.com.fennovik.consumer.di.AndroidBindingModule_RegisterActivity;
import br.com.fennovik.consumer.di.AndroidBindingModule_SplashFragment;
import br.com.fennovik.consumer.di.AndroidBindingModule_StoreDatailFragment;
import br.com.fennovik.consumer.di.AndroidBindingModule_UnmissableFragment;
import br.com.fennovik.consumer.di.RepositoryModule;
import br.com.fennovik.consumer.di.RepositoryModule_ProvideAuthenticateRepositoryFactory;
import br.com.fennovik.consumer.di.RepositoryModule_ProvideUserRepositoryFactory;
import br.com.fennovik.consumer.di.module.AppModule;
import br.com.fennovik.consumer.di.module.AppModule_ProvideApiServiceFactory;
import br.com.fennovik.consumer.di.module.AppModule_ProvideAppTokenFactory;
import br.com.fennovik.consumer.di.module.AppModule_ProvideContextFactory;
import br.com.fennovik.consumer.di.module.AppModule_ProvideLatitudeFactory;
import br.com.fennovik.consumer.di.module.AppModule_ProvideLongitudeFactory;
import br.com.fennovik.consumer.di.module.AppModule_ProvidePreferenceFactory;
import br.com.fennovik.consumer.di.module.AppModule_ProvidePreferenceNameFactory;
import br.com.fennovik.consumer.di.module.AppModule_ProvideRetrofitFactory;
import br.com.fennovik.consumer.ui.authentication.AuthenticationActivity;
import br.com.fennovik.consumer.ui.authentication.AuthenticationViewModel;
import br.com.fennovik.consumer.ui.authentication.AuthenticationViewModel_Factory;
import br.com.fennovik.consumer.ui.authentication.forgotpassword.ForgotPasswordFragment;
import br.com.fennovik.consumer.ui.authentication.forgotpassword.ForgotPasswordViewModel;
import br.com.fennovik.consumer.ui.authentication.forgotpassword.ForgotPasswordViewModel_Factory;
import br.com.fennovik.consumer.ui.authentication.login.LoginFragment;
import br.com.fennovik.consumer.ui.authentication.login.LoginViewModel;
import br.com.fennovik.consumer.ui.authentication.login.LoginViewModel_Factory;
import br.com.fennovik.consumer.ui.authentication.register.DocumentFragment;
import br.com.fennovik.consumer.ui.authentication.register.EmailFragment;
import br.com.fennovik.consumer.ui.authentication.register.NameFragment;
import br.com.fennovik.consumer.ui.authentication.register.PasswordFragment;
import br.com.fennovik.consumer.ui.authentication.register.RegisterActivity;
import br.com.fennovik.consumer.ui.authentication.register.RegisterViewModel;
import br.com.fennovik.consumer.ui.authentication.register.RegisterViewModel_Factory;
import br.com.fennovik.consumer.ui.authentication.splash.SplashFragment;
import br.com.fennovik.consumer.ui.authentication.splash.SplashViewModel;
import br.com.fennovik.consumer.ui.authentication.splash.SplashViewModel_Factory;
import br.com.fennovik.consumer.ui.base.BaseActivity_MembersInjector;
import br.com.fennovik.consumer.ui.base.BaseFragment_MembersInjector;
import br.com.fennovik.consumer.ui.base.MyViewModelFactory;
import br.com.fennovik.consumer.ui.base.MyViewModelFactory_Factory;
import br.com.fennovik.consumer.ui.main.MainActivity;
import br.com.fennovik.consumer.ui.main.MainViewModel;
import br.com.fennovik.consumer.ui.main.MainViewModel_Factory;
import br.com.fennovik.consumer.ui.main.details.ComponentsDetailsActivity;
import br.com.fennovik.consumer.ui.main.details.ComponentsDetailsViewModel;
import br.com.fennovik.consumer.ui.main.details.ComponentsDetailsViewModel_Factory;
import br.com.fennovik.consumer.ui.main.details.coupon.CouponDetailsFragment;
import br.com.fennovik.consumer.ui.main.details.coupon.CouponDetailsViewModel;
import br.com.fennovik.consumer.ui.main.details.coupon.CouponDetailsViewModel_Factory;
import br.com.fennovik.consumer.ui.main.details.establishment.EstablishmentDetailsFragment;
import br.com.fennovik.consumer.ui.main.details.establishment.EstablishmentDetailsViewModel;
import br.com.fennovik.consumer.ui.main.details.establishment.EstablishmentDetailsViewModel_Factory;
import br.com.fennovik.consumer.ui.main.details.fidelity.FidelityDetailsFragment;
import br.com.fennovik.consumer.ui.main.details.fidelity.FidelityDetailsViewModel;
import br.com.fennovik.consumer.ui.main.details.fidelity.FidelityDetailsViewModel_Factory;
import br.com.fennovik.consumer.ui.main.details.fidelity.MyFidelityDetailsFragment;
import br.com.fennovik.consumer.ui.main.fidelity.FidelityFragment;
import br.com.fennovik.consumer.ui.main.fidelity.FidelityResultFragment;
import br.com.fennovik.consumer.ui.main.fidelity.FidelityResultViewModel;
import br.com.fennovik.consumer.ui.main.fidelity.FidelityResultViewModel_Factory;
import br.com.fennovik.consumer.ui.main.fidelity.FidelityViewModel;
import br.com.fennovik.consumer.ui.main.fidelity.FidelityViewModel_Factory;
import br.com.fennovik.consumer.ui.main.home.Unmissable.UnmissableFragment;
import br.com.fennovik.consumer.ui.main.home.Unmissable.UnmissableViewModel;
import br.com.fennovik.consumer.ui.main.home.Unmissable.UnmissableViewModel_Factory;
import br.com.fennovik.consumer.ui.main.home.coupons.CouponsHomeFragment;
import br.com.fennovik.consumer.ui.main.home.coupons.CouponsHomeViewModel;
import br.com.fennovik.consumer.ui.main.home.coupons.CouponsHomeViewModel_Factory;
import br.com.fennovik.consumer.ui.main.home.establishment.EstablishmentHomeFragment;
import br.com.fennovik.consumer.ui.main.home.establishment.EstablishmentHomeViewModel;
import br.com.fennovik.consumer.ui.main.home.establishment.EstablishmentHomeViewModel_Factory;
import br.com.fennovik.consumer.ui.main.home.fidelity.FidelityHomeFragment;
import br.com.fennovik.consumer.ui.main.home.fidelity.FidelityHomeViewModel;
import br.com.fennovik.consumer.ui.main.home.fidelity.FidelityHomeViewModel_Factory;
import br.com.fennovik.consumer.ui.main.profile.ChangePasswordActivity;
import br.com.fennovik.consumer.ui.main.profile.ChangePasswordViewModel;
import br.com.fennovik.consumer.ui.main.profile.ChangePasswordViewModel_Factory;
import br.com.fennovik.consumer.ui.main.profile.ProfileFragment;
import br.com.fennovik.consumer.ui.main.profile.ProfileViewModel;
import br.com.fennovik.consumer.ui.main.profile.ProfileViewModel_Factory;
import br.com.fennovik.consumer.ui.main.store.StoreDetailFragment;
import br.com.fennovik.consumer.ui.main.store.StoreDetailViewModel;
import br.com.fennovik.consumer.ui.main.store.StoreDetailViewModel_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The raw (Provider) casts used to fill the class-keyed maps below are unchecked, and this
 * annotation silences those warnings for the whole class. A provider put under the wrong class key
 * is therefore not caught when this class compiles; the mismatch would only show up at run time,
 * when that entry is looked up and its result is used.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  /**
   * Always returns the exact App given to Builder.application. The context, Retrofit, register,
   * fidelity-result, unmissable and establishment-details bindings read it, so they all see that
   * one object.
   */
  private Provider<App> applicationProvider;

  /**
   * Wrapped in DoubleCheck, so AppModule derives the Context from the App on the first get() and
   * later calls return that stored result. The preference helper, token, latitude and longitude
   * bindings all take this provider.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Kept as the concrete factory type and not memoized, so each get() calls AppModule again. It is
   * passed with the context to the preference helper, token, latitude and longitude bindings,
   * which makes it one of the earliest fields that initialize must assign.
   */
  private AppModule_ProvidePreferenceNameFactory providePreferenceNameProvider;

  /**
   * The one PreferenceHelper of this component. DoubleCheck caches the first result, so App
   * injection and the twelve view models that take a helper all share the same object; a change
   * made through the helper in one screen is seen by the others.
   */
  private Provider<PreferenceHelper> providePreferenceProvider;

  /**
   * Builds a new MainViewModel around the shared PreferenceHelper on every get(); nothing at this
   * level keeps a view model between calls.
   */
  private MainViewModel_Factory mainViewModelProvider;

  /**
   * Created from the App on first use and then cached, so one Retrofit instance backs the API
   * service for as long as this component lives.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * The APIs service built from the cached Retrofit is cached too. Repositories are created per
   * call, but every repository instance receives this same service object.
   */
  private Provider<APIs> provideApiServiceProvider;

  /**
   * Each get() calls AppModule again with the context and preference name instead of returning a
   * stored value. Both repository bindings take this provider, so both are built from whatever
   * value the module returns when they are created.
   */
  private AppModule_ProvideAppTokenFactory provideAppTokenProvider;

  /**
   * Consumed by six view model factories: authentication, change-password, login, forgot-password,
   * register and profile. It needs the API service and token providers, so it is assigned after
   * both of them.
   */
  private Provider<AuthenticateDataSource> provideAuthenticateRepositoryProvider;

  /**
   * Creates AuthenticationViewModel from the authenticate repository and the shared helper. The
   * view model map registers it under AuthenticationViewModel.class.
   */
  private AuthenticationViewModel_Factory authenticationViewModelProvider;

  private ChangePasswordViewModel_Factory changePasswordViewModelProvider;

  /**
   * LoginViewModel takes the same two inputs as the authentication view model: the authenticate
   * repository and the PreferenceHelper.
   */
  private LoginViewModel_Factory loginViewModelProvider;

  private ForgotPasswordViewModel_Factory forgotPasswordViewModelProvider;

  /**
   * The only authentication-related view model factory that also receives the App, in addition to
   * the repository and the helper.
   */
  private RegisterViewModel_Factory registerViewModelProvider;

  /**
   * SplashViewModel's factory receives only the PreferenceHelper, so building it does not require
   * the Retrofit, API service or repository bindings.
   */
  private SplashViewModel_Factory splashViewModelProvider;

  /**
   * ProfileViewModel draws on the authenticate repository, not the user repository, together with
   * the shared helper.
   */
  private ProfileViewModel_Factory profileViewModelProvider;

  /**
   * Not memoized: every get() asks AppModule for the latitude again, using the context and
   * preference name. The user repository binding is its only consumer in this component.
   */
  private AppModule_ProvideLatitudeFactory provideLatitudeProvider;

  /**
   * Counterpart of the latitude binding, with the same two inputs and the same lack of caching.
   */
  private AppModule_ProvideLongitudeFactory provideLongitudeProvider;

  /**
   * Feeds seven view models: fidelity, store detail, unmissable, coupons home, establishment home,
   * fidelity home and coupon details. It takes four providers (API service, token, latitude,
   * longitude), so it is one of the last plain bindings assigned.
   */
  private RepositoryModule_ProvideUserRepositoryFactory provideUserRepositoryProvider;

  /**
   * FidelityViewModel is built from the user repository alone.
   */
  private FidelityViewModel_Factory fidelityViewModelProvider;

  /**
   * Takes only the App, with no repository or helper.
   */
  private FidelityResultViewModel_Factory fidelityResultViewModelProvider;

  private StoreDetailViewModel_Factory storeDetailViewModelProvider;

  /**
   * UnmissableViewModel takes both the user repository and the App.
   */
  private UnmissableViewModel_Factory unmissableViewModelProvider;

  /**
   * Coupons home needs the helper and the user repository, passed in that order.
   */
  private CouponsHomeViewModel_Factory couponsHomeViewModelProvider;

  private EstablishmentHomeViewModel_Factory establishmentHomeViewModelProvider;

  private FidelityHomeViewModel_Factory fidelityHomeViewModelProvider;

  /**
   * Needs only the PreferenceHelper, unlike the coupon details view model, which also takes the
   * user repository.
   */
  private FidelityDetailsViewModel_Factory fidelityDetailsViewModelProvider;

  private CouponDetailsViewModel_Factory couponDetailsViewModelProvider;

  /**
   * Built from the App alone, like the fidelity result view model.
   */
  private EstablishmentDetailsViewModel_Factory establishmentDetailsViewModelProvider;

  /**
   * Yields a map from view model class to that class's provider rather than to instances. No view
   * model in it is constructed until something calls get() on the provider for a requested class,
   * and each such call builds a new one.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * DoubleCheck makes this a single MyViewModelFactory built over the view model map. Each
   * activity and fragment injection below that sets a factory hands out this same object.
   */
  private Provider<MyViewModelFactory> myViewModelFactoryProvider;

  /**
   * Stored as a provider of builders, not as a builder. Each get() yields a new builder, so
   * seeding one MainActivity never carries over into the injection of another.
   */
  private Provider<AndroidBindingModule_MainActivity.MainActivitySubcomponent.Builder>
      mainActivitySubcomponentBuilderProvider;

  /**
   * The activity dispatcher reaches this provider when an AuthenticationActivity is injected. It
   * shares no state with the other activity builder providers.
   */
  private Provider<AndroidBindingModule_AuthenticateActivity.AuthenticationActivitySubcomponent.Builder>
      authenticationActivitySubcomponentBuilderProvider;

  private Provider<AndroidBindingModule_ChangePasswordActivity.ChangePasswordActivitySubcomponent.Builder>
      changePasswordActivitySubcomponentBuilderProvider;

  /**
   * Builder provider for RegisterActivity. Its subcomponent receives the same fragment map as the
   * other four activities, not a map limited to registration screens.
   */
  private Provider<AndroidBindingModule_RegisterActivity.RegisterActivitySubcomponent.Builder>
      registerActivitySubcomponentBuilderProvider;

  /**
   * Builder provider for ComponentsDetailsActivity, the fifth and last key of the activity map.
   */
  private Provider<AndroidBindingModule_ComponentsDetailsActivity.ComponentsDetailsActivitySubcomponent.Builder>
      componentsDetailsActivitySubcomponentBuilderProvider;

  /**
   * From here on, the nineteen fragment builder providers are read through DaggerAppComponent.this
   * by each activity subcomponent. All five activity types therefore share them, and none of them
   * is owned by a single activity subcomponent.
   */
  private Provider<AndroidBindingModule_LoginFragment.LoginFragmentSubcomponent.Builder>
      loginFragmentSubcomponentBuilderProvider;

  private Provider<AndroidBindingModule_ForgotPasswordFragment.ForgotPasswordFragmentSubcomponent.Builder>
      forgotPasswordFragmentSubcomponentBuilderProvider;

  private Provider<AndroidBindingModule_SplashFragment.SplashFragmentSubcomponent.Builder>
      splashFragmentSubcomponentBuilderProvider;

  private Provider<AndroidBindingModule_ProfileFragment.ProfileFragmentSubcomponent.Builder>
      profileFragmentSubcomponentBuilderProvider;

  private Provider<AndroidBindingModule_FidelityFragment.FidelityFragmentSubcomponent.Builder>
      fidelityFragmentSubcomponentBuilderProvider;

  private Provider<AndroidBindingModule_FidelityResultFragment.FidelityResultFragmentSubcomponent.Builder>
      fidelityResultFragmentSubcomponentBuilderProvider;

  private Provider<AndroidBindingModule_StoreDatailFragment.StoreDetailFragmentSubcomponent.Builder>
      storeDetailFragmentSubcomponentBuilderProvider;

  private Provider<AndroidBindingModule_UnmissableFragment.UnmissableFragmentSubcomponent.Builder>
      unmissableFragmentSubcomponentBuilderProvider;

  private Provider<AndroidBindingModule_CouponsHomeFragment.CouponsHomeFragmentSubcomponent.Builder>
      couponsHomeFragmentSubcomponentBuilderProvider;

  private Provider<AndroidBindingModule_EstablishmentHomeFragment.EstablishmentHomeFragmentSubcomponent.Builder>
      establishmentHomeFragmentSubcomponentBuilderProvider;

  private Provider<AndroidBindingModule_FidelityHomeFragment.FidelityHomeFragmentSubcomponent.Builder>
      fidelityHomeFragmentSubcomponentBuilderProvider;

  /**
   * DocumentFragment, NameFragment, EmailFragment and PasswordFragment are registered in every
   * activity's fragment map, not only in RegisterActivity's.
   */
  private Provider<AndroidBindingModule_DocumentFragment.DocumentFragmentSubcomponent.Builder>
      documentFragmentSubcomponentBuilderProvider;

  private Provider<AndroidBindingModule_NameFragment.NameFragmentSubcomponent.Builder>
      nameFragmentSubcomponentBuilderProvider;

  private Provider<AndroidBindingModule_EmailFragment.EmailFragmentSubcomponent.Builder>
      emailFragmentSubcomponentBuilderProvider;

  private Provider<AndroidBindingModule_PasswordFragment.PasswordFragmentSubcomponent.Builder>
      passwordFragmentSubcomponentBuilderProvider;

  private Provider<AndroidBindingModule_FidelityDetailsFragment.FidelityDetailsFragmentSubcomponent.Builder>
      fidelityDetailsFragmentSubcomponentBuilderProvider;

  private Provider<AndroidBindingModule_MyFidelityDetailsFragment.MyFidelityDetailsFragmentSubcomponent.Builder>
      myFidelityDetailsFragmentSubcomponentBuilderProvider;

  private Provider<AndroidBindingModule_CouponDetailsFragment.CouponDetailsFragmentSubcomponent.Builder>
      couponDetailsFragmentSubcomponentBuilderProvider;

  /**
   * Last of the fragment builder providers. Like the rest, it is assigned at the end of initialize
   * and first read during an activity injection.
   */
  private Provider<AndroidBindingModule_EstablishmentDetailsFragment.EstablishmentDetailsFragmentSubcomponent.Builder>
      establishmentDetailsFragmentSubcomponentBuilderProvider;

  /**
   * Private, so only Builder.build() creates the component, after that method has checked for the
   * App and filled in default modules. All provider wiring is finished before the constructor
   * returns, so inject(App) can be called right after build().
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);

  }

  /**
   * Starts the only construction path. application(...) must be called on the returned builder
   * before build(); otherwise build() throws IllegalStateException.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new five-entry map from each activity class to the provider of its subcomponent
   * builder. The raw casts let a provider of a specific builder type stand in for a provider of
   * AndroidInjector.Factory, which dagger.android builders implement.
   */
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
    // The size hint 5 equals the number of put calls below. A sixth activity binding would need
    // its own put here and a matching builder provider assigned in initialize.
    return MapBuilder.<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>newMapBuilder(5)
        .put(MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider)
        .put(AuthenticationActivity.class, (Provider) authenticationActivitySubcomponentBuilderProvider)
        .put(ChangePasswordActivity.class, (Provider) changePasswordActivitySubcomponentBuilderProvider)
        .put(RegisterActivity.class, (Provider) registerActivitySubcomponentBuilderProvider)
        .put(ComponentsDetailsActivity.class, (Provider) componentsDetailsActivitySubcomponentBuilderProvider)
        .build();
  }

  /**
   * Wraps a freshly built activity map in a DispatchingAndroidInjector. The dispatcher injects an
   * activity by looking up its class, getting a new builder from the provider, seeding the
   * activity and building the subcomponent. It rejects an activity class that is missing from the
   * map with an exception.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf());
  }

  /**
   * Assigns every provider field so that each factory is created after the providers it takes,
   * because each factory keeps the reference it is given. Moving a line above its inputs would
   * hand that factory a null provider. The activity builder providers depend on nothing here and
   * come first. The fragment builder providers are read only during injection, after this method
   * has returned, so they can come last.
   */
  private void initialize(final Builder builder) {
    this.mainActivitySubcomponentBuilderProvider = new Provider<AndroidBindingModule_MainActivity.MainActivitySubcomponent.Builder>() {
      @Override
      public AndroidBindingModule_MainActivity.MainActivitySubcomponent.Builder get() {
        // A new builder per call keeps each MainActivity's seed instance private to its own
        // injection.
        return new MainActivitySubcomponentBuilder();
      }
    };
    this.authenticationActivitySubcomponentBuilderProvider = new Provider<AndroidBindingModule_AuthenticateActivity.AuthenticationActivitySubcomponent.Builder>() {
      @Override
      public AndroidBindingModule_AuthenticateActivity.AuthenticationActivitySubcomponent.Builder get() {
        // Returns a fresh AuthenticationActivity builder on every call, just as the MainActivity
        // provider does.
        return new AuthenticationActivitySubcomponentBuilder();
      }
    };
    this.changePasswordActivitySubcomponentBuilderProvider = new Provider<AndroidBindingModule_ChangePasswordActivity.ChangePasswordActivitySubcomponent.Builder>() {
      @Override
      public AndroidBindingModule_ChangePasswordActivity.ChangePasswordActivitySubcomponent.Builder get() {
        return new ChangePasswordActivitySubcomponentBuilder();
      }
    };
    this.registerActivitySubcomponentBuilderProvider = new Provider<AndroidBindingModule_RegisterActivity.RegisterActivitySubcomponent.Builder>() {
      @Override
      public AndroidBindingModule_RegisterActivity.RegisterActivitySubcomponent.Builder get() {
        return new RegisterActivitySubcomponentBuilder();
      }
    };
    this.componentsDetailsActivitySubcomponentBuilderProvider = new Provider<AndroidBindingModule_ComponentsDetailsActivity.ComponentsDetailsActivitySubcomponent.Builder>() {
      @Override
      public AndroidBindingModule_ComponentsDetailsActivity.ComponentsDetailsActivitySubcomponent.Builder get() {
        return new ComponentsDetailsActivitySubcomponentBuilder();
      }
    };
    // InstanceFactory turns the App that Builder.build() already checked into a provider, so this
    // line never receives a null application.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // AppModule computes the Context from the App on the first get(), and it is cached after that.
    // DoubleCheck's locking makes concurrent first calls end up with one instance.
    this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule, applicationProvider));
    // Assigned before the preference helper, token, latitude and longitude lines, because each of
    // those factories takes it as an argument.
    this.providePreferenceNameProvider = AppModule_ProvidePreferenceNameFactory.create(builder.appModule);
    // Needs both the context and preference-name providers to exist already. Being memoized, it
    // yields the one helper passed to App and to the view models.
    this.providePreferenceProvider = DoubleCheck.provider(AppModule_ProvidePreferenceFactory.create(builder.appModule, provideContextProvider, providePreferenceNameProvider));
    // Each view model factory keeps the providers it is given and creates a new view model on
    // every get(); the same holds for every view model factory assigned below.
    this.mainViewModelProvider = MainViewModel_Factory.create(providePreferenceProvider);
    // Retrofit is built from the App directly rather than from the memoized Context, and it is
    // cached once created.
    this.provideRetrofitProvider = DoubleCheck.provider(AppModule_ProvideRetrofitFactory.create(builder.appModule, applicationProvider));
    // Depends on the Retrofit provider above, so these two lines cannot swap. The service is
    // cached in the same way as Retrofit.
    this.provideApiServiceProvider = DoubleCheck.provider(AppModule_ProvideApiServiceFactory.create(builder.appModule, provideRetrofitProvider));
    // Takes the same context and preference name as the helper, but without DoubleCheck, so this
    // component caches no token value.
    this.provideAppTokenProvider = AppModule_ProvideAppTokenFactory.create(builder.appModule, provideContextProvider, providePreferenceNameProvider);
    // Not memoized: each authentication-related view model gets a repository built with the token
    // stored when it is created.
    this.provideAuthenticateRepositoryProvider = RepositoryModule_ProvideAuthenticateRepositoryFactory.create(builder.repositoryModule, provideApiServiceProvider, provideAppTokenProvider);
    // Needs both the authenticate repository and the helper, so it must follow both assignments.
    // The five factories after it have the same requirement.
    this.authenticationViewModelProvider = AuthenticationViewModel_Factory.create(provideAuthenticateRepositoryProvider, providePreferenceProvider);
    this.changePasswordViewModelProvider = ChangePasswordViewModel_Factory.create(provideAuthenticateRepositoryProvider, providePreferenceProvider);
    this.loginViewModelProvider = LoginViewModel_Factory.create(provideAuthenticateRepositoryProvider, providePreferenceProvider);
    this.forgotPasswordViewModelProvider = ForgotPasswordViewModel_Factory.create(provideAuthenticateRepositoryProvider, providePreferenceProvider);
    // RegisterViewModel also receives the App provider; it is the only one in this group that
    // does.
    this.registerViewModelProvider = RegisterViewModel_Factory.create(provideAuthenticateRepositoryProvider, providePreferenceProvider, applicationProvider);
    // Depends only on the helper, so it has no ordering tie to the repository lines around it.
    this.splashViewModelProvider = SplashViewModel_Factory.create(providePreferenceProvider);
    // ProfileViewModel takes the authenticate repository and the helper, which is why it is
    // assigned after both.
    this.profileViewModelProvider = ProfileViewModel_Factory.create(provideAuthenticateRepositoryProvider, providePreferenceProvider);
    // Latitude and longitude use the same context and preference-name inputs as the token, and
    // neither value is cached.
    this.provideLatitudeProvider = AppModule_ProvideLatitudeFactory.create(builder.appModule, provideContextProvider, providePreferenceNameProvider);
    this.provideLongitudeProvider = AppModule_ProvideLongitudeFactory.create(builder.appModule, provideContextProvider, providePreferenceNameProvider);
    // Like the authenticate repository, this binding is not wrapped in DoubleCheck. Each view
    // model that needs it gets a fresh repository built with the token and coordinates current at
    // that time.
    this.provideUserRepositoryProvider = RepositoryModule_ProvideUserRepositoryFactory.create(builder.repositoryModule, provideApiServiceProvider, provideAppTokenProvider, provideLatitudeProvider, provideLongitudeProvider);
    // From here on, the view model factories may use the user repository, which needs the API,
    // token, latitude and longitude providers assigned above.
    this.fidelityViewModelProvider = FidelityViewModel_Factory.create(provideUserRepositoryProvider);
    // FidelityResultViewModel depends on the App alone, so this line only needs
    // applicationProvider.
    this.fidelityResultViewModelProvider = FidelityResultViewModel_Factory.create(applicationProvider);
    this.storeDetailViewModelProvider = StoreDetailViewModel_Factory.create(provideUserRepositoryProvider);
    this.unmissableViewModelProvider = UnmissableViewModel_Factory.create(provideUserRepositoryProvider, applicationProvider);
    // Coupons home and establishment home both take the helper first and the user repository
    // second.
    this.couponsHomeViewModelProvider = CouponsHomeViewModel_Factory.create(providePreferenceProvider, provideUserRepositoryProvider);
    this.establishmentHomeViewModelProvider = EstablishmentHomeViewModel_Factory.create(providePreferenceProvider, provideUserRepositoryProvider);
    this.fidelityHomeViewModelProvider = FidelityHomeViewModel_Factory.create(provideUserRepositoryProvider);
    // FidelityDetailsViewModel needs only the helper, unlike its coupon details neighbour, which
    // takes the repository too.
    this.fidelityDetailsViewModelProvider = FidelityDetailsViewModel_Factory.create(providePreferenceProvider);
    this.couponDetailsViewModelProvider = CouponDetailsViewModel_Factory.create(providePreferenceProvider, provideUserRepositoryProvider);
    // EstablishmentDetailsViewModel is built from the App alone.
    this.establishmentDetailsViewModelProvider = EstablishmentDetailsViewModel_Factory.create(applicationProvider);
    // Gathers the nineteen view model factories under their classes; the 19 passed to builder
    // equals the number of put calls. The ComponentsDetailsViewModel factory takes no arguments
    // and is created inline instead of being kept in a field, so that view model gets no injected
    // dependencies. For example, asking the resulting map for LoginViewModel.class returns
    // loginViewModelProvider, whose get() builds a LoginViewModel around a new authenticate
    // repository and the shared helper.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(19)
        .put(MainViewModel.class, (Provider) mainViewModelProvider)
        .put(AuthenticationViewModel.class, (Provider) authenticationViewModelProvider)
        .put(ChangePasswordViewModel.class, (Provider) changePasswordViewModelProvider)
        .put(LoginViewModel.class, (Provider) loginViewModelProvider)
        .put(ForgotPasswordViewModel.class, (Provider) forgotPasswordViewModelProvider)
        .put(RegisterViewModel.class, (Provider) registerViewModelProvider)
        .put(SplashViewModel.class, (Provider) splashViewModelProvider)
        .put(ProfileViewModel.class, (Provider) profileViewModelProvider)
        .put(FidelityViewModel.class, (Provider) fidelityViewModelProvider)
        .put(FidelityResultViewModel.class, (Provider) fidelityResultViewModelProvider)
        .put(StoreDetailViewModel.class, (Provider) storeDetailViewModelProvider)
        .put(UnmissableViewModel.class, (Provider) unmissableViewModelProvider)
        .put(CouponsHomeViewModel.class, (Provider) couponsHomeViewModelProvider)
        .put(EstablishmentHomeViewModel.class, (Provider) establishmentHomeViewModelProvider)
        .put(FidelityHomeViewModel.class, (Provider) fidelityHomeViewModelProvider)
        .put(FidelityDetailsViewModel.class, (Provider) fidelityDetailsViewModelProvider)
        .put(ComponentsDetailsViewModel.class, (Provider) ComponentsDetailsViewModel_Factory.create())
        .put(CouponDetailsViewModel.class, (Provider) couponDetailsViewModelProvider)
        .put(EstablishmentDetailsViewModel.class, (Provider) establishmentDetailsViewModelProvider)
        .build();
    // The map provider must already be assigned, because the factory keeps the reference it is
    // given. DoubleCheck then yields one MyViewModelFactory for all the injection methods below.
    this.myViewModelFactoryProvider = DoubleCheck.provider(MyViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
    // Fragment builder providers are read only when an activity subcomponent builds its fragment
    // map during injection, which happens after initialize has returned. Their position after the
    // view model bindings therefore does not matter.
    this.loginFragmentSubcomponentBuilderProvider = new Provider<AndroidBindingModule_LoginFragment.LoginFragmentSubcomponent.Builder>() {
      @Override
      public AndroidBindingModule_LoginFragment.LoginFragmentSubcomponent.Builder get() {
        // Each call yields a new builder, so one LoginFragment's seed never carries over to the
        // next.
        return new LoginFragmentSubcomponentBuilder();
      }
    };
    this.forgotPasswordFragmentSubcomponentBuilderProvider = new Provider<AndroidBindingModule_ForgotPasswordFragment.ForgotPasswordFragmentSubcomponent.Builder>() {
      @Override
      public AndroidBindingModule_ForgotPasswordFragment.ForgotPasswordFragmentSubcomponent.Builder get() {
        return new ForgotPasswordFragmentSubcomponentBuilder();
      }
    };
    this.splashFragmentSubcomponentBuilderProvider = new Provider<AndroidBindingModule_SplashFragment.SplashFragmentSubcomponent.Builder>() {
      @Override
      public AndroidBindingModule_SplashFragment.SplashFragmentSubcomponent.Builder get() {
        // SplashFragment's provider, like every fragment builder provider, creates a fresh builder
        // per call.
        return new SplashFragmentSubcomponentBuilder();
      }
    };
    this.profileFragmentSubcomponentBuilderProvider = new Provider<AndroidBindingModule_ProfileFragment.ProfileFragmentSubcomponent.Builder>() {
      @Override
      public AndroidBindingModule_ProfileFragment.ProfileFragmentSubcomponent.Builder get() {
        return new ProfileFragmentSubcomponentBuilder();
      }
    };
    this.fidelityFragmentSubcomponentBuilderProvider = new Provider<AndroidBindingModule_FidelityFragment.FidelityFragmentSubcomponent.Builder>() {
      @Override
      public AndroidBindingModule_FidelityFragment.FidelityFragmentSubcomponent.Builder get() {
        return new FidelityFragmentSubcomponentBuilder();
      }
    };
    this.fidelityResultFragmentSubcomponentBuilderProvider = new Provider<AndroidBindingModule_FidelityResultFragment.FidelityResultFragmentSubcomponent.Builder>() {
      @Override
      public AndroidBindingModule_FidelityResultFragment.FidelityResultFragmentSubcomponent.Builder get() {
        return new FidelityResultFragmentSubcomponentBuilder();
      }
    };
    this.storeDetailFragmentSubcomponentBuilderProvider = new Provider<AndroidBindingModule_StoreDatailFragment.StoreDetailFragmentSubcomponent.Builder>() {
      @Override
      public AndroidBindingModule_StoreDatailFragment.StoreDetailFragmentSubcomponent.Builder get() {
        // StoreDetailFragment has a builder provider like the others, and its class is listed in
        // every activity's fragment map.
        return new StoreDetailFragmentSubcomponentBuilder();
      }
    };
    this.unmissableFragmentSubcomponentBuilderProvider = new Provider<AndroidBindingModule_UnmissableFragment.UnmissableFragmentSubcomponent.Builder>() {
      @Override
      public AndroidBindingModule_UnmissableFragment.UnmissableFragmentSubcomponent.Builder get() {
        return new UnmissableFragmentSubcomponentBuilder();
      }
    };
    this.couponsHomeFragmentSubcomponentBuilderProvider = new Provider<AndroidBindingModule_CouponsHomeFragment.CouponsHomeFragmentSubcomponent.Builder>() {
      @Override
      public AndroidBindingModule_CouponsHomeFragment.CouponsHomeFragmentSubcomponent.Builder get() {
        return new CouponsHomeFragmentSubcomponentBuilder();
      }
    };
    this.establishmentHomeFragmentSubcomponentBuilderProvider = new Provider<AndroidBindingModule_EstablishmentHomeFragment.EstablishmentHomeFragmentSubcomponent.Builder>() {
      @Override
      public AndroidBindingModule_EstablishmentHomeFragment.EstablishmentHomeFragmentSubcomponent.Builder get() {
        return new EstablishmentHomeFragmentSubcomponentBuilder();
      }
    };
    this.fidelityHomeFragmentSubcomponentBuilderProvider = new Provider<AndroidBindingModule_FidelityHomeFragment.FidelityHomeFragmentSubcomponent.Builder>() {
      @Override
      public AndroidBindingModule_FidelityHomeFragment.FidelityHomeFragmentSubcomponent.Builder get() {
        return new FidelityHomeFragmentSubcomponentBuilder();
      }
    };
    this.documentFragmentSubcomponentBuilderProvider = new Provider<AndroidBindingModule_DocumentFragment.DocumentFragmentSubcomponent.Builder>() {
      @Override
      public AndroidBindingModule_DocumentFragment.DocumentFragmentSubcomponent.Builder get() {
        // DocumentFragment's builder provider; the fragment maps of all five activities point at
        // this one field.
        return new DocumentFragmentSubcomponentBuilder();
      }
    };
    this.nameFragmentSubcomponentBuilderProvider = new Provider<AndroidBindingModule_NameFragment.NameFragmentSubcomponent.Builder>() {
      @Override
      public AndroidBindingModule_NameFragment.NameFragmentSubcomponent.Builder get() {
        return new NameFragmentSubcomponentBuilder();
      }
    };
    this.emailFragmentSubcomponentBuilderProvider = new Provider<AndroidBindingModule_EmailFragment.EmailFragmentSubcomponent.Builder>() {
      @Override
      public AndroidBindingModule_EmailFragment.EmailFragmentSubcomponent.Builder get() {
        return new EmailFragmentSubcomponentBuilder();
      }
    };
    this.passwordFragmentSubcomponentBuilderProvider = new Provider<AndroidBindingModule_PasswordFragment.PasswordFragmentSubcomponent.Builder>() {
      @Override
      public AndroidBindingModule_PasswordFragment.PasswordFragmentSubcomponent.Builder get() {
        return new PasswordFragmentSubcomponentBuilder();
      }
    };
    this.fidelityDetailsFragmentSubcomponentBuilderProvider = new Provider<AndroidBindingModule_FidelityDetailsFragment.FidelityDetailsFragmentSubcomponent.Builder>() {
      @Override
      public AndroidBindingModule_FidelityDetailsFragment.FidelityDetailsFragmentSubcomponent.Builder get() {
        return new FidelityDetailsFragmentSubcomponentBuilder();
      }
    };
    this.myFidelityDetailsFragmentSubcomponentBuilderProvider = new Provider<AndroidBindingModule_MyFidelityDetailsFragment.MyFidelityDetailsFragmentSubcomponent.Builder>() {
      @Override
      public AndroidBindingModule_MyFidelityDetailsFragment.MyFidelityDetailsFragmentSubcomponent.Builder get() {
        return new MyFidelityDetailsFragmentSubcomponentBuilder();
      }
    };
    this.couponDetailsFragmentSubcomponentBuilderProvider = new Provider<AndroidBindingModule_CouponDetailsFragment.CouponDetailsFragmentSubcomponent.Builder>() {
      @Override
      public AndroidBindingModule_CouponDetailsFragment.CouponDetailsFragmentSubcomponent.Builder get() {
        // CouponDetailsFragment's builder provider, read by the fragment dispatchers through
        // DaggerAppComponent.this.
        return new CouponDetailsFragmentSubcomponentBuilder();
      }
    };
    this.establishmentDetailsFragmentSubcomponentBuilderProvider = new Provider<AndroidBindingModule_EstablishmentDetailsFragment.EstablishmentDetailsFragmentSubcomponent.Builder>() {
      @Override
      public AndroidBindingModule_EstablishmentDetailsFragment.EstablishmentDetailsFragmentSubcomponent.Builder get() {
        return new EstablishmentDetailsFragmentSubcomponentBuilder();
      }
    };
  }

  /**
   * Call after build(). It gives the App its activity dispatcher and the shared PreferenceHelper.
   */
  @Override
  public void inject(App app) {
    injectApp(app);
  }

  /**
   * The dispatcher handed over here is built fresh for this call, while the PreferenceHelper is
   * the cached instance. A second inject(App) would replace the dispatcher but keep the same
   * helper.
   */
  private App injectApp(App instance) {
    // getDispatchingAndroidInjectorOfActivity builds its map from the five activity builder
    // providers, which initialize has already set.
    App_MembersInjector.injectDispatchingActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
    // get() returns the memoized helper, creating it and the Context on the first call if no view
    // model has needed them yet.
    App_MembersInjector.injectPreferenceHelper(instance, providePreferenceProvider.get());
    return instance;
  }

  /**
   * Holds the activity passed to seedInstance only so that build() can refuse to run without it.
   * The subcomponent it creates does not read the field.
   */
  private final class MainActivitySubcomponentBuilder extends AndroidBindingModule_MainActivity.MainActivitySubcomponent.Builder {
    private MainActivity seedInstance;

    @Override
    public AndroidBindingModule_MainActivity.MainActivitySubcomponent build() {
      // Calling build() before seedInstance() leaves the field null and ends here.
      // dagger.android's AndroidInjector.Builder.create calls seedInstance first, so the
      // dispatcher path passes this check.
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity instance) {
      // Preconditions.checkNotNull throws on a null activity, so the field is either unset or
      // holds a real instance.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Has no fields of its own: everything it injects comes from the outer component through
   * DaggerAppComponent.this, so each injected activity adds only this small object.
   */
  private final class MainActivitySubcomponentImpl implements AndroidBindingModule_MainActivity.MainActivitySubcomponent {
    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {

    }

    /**
     * Lists all nineteen fragment classes, mapping each to the outer component's builder provider
     * for it. The other four activity subcomponents build an identical map, so the dispatcher
     * given to a MainActivity can inject any of these fragment classes. For example, a
     * LoginFragment key leads to a new LoginFragmentSubcomponentBuilder, which is seeded, built
     * and asked to inject.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      // The size hint 19 equals the number of put calls below.
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(19)
          .put(LoginFragment.class, (Provider) DaggerAppComponent.this.loginFragmentSubcomponentBuilderProvider)
          .put(ForgotPasswordFragment.class, (Provider) DaggerAppComponent.this.forgotPasswordFragmentSubcomponentBuilderProvider)
          .put(SplashFragment.class, (Provider) DaggerAppComponent.this.splashFragmentSubcomponentBuilderProvider)
          .put(ProfileFragment.class, (Provider) DaggerAppComponent.this.profileFragmentSubcomponentBuilderProvider)
          .put(FidelityFragment.class, (Provider) DaggerAppComponent.this.fidelityFragmentSubcomponentBuilderProvider)
          .put(FidelityResultFragment.class, (Provider) DaggerAppComponent.this.fidelityResultFragmentSubcomponentBuilderProvider)
          .put(StoreDetailFragment.class, (Provider) DaggerAppComponent.this.storeDetailFragmentSubcomponentBuilderProvider)
          .put(UnmissableFragment.class, (Provider) DaggerAppComponent.this.unmissableFragmentSubcomponentBuilderProvider)
          .put(CouponsHomeFragment.class, (Provider) DaggerAppComponent.this.couponsHomeFragmentSubcomponentBuilderProvider)
          .put(EstablishmentHomeFragment.class, (Provider) DaggerAppComponent.this.establishmentHomeFragmentSubcomponentBuilderProvider)
          .put(FidelityHomeFragment.class, (Provider) DaggerAppComponent.this.fidelityHomeFragmentSubcomponentBuilderProvider)
          .put(DocumentFragment.class, (Provider) DaggerAppComponent.this.documentFragmentSubcomponentBuilderProvider)
          .put(NameFragment.class, (Provider) DaggerAppComponent.this.nameFragmentSubcomponentBuilderProvider)
          .put(EmailFragment.class, (Provider) DaggerAppComponent.this.emailFragmentSubcomponentBuilderProvider)
          .put(PasswordFragment.class, (Provider) DaggerAppComponent.this.passwordFragmentSubcomponentBuilderProvider)
          .put(FidelityDetailsFragment.class, (Provider) DaggerAppComponent.this.fidelityDetailsFragmentSubcomponentBuilderProvider)
          .put(MyFidelityDetailsFragment.class, (Provider) DaggerAppComponent.this.myFidelityDetailsFragmentSubcomponentBuilderProvider)
          .put(CouponDetailsFragment.class, (Provider) DaggerAppComponent.this.couponDetailsFragmentSubcomponentBuilderProvider)
          .put(EstablishmentDetailsFragment.class, (Provider) DaggerAppComponent.this.establishmentDetailsFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * Built anew on every call, so each MainActivity injection gets its own fragment dispatcher
     * over a fresh copy of the map.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * Sets the view model factory and the fragment dispatcher through BaseActivity's members
     * injector. The two calls are independent of each other, and nothing else is set on the
     * activity here.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      // The memoized MyViewModelFactory is cast to ViewModelProvider.Factory, the type
      // BaseActivity's injector takes. Every activity subcomponent passes this same object.
      BaseActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) myViewModelFactoryProvider.get());
      // Each activity injection receives a newly built dispatcher, not one shared with other
      // activities.
      BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  /**
   * Same seed-and-check contract as the MainActivity builder, here for AuthenticationActivity.
   */
  private final class AuthenticationActivitySubcomponentBuilder extends AndroidBindingModule_AuthenticateActivity.AuthenticationActivitySubcomponent.Builder {
    private AuthenticationActivity seedInstance;

    @Override
    public AndroidBindingModule_AuthenticateActivity.AuthenticationActivitySubcomponent build() {
      // An unseeded build fails with an IllegalStateException naming AuthenticationActivity's
      // canonical class name.
      if (seedInstance == null) {
        throw new IllegalStateException(AuthenticationActivity.class.getCanonicalName() + " must be set");
      }
      return new AuthenticationActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AuthenticationActivity instance) {
      // A null AuthenticationActivity is rejected here, before build() ever runs.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects an AuthenticationActivity in the same way MainActivity is injected; only the inject
   * parameter type differs.
   */
  private final class AuthenticationActivitySubcomponentImpl implements AndroidBindingModule_AuthenticateActivity.AuthenticationActivitySubcomponent {
    private AuthenticationActivitySubcomponentImpl(AuthenticationActivitySubcomponentBuilder builder) {

    }

    /**
     * The same nineteen-entry map as MainActivity's, built again on each call. Each activity
     * subcomponent keeps its own copy of this list, so a new fragment binding has to be added to
     * all five maps, with each size hint raised to match.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(19)
          .put(LoginFragment.class, (Provider) DaggerAppComponent.this.loginFragmentSubcomponentBuilderProvider)
          .put(ForgotPasswordFragment.class, (Provider) DaggerAppComponent.this.forgotPasswordFragmentSubcomponentBuilderProvider)
          .put(SplashFragment.class, (Provider) DaggerAppComponent.this.splashFragmentSubcomponentBuilderProvider)
          .put(ProfileFragment.class, (Provider) DaggerAppComponent.this.profileFragmentSubcomponentBuilderProvider)
          .put(FidelityFragment.class, (Provider) DaggerAppComponent.this.fidelityFragmentSubcomponentBuilderProvider)
          .put(FidelityResultFragment.class, (Provider) DaggerAppComponent.this.fidelityResultFragmentSubcomponentBuilderProvider)
          .put(StoreDetailFragment.class, (Provider) DaggerAppComponent.this.storeDetailFragmentSubcomponentBuilderProvider)
          .put(UnmissableFragment.class, (Provider) DaggerAppComponent.this.unmissableFragmentSubcomponentBuilderProvider)
          .put(CouponsHomeFragment.class, (Provider) DaggerAppComponent.this.couponsHomeFragmentSubcomponentBuilderProvider)
          .put(EstablishmentHomeFragment.class, (Provider) DaggerAppComponent.this.establishmentHomeFragmentSubcomponentBuilderProvider)
          .put(FidelityHomeFragment.class, (Provider) DaggerAppComponent.this.fidelityHomeFragmentSubcomponentBuilderProvider)
          .put(DocumentFragment.class, (Provider) DaggerAppComponent.this.documentFragmentSubcomponentBuilderProvider)
          .put(NameFragment.class, (Provider) DaggerAppComponent.this.nameFragmentSubcomponentBuilderProvider)
          .put(EmailFragment.class, (Provider) DaggerAppComponent.this.emailFragmentSubcomponentBuilderProvider)
          .put(PasswordFragment.class, (Provider) DaggerAppComponent.this.passwordFragmentSubcomponentBuilderProvider)
          .put(FidelityDetailsFragment.class, (Provider) DaggerAppComponent.this.fidelityDetailsFragmentSubcomponentBuilderProvider)
          .put(MyFidelityDetailsFragment.class, (Provider) DaggerAppComponent.this.myFidelityDetailsFragmentSubcomponentBuilderProvider)
          .put(CouponDetailsFragment.class, (Provider) DaggerAppComponent.this.couponDetailsFragmentSubcomponentBuilderProvider)
          .put(EstablishmentDetailsFragment.class, (Provider) DaggerAppComponent.this.establishmentDetailsFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * A new dispatcher is made for each injected AuthenticationActivity.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    @Override
    public void inject(AuthenticationActivity activity) {
      injectAuthenticationActivity(activity);
    }

    /**
     * Sets the shared view model factory, then a fresh fragment dispatcher, on the
     * AuthenticationActivity through BaseActivity's members injector.
     */
    private AuthenticationActivity injectAuthenticationActivity(AuthenticationActivity instance) {
      BaseActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) myViewModelFactoryProvider.get());
      BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  /**
   * Seed-and-check builder for ChangePasswordActivity; the seed is kept only for the null check in
   * build().
   */
  private final class ChangePasswordActivitySubcomponentBuilder extends AndroidBindingModule_ChangePasswordActivity.ChangePasswordActivitySubcomponent.Builder {
    private ChangePasswordActivity seedInstance;

    @Override
    public AndroidBindingModule_ChangePasswordActivity.ChangePasswordActivitySubcomponent build() {
      // Reached only if build() runs without a prior seedInstance call.
      if (seedInstance == null) {
        throw new IllegalStateException(ChangePasswordActivity.class.getCanonicalName() + " must be set");
      }
      return new ChangePasswordActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChangePasswordActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * ChangePasswordActivity gets the same two members as the other activity types here.
   */
  private final class ChangePasswordActivitySubcomponentImpl implements AndroidBindingModule_ChangePasswordActivity.ChangePasswordActivitySubcomponent {
    private ChangePasswordActivitySubcomponentImpl(ChangePasswordActivitySubcomponentBuilder builder) {

    }

    /**
     * Although this subcomponent belongs to a single activity, it maps all nineteen fragment
     * classes, like the other activity subcomponents.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(19)
          .put(LoginFragment.class, (Provider) DaggerAppComponent.this.loginFragmentSubcomponentBuilderProvider)
          .put(ForgotPasswordFragment.class, (Provider) DaggerAppComponent.this.forgotPasswordFragmentSubcomponentBuilderProvider)
          .put(SplashFragment.class, (Provider) DaggerAppComponent.this.splashFragmentSubcomponentBuilderProvider)
          .put(ProfileFragment.class, (Provider) DaggerAppComponent.this.profileFragmentSubcomponentBuilderProvider)
          .put(FidelityFragment.class, (Provider) DaggerAppComponent.this.fidelityFragmentSubcomponentBuilderProvider)
          .put(FidelityResultFragment.class, (Provider) DaggerAppComponent.this.fidelityResultFragmentSubcomponentBuilderProvider)
          .put(StoreDetailFragment.class, (Provider) DaggerAppComponent.this.storeDetailFragmentSubcomponentBuilderProvider)
          .put(UnmissableFragment.class, (Provider) DaggerAppComponent.this.unmissableFragmentSubcomponentBuilderProvider)
          .put(CouponsHomeFragment.class, (Provider) DaggerAppComponent.this.couponsHomeFragmentSubcomponentBuilderProvider)
          .put(EstablishmentHomeFragment.class, (Provider) DaggerAppComponent.this.establishmentHomeFragmentSubcomponentBuilderProvider)
          .put(FidelityHomeFragment.class, (Provider) DaggerAppComponent.this.fidelityHomeFragmentSubcomponentBuilderProvider)
          .put(DocumentFragment.class, (Provider) DaggerAppComponent.this.documentFragmentSubcomponentBuilderProvider)
          .put(NameFragment.class, (Provider) DaggerAppComponent.this.nameFragmentSubcomponentBuilderProvider)
          .put(EmailFragment.class, (Provider) DaggerAppComponent.this.emailFragmentSubcomponentBuilderProvider)
          .put(PasswordFragment.class, (Provider) DaggerAppComponent.this.passwordFragmentSubcomponentBuilderProvider)
          .put(FidelityDetailsFragment.class, (Provider) DaggerAppComponent.this.fidelityDetailsFragmentSubcomponentBuilderProvider)
          .put(MyFidelityDetailsFragment.class, (Provider) DaggerAppComponent.this.myFidelityDetailsFragmentSubcomponentBuilderProvider)
          .put(CouponDetailsFragment.class, (Provider) DaggerAppComponent.this.couponDetailsFragmentSubcomponentBuilderProvider)
          .put(EstablishmentDetailsFragment.class, (Provider) DaggerAppComponent.this.establishmentDetailsFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * Each ChangePasswordActivity injection builds its own fragment dispatcher.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    @Override
    public void inject(ChangePasswordActivity activity) {
      injectChangePasswordActivity(activity);
    }

    /**
     * The factory handed over is the memoized one, so this activity and every other injected
     * activity receive the same MyViewModelFactory.
     */
    private ChangePasswordActivity injectChangePasswordActivity(ChangePasswordActivity instance) {
      BaseActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) myViewModelFactoryProvider.get());
      BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  /**
   * RegisterActivity's builder: seedInstance must come before build(), and seedInstance rejects a
   * null activity.
   */
  private final class RegisterActivitySubcomponentBuilder extends AndroidBindingModule_RegisterActivity.RegisterActivitySubcomponent.Builder {
    private RegisterActivity seedInstance;

    @Override
    public AndroidBindingModule_RegisterActivity.RegisterActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(RegisterActivity.class.getCanonicalName() + " must be set");
      }
      return new RegisterActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RegisterActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects RegisterActivity through the same BaseActivity members injector as the other
   * activities.
   */
  private final class RegisterActivitySubcomponentImpl implements AndroidBindingModule_RegisterActivity.RegisterActivitySubcomponent {
    private RegisterActivitySubcomponentImpl(RegisterActivitySubcomponentBuilder builder) {

    }

    /**
     * The registration fragments (document, name, email, password) appear here alongside all the
     * others; this map does not narrow the set to registration screens.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(19)
          .put(LoginFragment.class, (Provider) DaggerAppComponent.this.loginFragmentSubcomponentBuilderProvider)
          .put(ForgotPasswordFragment.class, (Provider) DaggerAppComponent.this.forgotPasswordFragmentSubcomponentBuilderProvider)
          .put(SplashFragment.class, (Provider) DaggerAppComponent.this.splashFragmentSubcomponentBuilderProvider)
          .put(ProfileFragment.class, (Provider) DaggerAppComponent.this.profileFragmentSubcomponentBuilderProvider)
          .put(FidelityFragment.class, (Provider) DaggerAppComponent.this.fidelityFragmentSubcomponentBuilderProvider)
          .put(FidelityResultFragment.class, (Provider) DaggerAppComponent.this.fidelityResultFragmentSubcomponentBuilderProvider)
          .put(StoreDetailFragment.class, (Provider) DaggerAppComponent.this.storeDetailFragmentSubcomponentBuilderProvider)
          .put(UnmissableFragment.class, (Provider) DaggerAppComponent.this.unmissableFragmentSubcomponentBuilderProvider)
          .put(CouponsHomeFragment.class, (Provider) DaggerAppComponent.this.couponsHomeFragmentSubcomponentBuilderProvider)
          .put(EstablishmentHomeFragment.class, (Provider) DaggerAppComponent.this.establishmentHomeFragmentSubcomponentBuilderProvider)
          .put(FidelityHomeFragment.class, (Provider) DaggerAppComponent.this.fidelityHomeFragmentSubcomponentBuilderProvider)
          .put(DocumentFragment.class, (Provider) DaggerAppComponent.this.documentFragmentSubcomponentBuilderProvider)
          .put(NameFragment.class, (Provider) DaggerAppComponent.this.nameFragmentSubcomponentBuilderProvider)
          .put(EmailFragment.class, (Provider) DaggerAppComponent.this.emailFragmentSubcomponentBuilderProvider)
          .put(PasswordFragment.class, (Provider) DaggerAppComponent.this.passwordFragmentSubcomponentBuilderProvider)
          .put(FidelityDetailsFragment.class, (Provider) DaggerAppComponent.this.fidelityDetailsFragmentSubcomponentBuilderProvider)
          .put(MyFidelityDetailsFragment.class, (Provider) DaggerAppComponent.this.myFidelityDetailsFragmentSubcomponentBuilderProvider)
          .put(CouponDetailsFragment.class, (Provider) DaggerAppComponent.this.couponDetailsFragmentSubcomponentBuilderProvider)
          .put(EstablishmentDetailsFragment.class, (Provider) DaggerAppComponent.this.establishmentDetailsFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * Returns a new dispatcher over a freshly built map each time a RegisterActivity is injected.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    @Override
    public void inject(RegisterActivity activity) {
      injectRegisterActivity(activity);
    }

    /**
     * RegisterActivity receives the view model factory and a fresh fragment dispatcher, nothing
     * more.
     */
    private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
      BaseActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) myViewModelFactoryProvider.get());
      BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  /**
   * ComponentsDetailsActivity's builder; build() throws if seedInstance was never called.
   */
  private final class ComponentsDetailsActivitySubcomponentBuilder extends AndroidBindingModule_ComponentsDetailsActivity.ComponentsDetailsActivitySubcomponent.Builder {
    private ComponentsDetailsActivity seedInstance;

    @Override
    public AndroidBindingModule_ComponentsDetailsActivity.ComponentsDetailsActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ComponentsDetailsActivity.class.getCanonicalName() + " must be set");
      }
      return new ComponentsDetailsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ComponentsDetailsActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Same structure as the other activity subcomponents, including the full fragment map.
   */
  private final class ComponentsDetailsActivitySubcomponentImpl implements AndroidBindingModule_ComponentsDetailsActivity.ComponentsDetailsActivitySubcomponent {
    private ComponentsDetailsActivitySubcomponentImpl(ComponentsDetailsActivitySubcomponentBuilder builder) {

    }

    /**
     * Includes the coupon, establishment, fidelity and my-fidelity details fragments along with
     * every other fragment class.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(19)
          .put(LoginFragment.class, (Provider) DaggerAppComponent.this.loginFragmentSubcomponentBuilderProvider)
          .put(ForgotPasswordFragment.class, (Provider) DaggerAppComponent.this.forgotPasswordFragmentSubcomponentBuilderProvider)
          .put(SplashFragment.class, (Provider) DaggerAppComponent.this.splashFragmentSubcomponentBuilderProvider)
          .put(ProfileFragment.class, (Provider) DaggerAppComponent.this.profileFragmentSubcomponentBuilderProvider)
          .put(FidelityFragment.class, (Provider) DaggerAppComponent.this.fidelityFragmentSubcomponentBuilderProvider)
          .put(FidelityResultFragment.class, (Provider) DaggerAppComponent.this.fidelityResultFragmentSubcomponentBuilderProvider)
          .put(StoreDetailFragment.class, (Provider) DaggerAppComponent.this.storeDetailFragmentSubcomponentBuilderProvider)
          .put(UnmissableFragment.class, (Provider) DaggerAppComponent.this.unmissableFragmentSubcomponentBuilderProvider)
          .put(CouponsHomeFragment.class, (Provider) DaggerAppComponent.this.couponsHomeFragmentSubcomponentBuilderProvider)
          .put(EstablishmentHomeFragment.class, (Provider) DaggerAppComponent.this.establishmentHomeFragmentSubcomponentBuilderProvider)
          .put(FidelityHomeFragment.class, (Provider) DaggerAppComponent.this.fidelityHomeFragmentSubcomponentBuilderProvider)
          .put(DocumentFragment.class, (Provider) DaggerAppComponent.this.documentFragmentSubcomponentBuilderProvider)
          .put(NameFragment.class, (Provider) DaggerAppComponent.this.nameFragmentSubcomponentBuilderProvider)
          .put(EmailFragment.class, (Provider) DaggerAppComponent.this.emailFragmentSubcomponentBuilderProvider)
          .put(PasswordFragment.class, (Provider) DaggerAppComponent.this.passwordFragmentSubcomponentBuilderProvider)
          .put(FidelityDetailsFragment.class, (Provider) DaggerAppComponent.this.fidelityDetailsFragmentSubcomponentBuilderProvider)
          .put(MyFidelityDetailsFragment.class, (Provider) DaggerAppComponent.this.myFidelityDetailsFragmentSubcomponentBuilderProvider)
          .put(CouponDetailsFragment.class, (Provider) DaggerAppComponent.this.couponDetailsFragmentSubcomponentBuilderProvider)
          .put(EstablishmentDetailsFragment.class, (Provider) DaggerAppComponent.this.establishmentDetailsFragmentSubcomponentBuilderProvider)
          .build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    @Override
    public void inject(ComponentsDetailsActivity activity) {
      injectComponentsDetailsActivity(activity);
    }

    /**
     * Any ComponentsDetailsViewModel obtained through this factory comes from the argument-free
     * factory registered in the view model map.
     */
    private ComponentsDetailsActivity injectComponentsDetailsActivity(ComponentsDetailsActivity instance) {
      BaseActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) myViewModelFactoryProvider.get());
      BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  /**
   * Fragment builders follow the activity pattern: seedInstance stores a non-null fragment, and
   * build() refuses to run without one.
   */
  private final class LoginFragmentSubcomponentBuilder extends AndroidBindingModule_LoginFragment.LoginFragmentSubcomponent.Builder {
    private LoginFragment seedInstance;

    @Override
    public AndroidBindingModule_LoginFragment.LoginFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(LoginFragment.class.getCanonicalName() + " must be set");
      }
      return new LoginFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Fragment subcomponents differ from the activity ones in that they build no fragment dispatcher
   * of their own; injection sets only the view model factory.
   */
  private final class LoginFragmentSubcomponentImpl implements AndroidBindingModule_LoginFragment.LoginFragmentSubcomponent {
    private LoginFragmentSubcomponentImpl(LoginFragmentSubcomponentBuilder builder) {

    }

    @Override
    public void inject(LoginFragment fragment) {
      injectLoginFragment(fragment);
    }

    /**
     * BaseFragment's members injector receives the memoized MyViewModelFactory, the same object
     * the activities received.
     */
    private LoginFragment injectLoginFragment(LoginFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) myViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for ForgotPasswordFragment, which the fragment dispatcher seeds before calling
   * build().
   */
  private final class ForgotPasswordFragmentSubcomponentBuilder extends AndroidBindingModule_ForgotPasswordFragment.ForgotPasswordFragmentSubcomponent.Builder {
    private ForgotPasswordFragment seedInstance;

    @Override
    public AndroidBindingModule_ForgotPasswordFragment.ForgotPasswordFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ForgotPasswordFragment.class.getCanonicalName() + " must be set");
      }
      return new ForgotPasswordFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ForgotPasswordFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class ForgotPasswordFragmentSubcomponentImpl implements AndroidBindingModule_ForgotPasswordFragment.ForgotPasswordFragmentSubcomponent {
    private ForgotPasswordFragmentSubcomponentImpl(ForgotPasswordFragmentSubcomponentBuilder builder) {

    }

    @Override
    public void inject(ForgotPasswordFragment fragment) {
      injectForgotPasswordFragment(fragment);
    }

    /**
     * Only the view model factory is set on a ForgotPasswordFragment.
     */
    private ForgotPasswordFragment injectForgotPasswordFragment(ForgotPasswordFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) myViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class SplashFragmentSubcomponentBuilder extends AndroidBindingModule_SplashFragment.SplashFragmentSubcomponent.Builder {
    private SplashFragment seedInstance;

    @Override
    public AndroidBindingModule_SplashFragment.SplashFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SplashFragment.class.getCanonicalName() + " must be set");
      }
      return new SplashFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SplashFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * SplashFragment's subcomponent; inject sets the shared factory and nothing else.
   */
  private final class SplashFragmentSubcomponentImpl implements AndroidBindingModule_SplashFragment.SplashFragmentSubcomponent {
    private SplashFragmentSubcomponentImpl(SplashFragmentSubcomponentBuilder builder) {

    }

    @Override
    public void inject(SplashFragment fragment) {
      injectSplashFragment(fragment);
    }

    private SplashFragment injectSplashFragment(SplashFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) myViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * ProfileFragment's builder, with the usual null check in seedInstance and seed check in
   * build().
   */
  private final class ProfileFragmentSubcomponentBuilder extends AndroidBindingModule_ProfileFragment.ProfileFragmentSubcomponent.Builder {
    private ProfileFragment seedInstance;

    @Override
    public AndroidBindingModule_ProfileFragment.ProfileFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ProfileFragment.class.getCanonicalName() + " must be set");
      }
      return new ProfileFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ProfileFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class ProfileFragmentSubcomponentImpl implements AndroidBindingModule_ProfileFragment.ProfileFragmentSubcomponent {
    private ProfileFragmentSubcomponentImpl(ProfileFragmentSubcomponentBuilder builder) {

    }

    @Override
    public void inject(ProfileFragment fragment) {
      injectProfileFragment(fragment);
    }

    /**
     * The factory given to ProfileFragment maps ProfileViewModel to a provider built over the
     * authenticate repository and the helper.
     */
    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) myViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class FidelityFragmentSubcomponentBuilder extends AndroidBindingModule_FidelityFragment.FidelityFragmentSubcomponent.Builder {
    private FidelityFragment seedInstance;

    @Override
    public AndroidBindingModule_FidelityFragment.FidelityFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FidelityFragment.class.getCanonicalName() + " must be set");
      }
      return new FidelityFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FidelityFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * FidelityFragment's subcomponent, with the standard injection that sets only the factory.
   */
  private final class FidelityFragmentSubcomponentImpl implements AndroidBindingModule_FidelityFragment.FidelityFragmentSubcomponent {
    private FidelityFragmentSubcomponentImpl(FidelityFragmentSubcomponentBuilder builder) {

    }

    @Override
    public void inject(FidelityFragment fragment) {
      injectFidelityFragment(fragment);
    }

    private FidelityFragment injectFidelityFragment(FidelityFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) myViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class FidelityResultFragmentSubcomponentBuilder extends AndroidBindingModule_FidelityResultFragment.FidelityResultFragmentSubcomponent.Builder {
    private FidelityResultFragment seedInstance;

    @Override
    public AndroidBindingModule_FidelityResultFragment.FidelityResultFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FidelityResultFragment.class.getCanonicalName() + " must be set");
      }
      return new FidelityResultFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FidelityResultFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class FidelityResultFragmentSubcomponentImpl implements AndroidBindingModule_FidelityResultFragment.FidelityResultFragmentSubcomponent {
    private FidelityResultFragmentSubcomponentImpl(FidelityResultFragmentSubcomponentBuilder builder) {

    }

    @Override
    public void inject(FidelityResultFragment fragment) {
      injectFidelityResultFragment(fragment);
    }

    /**
     * FidelityResultFragment receives the shared factory. In that factory's map, the
     * FidelityResultViewModel provider depends on the App alone.
     */
    private FidelityResultFragment injectFidelityResultFragment(FidelityResultFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) myViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * StoreDetailFragment's builder; it follows the same seed-then-build contract as the rest.
   */
  private final class StoreDetailFragmentSubcomponentBuilder extends AndroidBindingModule_StoreDatailFragment.StoreDetailFragmentSubcomponent.Builder {
    private StoreDetailFragment seedInstance;

    @Override
    public AndroidBindingModule_StoreDatailFragment.StoreDetailFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(StoreDetailFragment.class.getCanonicalName() + " must be set");
      }
      return new StoreDetailFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(StoreDetailFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class StoreDetailFragmentSubcomponentImpl implements AndroidBindingModule_StoreDatailFragment.StoreDetailFragmentSubcomponent {
    private StoreDetailFragmentSubcomponentImpl(StoreDetailFragmentSubcomponentBuilder builder) {

    }

    @Override
    public void inject(StoreDetailFragment fragment) {
    }
  }

  /**
   * UnmissableFragment's builder; seedInstance rejects a null fragment.
   */
  private final class UnmissableFragmentSubcomponentBuilder extends AndroidBindingModule_UnmissableFragment.UnmissableFragmentSubcomponent.Builder {
    private UnmissableFragment seedInstance;

    @Override
    public AndroidBindingModule_UnmissableFragment.UnmissableFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(UnmissableFragment.class.getCanonicalName() + " must be set");
      }
      return new UnmissableFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(UnmissableFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class UnmissableFragmentSubcomponentImpl implements AndroidBindingModule_UnmissableFragment.UnmissableFragmentSubcomponent {
    private UnmissableFragmentSubcomponentImpl(UnmissableFragmentSubcomponentBuilder builder) {

    }

    @Override
    public void inject(UnmissableFragment fragment) {
      injectUnmissableFragment(fragment);
    }

    /**
     * Sets the shared view model factory on the UnmissableFragment.
     */
    private UnmissableFragment injectUnmissableFragment(UnmissableFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) myViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * CouponsHomeFragment's builder, created fresh for each injected fragment by its provider.
   */
  private final class CouponsHomeFragmentSubcomponentBuilder extends AndroidBindingModule_CouponsHomeFragment.CouponsHomeFragmentSubcomponent.Builder {
    private CouponsHomeFragment seedInstance;

    @Override
    public AndroidBindingModule_CouponsHomeFragment.CouponsHomeFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(CouponsHomeFragment.class.getCanonicalName() + " must be set");
      }
      return new CouponsHomeFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CouponsHomeFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class CouponsHomeFragmentSubcomponentImpl implements AndroidBindingModule_CouponsHomeFragment.CouponsHomeFragmentSubcomponent {
    private CouponsHomeFragmentSubcomponentImpl(CouponsHomeFragmentSubcomponentBuilder builder) {

    }

    @Override
    public void inject(CouponsHomeFragment fragment) {
      injectCouponsHomeFragment(fragment);
    }

    /**
     * CouponsHomeFragment gets the memoized factory, whose map builds coupons home view models
     * from the helper and the user repository.
     */
    private CouponsHomeFragment injectCouponsHomeFragment(CouponsHomeFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) myViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * EstablishmentHomeFragment's builder; the seeded fragment serves only the null check in
   * build().
   */
  private final class EstablishmentHomeFragmentSubcomponentBuilder extends AndroidBindingModule_EstablishmentHomeFragment.EstablishmentHomeFragmentSubcomponent.Builder {
    private EstablishmentHomeFragment seedInstance;

    @Override
    public AndroidBindingModule_EstablishmentHomeFragment.EstablishmentHomeFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(EstablishmentHomeFragment.class.getCanonicalName() + " must be set");
      }
      return new EstablishmentHomeFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EstablishmentHomeFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class EstablishmentHomeFragmentSubcomponentImpl implements AndroidBindingModule_EstablishmentHomeFragment.EstablishmentHomeFragmentSubcomponent {
    private EstablishmentHomeFragmentSubcomponentImpl(EstablishmentHomeFragmentSubcomponentBuilder builder) {

    }

    @Override
    public void inject(EstablishmentHomeFragment fragment) {
      injectEstablishmentHomeFragment(fragment);
    }

    /**
     * Sets only the view model factory on the EstablishmentHomeFragment.
     */
    private EstablishmentHomeFragment injectEstablishmentHomeFragment(EstablishmentHomeFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) myViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * FidelityHomeFragment's builder, following the same contract.
   */
  private final class FidelityHomeFragmentSubcomponentBuilder extends AndroidBindingModule_FidelityHomeFragment.FidelityHomeFragmentSubcomponent.Builder {
    private FidelityHomeFragment seedInstance;

    @Override
    public AndroidBindingModule_FidelityHomeFragment.FidelityHomeFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FidelityHomeFragment.class.getCanonicalName() + " must be set");
      }
      return new FidelityHomeFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FidelityHomeFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class FidelityHomeFragmentSubcomponentImpl implements AndroidBindingModule_FidelityHomeFragment.FidelityHomeFragmentSubcomponent {
    private FidelityHomeFragmentSubcomponentImpl(FidelityHomeFragmentSubcomponentBuilder builder) {

    }

    @Override
    public void inject(FidelityHomeFragment fragment) {
      injectFidelityHomeFragment(fragment);
    }

    /**
     * FidelityHomeFragment receives the same MyViewModelFactory as every activity.
     */
    private FidelityHomeFragment injectFidelityHomeFragment(FidelityHomeFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) myViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * DocumentFragment's builder, reachable from any activity's fragment dispatcher.
   */
  private final class DocumentFragmentSubcomponentBuilder extends AndroidBindingModule_DocumentFragment.DocumentFragmentSubcomponent.Builder {
    private DocumentFragment seedInstance;

    @Override
    public AndroidBindingModule_DocumentFragment.DocumentFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(DocumentFragment.class.getCanonicalName() + " must be set");
      }
      return new DocumentFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DocumentFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class DocumentFragmentSubcomponentImpl implements AndroidBindingModule_DocumentFragment.DocumentFragmentSubcomponent {
    private DocumentFragmentSubcomponentImpl(DocumentFragmentSubcomponentBuilder builder) {

    }

    @Override
    public void inject(DocumentFragment fragment) {
      injectDocumentFragment(fragment);
    }

    /**
     * DocumentFragment receives only the shared view model factory.
     */
    private DocumentFragment injectDocumentFragment(DocumentFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) myViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class NameFragmentSubcomponentBuilder extends AndroidBindingModule_NameFragment.NameFragmentSubcomponent.Builder {
    private NameFragment seedInstance;

    @Override
    public AndroidBindingModule_NameFragment.NameFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(NameFragment.class.getCanonicalName() + " must be set");
      }
      return new NameFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NameFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class NameFragmentSubcomponentImpl implements AndroidBindingModule_NameFragment.NameFragmentSubcomponent {
    private NameFragmentSubcomponentImpl(NameFragmentSubcomponentBuilder builder) {

    }

    @Override
    public void inject(NameFragment fragment) {
    }
  }

  /**
   * EmailFragment's builder; build() fails without a seeded fragment.
   */
  private final class EmailFragmentSubcomponentBuilder extends AndroidBindingModule_EmailFragment.EmailFragmentSubcomponent.Builder {
    private EmailFragment seedInstance;

    @Override
    public AndroidBindingModule_EmailFragment.EmailFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(EmailFragment.class.getCanonicalName() + " must be set");
      }
      return new EmailFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EmailFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class EmailFragmentSubcomponentImpl implements AndroidBindingModule_EmailFragment.EmailFragmentSubcomponent {
    private EmailFragmentSubcomponentImpl(EmailFragmentSubcomponentBuilder builder) {

    }

    @Override
    public void inject(EmailFragment fragment) {
      injectEmailFragment(fragment);
    }

    /**
     * Sets the memoized factory on the EmailFragment.
     */
    private EmailFragment injectEmailFragment(EmailFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) myViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * PasswordFragment's builder, following the same seed-then-build contract.
   */
  private final class PasswordFragmentSubcomponentBuilder extends AndroidBindingModule_PasswordFragment.PasswordFragmentSubcomponent.Builder {
    private PasswordFragment seedInstance;

    @Override
    public AndroidBindingModule_PasswordFragment.PasswordFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PasswordFragment.class.getCanonicalName() + " must be set");
      }
      return new PasswordFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PasswordFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class PasswordFragmentSubcomponentImpl implements AndroidBindingModule_PasswordFragment.PasswordFragmentSubcomponent {
    private PasswordFragmentSubcomponentImpl(PasswordFragmentSubcomponentBuilder builder) {

    }

    @Override
    public void inject(PasswordFragment fragment) {
      injectPasswordFragment(fragment);
    }

    /**
     * PasswordFragment receives only the shared view model factory.
     */
    private PasswordFragment injectPasswordFragment(PasswordFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) myViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * FidelityDetailsFragment's builder.
   */
  private final class FidelityDetailsFragmentSubcomponentBuilder extends AndroidBindingModule_FidelityDetailsFragment.FidelityDetailsFragmentSubcomponent.Builder {
    private FidelityDetailsFragment seedInstance;

    @Override
    public AndroidBindingModule_FidelityDetailsFragment.FidelityDetailsFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FidelityDetailsFragment.class.getCanonicalName() + " must be set");
      }
      return new FidelityDetailsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FidelityDetailsFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class FidelityDetailsFragmentSubcomponentImpl implements AndroidBindingModule_FidelityDetailsFragment.FidelityDetailsFragmentSubcomponent {
    private FidelityDetailsFragmentSubcomponentImpl(FidelityDetailsFragmentSubcomponentBuilder builder) {

    }

    @Override
    public void inject(FidelityDetailsFragment fragment) {
      injectFidelityDetailsFragment(fragment);
    }

    /**
     * The factory set here maps FidelityDetailsViewModel to a provider that needs only the helper.
     */
    private FidelityDetailsFragment injectFidelityDetailsFragment(FidelityDetailsFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) myViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * MyFidelityDetailsFragment's builder, with the usual null checks.
   */
  private final class MyFidelityDetailsFragmentSubcomponentBuilder extends AndroidBindingModule_MyFidelityDetailsFragment.MyFidelityDetailsFragmentSubcomponent.Builder {
    private MyFidelityDetailsFragment seedInstance;

    @Override
    public AndroidBindingModule_MyFidelityDetailsFragment.MyFidelityDetailsFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MyFidelityDetailsFragment.class.getCanonicalName() + " must be set");
      }
      return new MyFidelityDetailsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MyFidelityDetailsFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class MyFidelityDetailsFragmentSubcomponentImpl implements AndroidBindingModule_MyFidelityDetailsFragment.MyFidelityDetailsFragmentSubcomponent {
    private MyFidelityDetailsFragmentSubcomponentImpl(MyFidelityDetailsFragmentSubcomponentBuilder builder) {

    }

    @Override
    public void inject(MyFidelityDetailsFragment fragment) {
      injectMyFidelityDetailsFragment(fragment);
    }

    /**
     * The view model map has no MyFidelityDetails entry; this fragment still receives the shared
     * factory.
     */
    private MyFidelityDetailsFragment injectMyFidelityDetailsFragment(MyFidelityDetailsFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) myViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * CouponDetailsFragment's builder.
   */
  private final class CouponDetailsFragmentSubcomponentBuilder extends AndroidBindingModule_CouponDetailsFragment.CouponDetailsFragmentSubcomponent.Builder {
    private CouponDetailsFragment seedInstance;

    @Override
    public AndroidBindingModule_CouponDetailsFragment.CouponDetailsFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(CouponDetailsFragment.class.getCanonicalName() + " must be set");
      }
      return new CouponDetailsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CouponDetailsFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class CouponDetailsFragmentSubcomponentImpl implements AndroidBindingModule_CouponDetailsFragment.CouponDetailsFragmentSubcomponent {
    private CouponDetailsFragmentSubcomponentImpl(CouponDetailsFragmentSubcomponentBuilder builder) {

    }

    @Override
    public void inject(CouponDetailsFragment fragment) {
      injectCouponDetailsFragment(fragment);
    }

    /**
     * CouponDetailsFragment receives the memoized factory, whose coupon details provider takes the
     * helper and the user repository.
     */
    private CouponDetailsFragment injectCouponDetailsFragment(CouponDetailsFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) myViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * EstablishmentDetailsFragment's builder, the last of the nineteen fragment builders.
   */
  private final class EstablishmentDetailsFragmentSubcomponentBuilder extends AndroidBindingModule_EstablishmentDetailsFragment.EstablishmentDetailsFragmentSubcomponent.Builder {
    private EstablishmentDetailsFragment seedInstance;

    @Override
    public AndroidBindingModule_EstablishmentDetailsFragment.EstablishmentDetailsFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(EstablishmentDetailsFragment.class.getCanonicalName() + " must be set");
      }
      return new EstablishmentDetailsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EstablishmentDetailsFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class EstablishmentDetailsFragmentSubcomponentImpl implements AndroidBindingModule_EstablishmentDetailsFragment.EstablishmentDetailsFragmentSubcomponent {
    private EstablishmentDetailsFragmentSubcomponentImpl(EstablishmentDetailsFragmentSubcomponentBuilder builder) {

    }

    @Override
    public void inject(EstablishmentDetailsFragment fragment) {
      injectEstablishmentDetailsFragment(fragment);
    }

    /**
     * Sets only the shared view model factory on the EstablishmentDetailsFragment.
     */
    private EstablishmentDetailsFragment injectEstablishmentDetailsFragment(EstablishmentDetailsFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) myViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Collects the App and the two modules before the component exists; build() is the only place a
   * DaggerAppComponent is constructed.
   */
  private static final class Builder implements AppComponent.Builder {
    /**
     * This builder has no setter for this module, so build() always creates a new AppModule.
     */
    private AppModule appModule;

    /**
     * As with appModule, no setter exists here, so build() supplies a new RepositoryModule.
     */
    private RepositoryModule repositoryModule;

    /**
     * Required: build() throws if application(...) was never called.
     */
    private App application;

    @Override
    public AppComponent build() {
      // A missing module is created with its no-argument constructor before the App check runs.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      // Unlike the modules, the App has no default. Without it the component could not provide the
      // Context, Retrofit or the view models that depend on the App.
      if (application == null) {
        throw new IllegalStateException(App.class.getCanonicalName() + " must be set");
      }
      // The constructor passes this builder to initialize, which reads appModule, repositoryModule
      // and application from it. The component does not keep the builder afterwards.
      return new DaggerAppComponent(this);
    }

    /**
     * Returns this builder so that build() can be chained after it.
     */
    @Override
    public Builder application(App app) {
      // Preconditions.checkNotNull rejects a null App right away, instead of leaving the failure
      // to build().
      this.application = Preconditions.checkNotNull(app);
      return this;
    }
  }
}
