/*
 * Registers the data layer with Hilt's application-wide singleton component by building the
 * Retrofit instances, creating the API interfaces from them and constructing each repository from
 * its API, Room DAO or Context. ClientApi and CustomerApi share one Retrofit whose JSON converter
 * carries the polymorphic registrations below. OneSignalApi gets its own Retrofit with default
 * JSON on the same OkHttpClient. Hilt orders construction by parameter types, so the Retrofit
 * exists before any API that needs it, and each provider runs at most once for the component.
 */
package app.norsanor.data.di

import android.content.Context
import app.norsanor.core.ResourceProvider
import app.norsanor.data.api.ClientApi
import app.norsanor.data.api.CustomerApi
import app.norsanor.data.api.OneSignalApi
import app.norsanor.data.model.homepage.BlogPostsDto
import app.norsanor.data.model.homepage.CellDto
import app.norsanor.data.model.homepage.CollectionGridDto
import app.norsanor.data.model.homepage.CollectionListDto
import app.norsanor.data.model.homepage.FeaturedCollectionDto
import app.norsanor.data.model.homepage.ImageWithTextDto
import app.norsanor.data.model.homepage.ProductRecommendationsDto
import app.norsanor.data.model.homepage.RichTextDto
import app.norsanor.data.model.homepage.SlideshowDto
import app.norsanor.data.model.homepage.VideoDto
import app.norsanor.data.repository.AccountRepositoryImpl
import app.norsanor.data.repository.AnalyticsRepositoryImpl
import app.norsanor.data.repository.ClientRepositoryImpl
import app.norsanor.data.repository.CountriesRepositoryImpl
import app.norsanor.data.repository.NotificationRepositoryImpl
import app.norsanor.data.repository.SavedProductsRepositoryImpl
import app.norsanor.data.repository.SubscriptionRepositoryImpl
import app.norsanor.domain.model.norsanor.ProductPage
import app.norsanor.domain.repository.AccountRepository
import app.norsanor.domain.repository.AnalyticsRepository
import app.norsanor.domain.repository.ClientRepository
import app.norsanor.domain.repository.CountriesRepository
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.repository.NotificationRepository
import app.norsanor.domain.repository.SavedProductsRepository
import app.norsanor.domain.repository.SessionManager
import app.norsanor.domain.repository.SubscriptionRepository
import app.norsanor.resources.R
import app.norsanor.room.dao.CustomerDao
import app.norsanor.room.dao.NotificationDao
import app.norsanor.room.dao.RecentlyViewedDao
import app.norsanor.room.dao.SubscriptionDao
import app.norsanor.room.dao.WishlistDao
import app.norsanor.storelabcore.analytics.AnalyticsWriter
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object NorsaNorModule {

    // Polymorphic serializers for homepage cells and product page details.
    private val norsaNorSerializers = SerializersModule {

        // Homepage cells decode as CellDto, and the class discriminator in each cell's JSON picks
        // one of these subclasses; a discriminator matching none of them raises a serialization
        // error.
        polymorphic(CellDto::class) {
            subclass(BlogPostsDto::class)
            subclass(CollectionGridDto::class)
            subclass(CollectionListDto::class)
            subclass(FeaturedCollectionDto::class)
            subclass(ImageWithTextDto::class)
            subclass(ProductRecommendationsDto::class)
            subclass(RichTextDto::class)
            subclass(SlideshowDto::class)
            subclass(VideoDto::class)
        }

        // Product page details follow the same rule: a detail whose discriminator names none of
        // these four subclasses cannot be decoded.
        polymorphic(ProductPage.ProductDetail::class) {
            subclass(ProductPage.MetaField::class)
            subclass(ProductPage.Page::class)
            subclass(ProductPage.Description::class)
            subclass(ProductPage.Url::class)
        }
    }

    /**
     * The base URL comes from a string resource, and Retrofit.Builder rejects one whose path does
     * not end in a slash.
     */
    @Provides
    @Singleton
    fun provideRetrofit(
        @ApplicationContext context: Context,
        okHttpClient: OkHttpClient
    ): Retrofit {
        // The converter is added only here, so every interface created from this Retrofit decodes
        // with the lenient, polymorphic Json built below.
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(context.resources.getString(R.string.data_service_url))
            .addConverterFactory(provideKotlinSerialization())
            .build()
    }

    @Provides
    @Singleton
    fun provideClientApi(
        retrofit: Retrofit
    ): ClientApi {
        // Retrofit returns a proxy implementing the interface, and an invalid method annotation is
        // reported only when that method is first called.
        return retrofit.create(ClientApi::class.java)
    }

    @Provides
    @Singleton
    fun provideCustomerApi(
        retrofit: Retrofit
    ): CustomerApi {
        // Shares the base URL and converter with ClientApi because both come from the same
        // Retrofit.
        return retrofit.create(CustomerApi::class.java)
    }

    @Provides
    @Singleton
    fun provideClientRepository(
        clientApi: ClientApi,
        resourceProvider: ResourceProvider
    ): ClientRepository {
        return ClientRepositoryImpl(clientApi, resourceProvider)
    }

    @Provides
    @Singleton
    fun provideSaveProductsRepository(
        dao: WishlistDao,
        recentlyViewedDao: RecentlyViewedDao
    ): SavedProductsRepository {
        return SavedProductsRepositoryImpl(dao, recentlyViewedDao)
    }

    @Provides
    @Singleton
    fun provideCountriesRepository(
        @ApplicationContext context: Context
    ): CountriesRepository {
        return CountriesRepositoryImpl(context)
    }

    @Provides
    @Singleton
    fun provideAccountRepository(
        dao: CustomerDao,
        @ApplicationContext context: Context,
        customerApi: CustomerApi
    ): AccountRepository {
        // Context is passed by name while the DAO and API are positional, so these two must match
        // the constructor's first two parameters in this order.
        return AccountRepositoryImpl(dao, customerApi, context = context)
    }

    @Provides
    @Singleton
    fun provideSubscriptionRepository(
        dao: SubscriptionDao
    ): SubscriptionRepository {
        return SubscriptionRepositoryImpl(dao)
    }

    @Provides
    @Singleton
    fun provideNotificationRepository(dao: NotificationDao): NotificationRepository {
        return NotificationRepositoryImpl(dao)
    }

    @Provides
    @Singleton
    fun provideAnalyticsRepository(
        analyticsWriter: AnalyticsWriter,
        sessionManager: SessionManager,
        dataStoreManager: DataStoreManager,
        @ApplicationContext context: Context,
    ): AnalyticsRepository {
        return AnalyticsRepositoryImpl(
            analyticsWriter = analyticsWriter,
            sessionManager = sessionManager,
            dataStoreManager = dataStoreManager,
            context = context
        )
    }

    @Provides
    @Singleton
    fun provideOneSignalApi(okHttpClient: OkHttpClient): OneSignalApi {
        val mediaType = "application/json".toMediaType()
        // A separate Retrofit is needed for the other host; its plain Json has neither
        // ignoreUnknownKeys nor the polymorphic module, and the only declared call returns no
        // value to decode.
        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl("https://onesignal.com")
            .addConverterFactory(Json.asConverterFactory(mediaType))
            .build()
        return retrofit.create(OneSignalApi::class.java)
    }

    /**
     * Called only from provideRetrofit, so a new Json instance is created once, when that
     * singleton is built.
     */
    private fun provideKotlinSerialization(): Converter.Factory {
        val json = Json {
            // Fields the server sends that the DTOs do not declare are skipped instead of failing
            // the whole response.
            ignoreUnknownKeys = true
            // Accepts non-strict JSON input, such as unquoted string values.
            isLenient = true
            // A missing field for a nullable property without a default decodes as null, and null
            // properties are left out when request bodies such as SubscriptionRequest are encoded.
            explicitNulls = false
            // Without this module the CellDto and ProductDetail registrations would be unknown
            // here, and every polymorphic field would fail to decode.
            serializersModule = norsaNorSerializers
        }
        val mediaType = "application/json".toMediaType()
        // The media type labels the request bodies that this factory writes.
        return json.asConverterFactory(mediaType)
    }
}
