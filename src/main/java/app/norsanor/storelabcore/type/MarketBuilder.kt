/*
 * Collects Market fields through ObjectBuilder; build wraps the gathered __fields in a MarketMap,
 * so call it last.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

class MarketBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  fun build(): MarketMap = MarketMap(__fields)
}
