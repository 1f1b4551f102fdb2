/*
 * Builds the app-wide singleton graph from the five listed modules. The App instance must be
 * passed to the builder before build, and inject(app) then fills App's fields.
 */
package br.com.fennovik.consumer.di.component

import br.com.fennovik.consumer.App
import br.com.fennovik.consumer.di.AndroidBindingModule
import br.com.fennovik.consumer.di.RepositoryModule
import br.com.fennovik.consumer.di.module.AppModule
import com.briverix.archiTemplate.di.ViewModelModule
import dagger.BindsInstance
import dagger.Component
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        AndroidSupportInjectionModule::class,
        AppModule::class,
        AndroidBindingModule::class,
        ViewModelModule::class,
        RepositoryModule::class
    ]
)
interface AppComponent {

    @Component.Builder
    interface Builder {
        /**
         * Binds the given App so that modules can request it, as AppModule does for Context and
         * Retrofit.
         */
        @BindsInstance
        fun application(application: App): Builder

        fun build(): AppComponent
    }

    fun inject(app: App)

}
