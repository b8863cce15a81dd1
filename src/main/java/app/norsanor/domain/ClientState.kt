/*
 * A process-wide holder for the loaded client's integrations, name and email. Anything can read
 * it, but only initialise writes it. Before initialise runs, the integration fields are null and
 * clientName is empty. Each later call overwrites every field from the new client.
 */
package app.norsanor.domain

import app.norsanor.domain.model.norsanor.client.Client
import app.norsanor.domain.model.norsanor.client.Flexify
import app.norsanor.domain.model.norsanor.client.RouteProtection
import app.norsanor.domain.model.norsanor.client.TermsAndConditions
import app.norsanor.domain.model.norsanor.client.ZapietKeysDto

/**
 * The loaded client's settings and integrations, set once the client is loaded.
 */
object ClientState {
    var flexify: Flexify? = null
        private set
    var routeProtection: RouteProtection? = null
        private set
    var zapiet: ZapietKeysDto? = null
        private set
    var termsAndConditions: TermsAndConditions? = null
        private set
    var clientName: String = ""
        private set
    var clientEmail: String? = null
        private set

    fun initialise(client: Client) {
        // If appSettings or integrations is missing, all four integration fields become null
        // rather than keeping their old values.
        val integrations = client.appSettings?.integrations
        flexify = integrations?.flexify
        routeProtection = integrations?.routeProtection
        zapiet = integrations?.zapietDto
        termsAndConditions = integrations?.termsAndConditions
        clientName = client.name
        clientEmail = client.customerEmail
    }
}
