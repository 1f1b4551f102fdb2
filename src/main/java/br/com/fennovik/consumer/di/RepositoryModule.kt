package br.com.fennovik.consumer.di

import br.com.fennovik.consumer.data.network.api.APIs
import br.com.fennovik.consumer.data.network.repository.AuthenticateDataSource
import br.com.fennovik.consumer.data.network.repository.AuthenticateRepository
import br.com.fennovik.consumer.data.network.repository.UserDataSource
import br.com.fennovik.consumer.data.network.repository.UserRepository
import br.com.fennovik.consumer.di.annotation.AppToken
import br.com.fennovik.consumer.di.annotation.Latitude
import br.com.fennovik.consumer.di.annotation.Longitude
import dagger.Module
import dagger.Provides

@Module
class RepositoryModule {

    /**
     * Unscoped like the user repository: each injection reads the token stored at that moment, so
     * a session saved after the first injection (log in, register) is the one logout sends.
     */
    @Provides
    fun provideAuthenticateRepository(
        apiService: APIs,
        @AppToken token: String
    ): AuthenticateDataSource {
        return AuthenticateRepository(
            apiService,
            token
        )
    }

    /**
     * This one is unscoped, so each injection builds a new repository with the token and
     * coordinates stored at that moment.
     */
    @Provides
    fun provideUserRepository(
        apiService: APIs,
        @AppToken token: String,
        @Latitude latitude: String,
        @Longitude longitude: String
    ): UserDataSource {
        return UserRepository(
            apiService,
            token,
            latitude,
            longitude
        )
    }
}
