/*
 * Abstract base for homepage cells, each decoded as the subclass its serial name selects.
 */
package app.norsanor.data.model.homepage

import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

@Polymorphic
@Serializable
abstract class CellDto
