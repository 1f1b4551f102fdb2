/*
 * Supplies the app-wide network and storage objects: the App as a Context, an OkHttp client with
 * request logging, a Retrofit instance built on that client, the APIs proxy it creates, a thread
 * executor and preference access. The network objects and the shared PreferenceHelper are
 * singletons. The token and coordinate providers are unscoped and open a fresh PreferenceHelper on
 * each request, so they return whatever is stored at that moment.
 */
package br.com.fennovik.consumer.di.module

import android.content.Context
import android.util.Log
import br.com.fennovik.consumer.App
import br.com.fennovik.consumer.data.network.api.APIs
import br.com.fennovik.consumer.data.prefs.PreferenceHelper
import br.com.fennovik.consumer.di.annotation.AppToken
import br.com.fennovik.consumer.di.annotation.Latitude
import br.com.fennovik.consumer.di.annotation.Longitude
import br.com.fennovik.consumer.di.annotation.PreferenceInfo
import com.briverix.archiTemplate.utils.LiveDataCallAdapterFactory
import dagger.Module
import dagger.Provides
import dagger.android.AndroidInjectionModule
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module(includes = [(AndroidInjectionModule::class)])
class AppModule {

    @Provides
    @Singleton
    fun provideContext(application: App): Context {
        return application
    }

    @Provides
    @Singleton
    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor {
        val httpLoggingInterceptor = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { message -> Log.d("Retrofit", message) })
        // Only request lines and status are logged, so credentials and tokens stay out of the log
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        return httpLoggingInterceptor
    }

    @Provides
    @Singleton
    fun provideClient(): OkHttpClient {
        // This calls the provider method directly instead of taking the interceptor as a
        // parameter, so the client gets its own interceptor instance rather than the one Dagger
        // caches.
        return OkHttpClient.Builder().addInterceptor(provideHttpLoggingInterceptor()).build()
    }

    @Provides
    @Singleton
    fun provideRetrofit(application: App): Retrofit {
        // A JVM system property named api.base.url overrides the base address. For each API return
        // type, Retrofit asks the call adapter factories in the order they were added, so the
        // RxJava factory is tried before the LiveData one.
        return Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", "https://api.service.example"))
                .client(provideClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addCallAdapterFactory(LiveDataCallAdapterFactory.create(application))
                .build()
    }

    @Provides
    @Singleton
    fun provideApiService(retrofit: Retrofit): APIs {
        return retrofit.create(APIs::class.java)
    }

    @Provides
    @Singleton
    fun provideThreadExecutor(): Executor {
        // The provider is a singleton, so every injection shares one pool of three threads. Tasks
        // beyond three wait in the pool's unbounded queue.
        return Executors.newFixedThreadPool(3);
    }

    @Provides
    @Singleton
    fun providePreference(context: Context, @PreferenceInfo prefName: String): PreferenceHelper{
        return PreferenceHelper(context, prefName)
    }

    @Provides
    @AppToken
    fun provideAppToken(context: Context, @PreferenceInfo prefName: String): String {
        return PreferenceHelper(context, prefName).getAppToken()
    }

    @Provides
    @Latitude
    fun provideLatitude(context: Context, @PreferenceInfo prefName: String): String {
        return PreferenceHelper(context, prefName).getLatitude()
    }

    @Provides
    @Longitude
    fun provideLongitude(context: Context, @PreferenceInfo prefName: String): String {
        return PreferenceHelper(context, prefName).getLongitude()
    }

    /**
     * The singleton PreferenceHelper and the per-call helpers are all built with this same name.
     */
    @Provides
    @PreferenceInfo
    fun providePreferenceName(): String {
        return "TICKETZ_APP_PREF"
    }

}
