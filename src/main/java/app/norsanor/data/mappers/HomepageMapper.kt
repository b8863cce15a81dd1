/*
 * Assembles the domain Homepage from its DTO, mapping the header and message only when present and
 * converting every cell through toHomepageCell. An exception from any nested mapper propagates out
 * of toHomepage.
 */
package app.norsanor.data.mappers

import app.norsanor.data.model.homepage.HomepageDto
import app.norsanor.domain.model.norsanor.homepage.Homepage

fun HomepageDto.toHomepage(): Homepage {
    return Homepage(
        header                      = header?.toHeader(),
        message                     = message?.toAction(),
        hasExtendedEdges            = hasExtendedEdges,
        messageType                 = type,
        cells                       = cells.map { it.toHomepageCell() },
        clientName                  = clientName,
        clientLogo                  = clientLogo,
    )
}
