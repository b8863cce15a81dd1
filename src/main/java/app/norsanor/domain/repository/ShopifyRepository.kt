/*
 * Fetches the shop's info and the countries, languages and currencies it offers, each in a
 * Resource.
 */
package app.norsanor.domain.repository

import app.norsanor.core.Resource
import app.norsanor.domain.model.shopify.Shop
import app.norsanor.domain.model.shopify.localization.Localisation

interface ShopifyRepository {
    suspend fun getStoreInfo(): Resource<Shop>
    suspend fun getCountriesLanguagesAndCurrencyForAShop(): Resource<Localisation>
}
