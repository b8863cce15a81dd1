/*
 * Settings UI snapshot holding loading flag, error text, and optional shop.
 */
package app.norsanor.sedmanshoesltd.presentation.settings

import app.norsanor.domain.model.shopify.Shop

data class SettingsState(
    val isLoading: Boolean = false,
    val error: String = "",
    val shop: Shop? = null
)
