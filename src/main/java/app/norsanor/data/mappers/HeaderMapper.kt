/*
 * Maps the header DTO to Header, converting the logo alignment through toGravity, which throws on
 * unknown codes, and treating a null useLogo as false.
 */
package app.norsanor.data.mappers

import app.norsanor.data.model.homepage.HeaderDto
import app.norsanor.domain.model.norsanor.homepage.Header

fun HeaderDto.toHeader(): Header {
    return Header(
        logoAlignment = logoAlignment.toGravity(),
        logoSize = logoSize,
        logoText = logo,
        useLogo = useLogo ?: false,
        logoAspectRatio = logoAspectRatio
    )
}
