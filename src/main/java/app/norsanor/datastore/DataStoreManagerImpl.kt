/*
 * Keeps the app's client, shop, cart, sign-in, token and search values in one preferences file,
 * and exposes each as a Flow or StateFlow with a default when the key is unset. Reads go through
 * read, which maps every snapshot of the store and drops repeated values. Most writes go through
 * put, a single-key edit. The token, sign-out, abandoned-cart and device-id writes instead change
 * several keys, or check a key, inside one edit. Country, language and currency each have a store
 * key and a user key.
 */
package app.norsanor.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import app.norsanor.domain.repository.DataStoreManager
import java.util.Currency
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * DataStoreManager on a preferences DataStore file. A choice the user made (country, language,
 * currency) wins over the store's own.
 */
class DataStoreManagerImpl(context: Context) : DataStoreManager {

    /**
     * This scope runs both the DataStore and isSignedIn. SupervisorJob stops one failed child from
     * cancelling the others, and IO suits file work. Nothing here cancels the scope, so it lives
     * as long as this object.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * FILE_NAME is the only file this class opens, and it is resolved from the application context
     * rather than the one passed in.
     */
    private val dataStore: DataStore<Preferences> = PreferenceDataStoreFactory.create(scope = scope) {
        context.applicationContext.preferencesDataStoreFile(FILE_NAME)
    }

    /**
     * distinctUntilChanged stops repeat emissions when an unrelated key changes; for example,
     * setCartCount(3) does not make getClientId collectors emit again.
     */
    private fun <T> read(block: (Preferences) -> T): Flow<T> =
        dataStore.data.map(block).distinctUntilChanged()

    /**
     * Started eagerly with false as the first value, so value reads false until the first read of
     * the file completes, even for a signed-in user.
     */
    override val isSignedIn: StateFlow<Boolean> =
        read { it[IS_SIGNED_IN] ?: false }.stateIn(scope, SharingStarted.Eagerly, false)

    override fun getClientId(): Flow<String> = read { it[CLIENT_ID] ?: "" }
    override fun getDeviceId(): Flow<String?> = read { it[DEVICE_ID] }
    override fun getShopDomain(): Flow<String> = read { it[SHOP_DOMAIN] ?: "" }
    override fun getStorefrontAccessToken(): Flow<String> = read { it[STOREFRONT_TOKEN] ?: "" }
    /**
     * For example, with user_language unset and store_language "de", this emits "de".
     */
    override fun getStoreLanguage(): Flow<String> =
        read { it[USER_LANGUAGE] ?: it[STORE_LANGUAGE] ?: "" }
    /**
     * Country has no store-level fallback; only the user's choice is read.
     */
    override fun getStoreCountry(): Flow<String> = read { it[USER_COUNTRY] ?: "" }
    override fun getStoreCurrencySymbol(): Flow<String> =
        read { currency(it)?.symbol ?: "" }
    override fun getStoreCurrencyName(): Flow<String> =
        read { currency(it)?.displayName ?: "" }
    override fun getCartId(): Flow<String> = read { it[CART_ID] ?: "" }
    override fun getCartCount(): Flow<Int> = read { it[CART_COUNT] ?: 0 }
    override fun getAccessToken(): Flow<String> = read { it[ACCESS_TOKEN] ?: "" }
    override fun getSearchHistory(): Flow<Set<String>> = read { it[SEARCH_HISTORY] ?: emptySet() }
    override fun getOneSignalPlayerId(): Flow<String> = read { it[ONESIGNAL_PLAYER_ID] ?: "" }
    override fun getAbandonCartNotificationKey(): Flow<String?> =
        read { it[ABANDON_CART_NOTIFICATION_KEY] }

    /**
     * Uses user_currency if set, otherwise store_currency, and returns null when neither is set. A
     * code that Currency.getInstance rejects also gives null instead of an exception. The symbol
     * and display name that callers read use the device's default locale.
     */
    private fun currency(preferences: Preferences): Currency? {
        val code = preferences[USER_CURRENCY] ?: preferences[STORE_CURRENCY] ?: return null
        return runCatching { Currency.getInstance(code) }.getOrNull()
    }

    private suspend fun <T> put(key: Preferences.Key<T>, value: T) {
        // Each call is its own transaction, so two put calls in a row are not atomic together.
        dataStore.edit { it[key] = value }
    }

    override suspend fun setClientId(clientId: String) = put(CLIENT_ID, clientId)

