/*
 * Returns a Localisation copy whose available countries are sorted by name, and the receiver
 * itself is not modified.
 */
package app.norsanor.sedmanshoesltd.presentation.settings.country.language.currency

import app.norsanor.domain.model.shopify.localization.Localisation

fun Localisation.sortLocalisationCountriesNameInAlphabeticalOrder(): Localisation {
    return this.copy(
        localization = this.localization.copy(
                availableCountries = this.localization.availableCountries.sortedBy {
                    // sortedBy is a stable sort, so countries with equal names keep their earlier
                    // relative order.
                    it.name
                }
        )
    )
}
