/*
 * Holds home screen state as one immutable value; every field has a default, so HomeState() starts
 * with the splash shown and all data null.
 */
package app.norsanor.sedmanshoesltd.presentation

import app.norsanor.domain.model.norsanor.client.Client
import app.norsanor.domain.model.norsanor.design.Design
import app.norsanor.domain.model.norsanor.homepage.Homepage

/**
 * Being a data class, it is changed through copy(), which keeps every field not named, including
 * both logged flags.
 */
data class HomeState(
    val clientId: String? = null,
    val error: String? = null,
    val design: Design? = null,
    val client: Client? = null,
    val homepage: Homepage? = null,
    val isLoading: Boolean = false,
    val showSplash: Boolean = true,
    val isAppOpenLogged: Boolean = false,
    val isNotificationLogged: Boolean = false
)