    /**
     * The check and the write happen in one edit, so concurrent calls create at most one id and
     * never replace an existing one.
     */
    override suspend fun createDeviceId() {
        dataStore.edit {
            if (it[DEVICE_ID] == null) it[DEVICE_ID] = UUID.randomUUID().toString()
        }
    }

    override suspend fun setShopDomain(shopDomain: String) = put(SHOP_DOMAIN, shopDomain)
    override suspend fun setStorefrontAccessToken(token: String) = put(STOREFRONT_TOKEN, token)
    override suspend fun setStoreLanguage(language: String) = put(STORE_LANGUAGE, language)
    override suspend fun setStoreCurrency(currency: String) = put(STORE_CURRENCY, currency)
    override suspend fun updateUserUpdatedCountry(country: String) = put(USER_COUNTRY, country)
    override suspend fun updateUserUpdatedLanguage(language: String) = put(USER_LANGUAGE, language)
    override suspend fun updateUserUpdatedCurrency(currency: String) = put(USER_CURRENCY, currency)
    override suspend fun setCartId(cartId: String) = put(CART_ID, cartId)
    override suspend fun setCartCount(count: Int) = put(CART_COUNT, count)
    override suspend fun setIsSignedIn(isSignedIn: Boolean) = put(IS_SIGNED_IN, isSignedIn)

    /**
     * Both keys change in one edit, so collectors never see a new token paired with an old expiry.
     */
    override suspend fun setAccessTokenAndTokenExpiry(accessToken: String, expiresAt: String) {
        dataStore.edit {
            it[ACCESS_TOKEN] = accessToken
            it[ACCESS_TOKEN_EXPIRY] = expiresAt
        }
    }

    override suspend fun setSearchHistory(searchHistory: Set<String>) = put(SEARCH_HISTORY, searchHistory)
    override suspend fun setOneSignalPlayerId(playerId: String) = put(ONESIGNAL_PLAYER_ID, playerId)

    /**
     * A null key removes the entry, so getAbandonCartNotificationKey emits null again.
     */
    override suspend fun setAbandonCartNotificationKey(key: String?) {
        dataStore.edit {
            if (key == null) it.remove(ABANDON_CART_NOTIFICATION_KEY) else it[ABANDON_CART_NOTIFICATION_KEY] = key
        }
    }

    /**
     * Only the sign-in keys change; cart, client and search history are kept. IS_SIGNED_IN is set
     * to false rather than removed, which reads the same through isSignedIn.
     */
    override suspend fun signOut() {
        dataStore.edit {
            it.remove(ACCESS_TOKEN)
            it.remove(ACCESS_TOKEN_EXPIRY)
            it[IS_SIGNED_IN] = false
        }
    }

    /**
     * This removes every key, device_id included, so the next createDeviceId call makes a new id.
     */
    override suspend fun clearData() {
        dataStore.edit { it.clear() }
    }

    /**
     * These strings are the names stored on disk, so renaming one leaves the value saved under the
     * old name unread.
     */
    private companion object {
        const val FILE_NAME = "norsanor_settings"
        val CLIENT_ID = stringPreferencesKey("client_id")
        val DEVICE_ID = stringPreferencesKey("device_id")
        val SHOP_DOMAIN = stringPreferencesKey("shop_domain")
        val STOREFRONT_TOKEN = stringPreferencesKey("storefront_access_token")
        val STORE_LANGUAGE = stringPreferencesKey("store_language")
        val STORE_CURRENCY = stringPreferencesKey("store_currency")
        val USER_COUNTRY = stringPreferencesKey("user_country")
        val USER_LANGUAGE = stringPreferencesKey("user_language")
        val USER_CURRENCY = stringPreferencesKey("user_currency")
        val CART_ID = stringPreferencesKey("cart_id")
        val CART_COUNT = intPreferencesKey("cart_count")
        val IS_SIGNED_IN = booleanPreferencesKey("is_signed_in")
        val ACCESS_TOKEN = stringPreferencesKey("access_token")
        val ACCESS_TOKEN_EXPIRY = stringPreferencesKey("access_token_expiry")
        val SEARCH_HISTORY = stringSetPreferencesKey("search_history")
        val ONESIGNAL_PLAYER_ID = stringPreferencesKey("onesignal_player_id")
        val ABANDON_CART_NOTIFICATION_KEY = stringPreferencesKey("abandon_cart_notification_key")
    }
}
