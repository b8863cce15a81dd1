/*
 * Reads the whole bundled countries JSON on every getCountries call and decodes it with
 * kotlinx.serialization into a list of Countries. Nothing is cached, so each call opens and parses
 * the resource again.
 */
package app.norsanor.data.repository

import android.content.Context
import app.norsanor.domain.model.norsanor.Countries
import app.norsanor.domain.repository.CountriesRepository
import app.norsanor.resources.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.serialization.json.Json

/**
 * The countries, their phone extensions and provinces, from the bundled R.raw.countries.
 */
class CountriesRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : CountriesRepository {

    override suspend fun getCountries(): List<Countries> {
        val json = context.resources.openRawResource(R.raw.countries).bufferedReader().use { it.readText() }
        return Json.decodeFromString(json)
    }
}
