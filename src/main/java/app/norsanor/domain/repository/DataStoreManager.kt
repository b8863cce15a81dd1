/*
 * Declares the app's persisted settings: each is read as a Flow and written by a suspend setter,
 * with the sign-in flag exposed as a StateFlow. Five properties re-expose getter flows so Kotlin
 * callers can use property syntax.
 */
package app.norsanor.domain.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The app's stored settings. Language, country and currency are the store's unless the user has
 * chosen others. getClientId() emits "" until a client is chosen.
 */
interface DataStoreManager {
    /**
     * As a StateFlow it always holds a current value that can be read without collecting.
     */
    val isSignedIn: StateFlow<Boolean>

    fun getClientId(): Flow<String>
    fun getDeviceId(): Flow<String?>
    fun getShopDomain(): Flow<String>
    fun getStorefrontAccessToken(): Flow<String>
    fun getStoreLanguage(): Flow<String>
    fun getStoreCountry(): Flow<String>
    fun getStoreCurrencySymbol(): Flow<String>
    fun getStoreCurrencyName(): Flow<String>
    fun getCartId(): Flow<String>
    fun getCartCount(): Flow<Int>
    fun getAccessToken(): Flow<String>
    fun getSearchHistory(): Flow<Set<String>>
    fun getOneSignalPlayerId(): Flow<String>
    fun getAbandonCartNotificationKey(): Flow<String?>

    val clientId: Flow<String>
        /**
         * JvmName is needed because the property's default JVM getter, getClientId, would clash
         * with the function of that name; the Suppress silences the warning about JvmName on an
         * interface member. The other four aliases follow the same pattern.
         */
        @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("clientIdFlow") get() = getClientId()
    val storeLanguage: Flow<String>
        @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("storeLanguageFlow") get() = getStoreLanguage()
    val cartId: Flow<String>
        @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("cartIdFlow") get() = getCartId()
    val accessToken: Flow<String>
        @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("accessTokenFlow") get() = getAccessToken()
    val searchHistory: Flow<Set<String>>
        @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("searchHistoryFlow") get() = getSearchHistory()

    suspend fun setClientId(clientId: String)
    suspend fun createDeviceId()
    suspend fun setShopDomain(shopDomain: String)
    suspend fun setStorefrontAccessToken(token: String)
    suspend fun setStoreLanguage(language: String)
    suspend fun setStoreCurrency(currency: String)
    suspend fun updateUserUpdatedCountry(country: String)
    suspend fun updateUserUpdatedLanguage(language: String)
    suspend fun updateUserUpdatedCurrency(currency: String)
    suspend fun setCartId(cartId: String)
    suspend fun setCartCount(count: Int)
    suspend fun setIsSignedIn(isSignedIn: Boolean)
    /**
     * Token and expiry are written in one call, and the expiry is passed as a String.
     */
    suspend fun setAccessTokenAndTokenExpiry(accessToken: String, expiresAt: String)
    suspend fun setSearchHistory(searchHistory: Set<String>)
    suspend fun setOneSignalPlayerId(playerId: String)
    suspend fun setAbandonCartNotificationKey(key: String?)

    /**
     * Forgets the signed-in customer: token, expiry and the signed-in flag.
     */
    suspend fun signOut()

    /**
     * Forgets everything stored, as when leaving the store.
     */
    suspend fun clearData()
}
