/*
 * Holds pickup locations and their pagination data; either may be null when decoded.
 */
package app.norsanor.zapiet.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class PickupLocationsDto(
    val locations: List<LocationsDto>?,
    val pagination: ZapietPaginationDto?
)
