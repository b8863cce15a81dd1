/*
 * Loads a client by id as a flow that first emits Loading, then fetches the client and the stored
 * device id. On success it saves the store token, language, currency and domain, tags the device
 * in OneSignal, initialises ClientState and then emits Success. A missing client, or any exception
 * thrown on the way, ends the flow with an Error instead.
 */
package app.norsanor.sedmanshoesltd.domain

import app.norsanor.core.Resource
import app.norsanor.domain.ClientState
import app.norsanor.domain.model.norsanor.client.Client
import app.norsanor.domain.repository.ClientRepository
import app.norsanor.domain.repository.DataStoreManager

import com.onesignal.OneSignal

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

import org.json.JSONObject

class ClientInteractor @Inject constructor(private val repository: ClientRepository, private val dataStoreManager: DataStoreManager) {

    suspend fun getClient(clientId: String): Flow<Resource<Client>> = flow {
        emit(Resource.Loading())
        val clientResource = repository.getClient(clientId)
        // A missing device id becomes an empty string, which is then sent as both the tag and the
        // external user id.
        val deviceId = dataStoreManager.getDeviceId().first() ?: ""
        val client = clientResource.data

        client?.let {
            // Persist the store settings, then tag this device in OneSignal
            dataStoreManager.setStorefrontAccessToken(it.storefrontAccessToken)
            dataStoreManager.setStoreLanguage(it.locale)
            dataStoreManager.setStoreCurrency(it.currency)
            dataStoreManager.setShopDomain(it.shopifyDomain)
            OneSignal.sendTags(JSONObject()
                .put("shop_domain", it.shopifyDomain)
                .put("device_id", deviceId)
            )
            OneSignal.setExternalUserId(deviceId)
            ClientState.initialise(it)
            // Success is emitted only after the settings are stored and ClientState is set.
            emit(Resource.Success(it))
        } ?: emit(Resource.Error("${clientResource.message}"))
    }.catch { e ->
       emit(Resource.Error(e.localizedMessage ?: ""))
    }
}
