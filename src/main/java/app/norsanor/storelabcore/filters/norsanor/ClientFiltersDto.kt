/*
 * Models client filter settings for kotlinx.serialization as an "app_settings" object holding a
 * list of filter entries.
 */
package app.norsanor.storelabcore.filters.norsanor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ClientFiltersDto(
    @SerialName("app_settings")
    val appSettings: AppSettings,
) {
    @Serializable
    data class AppSettings(
        val filters: List<Filters>,
    ) {
        /**
         * Only valueType is renamed, so excludedValues and manualValues keep their camelCase JSON
         * keys; nullable fields without defaults accept JSON null.
         */
        @Serializable
        data class Filters(
            val label: String,
            val category: String,
            @SerialName("value_type")
            val valueType: String?,
            val active: Boolean?,
            val prefix: String?,
            val excludedValues: List<String>?,
            val manualValues: List<String>?,
        )
    }
}
