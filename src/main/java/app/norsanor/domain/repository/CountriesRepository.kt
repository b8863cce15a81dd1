/*
 * Supplies the list of countries through one suspend call.
 */
package app.norsanor.domain.repository

import app.norsanor.domain.model.norsanor.Countries

interface CountriesRepository {
    suspend fun getCountries(): List<Countries>
}
