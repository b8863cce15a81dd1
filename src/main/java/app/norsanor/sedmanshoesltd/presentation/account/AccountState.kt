/*
 * Immutable account screen state; the defaults describe a screen with no customer, no error, not
 * loading and no integrations.
 */
package app.norsanor.sedmanshoesltd.presentation.account

import app.norsanor.domain.model.local.Customer

data class AccountState(
    val error: String = "",
    val isLoading: Boolean = false,
    val customer: Customer? = null,
    val hasLoyaltyIntegration: Boolean = false,
    val manageSubscriptionsUrl: String? = null,
    val hasSubscriptionsIntegration: Boolean = false,
)
