/*
 * Maps the shop record, its policies and the Storefront localization into domain models. Enum
 * values such as country, currency and language codes are carried as their constant names.
 */
package app.shopify.data.mapper

import app.norsanor.domain.model.shopify.Shop
import app.norsanor.domain.model.shopify.ShopPolicy
import app.norsanor.domain.model.shopify.localization.AvailableCountry
import app.norsanor.domain.model.shopify.localization.AvailableCurrency
import app.norsanor.domain.model.shopify.localization.AvailableLanguage
import app.norsanor.domain.model.shopify.localization.Localisation
import app.norsanor.domain.model.shopify.localization.Localization
import com.shopify.buy3.Storefront

/**
 * shipsToCountries holds country code names. Each policy is null when the shop reply has none.
 */
fun Storefront.Shop.toShop(): Shop {
    return Shop(
        id = id.toString(),
        shipsToCountries = shipsToCountries?.map { it.name }.orEmpty(),
        refundPolicy = refundPolicy?.toShopPolicy(),
        termsOfService = termsOfService?.toShopPolicy(),
        privacyPolicy = privacyPolicy?.toShopPolicy(),
    )
}

/**
 * Copies the policy fields as they are, with only the id turned into a string.
 */
fun Storefront.ShopPolicy.toShopPolicy(): ShopPolicy {
    return ShopPolicy(id = id.toString(), handle = handle, title = title, body = body, url = url)
}

/**
 * Wraps the country list in Localization and then in Localisation. Each country carries its
 * currency and its languages, and a missing list becomes empty.
 */
fun Storefront.Localization.toLocalisation(): Localisation {
    return Localisation(
        Localization(
            availableCountries = availableCountries.orEmpty().map { country ->
                AvailableCountry(
                    isoCode = country.isoCode.name,
                    name = country.name,
                    availableCurrency = AvailableCurrency(
                        isoCode = country.currency.isoCode.name,
                        name = country.currency.name,
                        symbol = country.currency.symbol,
                    ),
                    availableLanguages = country.availableLanguages.orEmpty().map {
                        // Each language keeps only its ISO code name and its endonym, the
                        // language's name in itself.
                        AvailableLanguage(isoCode = it.isoCode.name, endonymName = it.endonymName)
                    },
                )
            }
        )
    )
}
