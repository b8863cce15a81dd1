/*
 * Gives a field map the MerchandiseMap type, delegating every Map member to it.
 */
package app.norsanor.storelabcore.type

class OtherMerchandiseMap(
  __fields: Map<String, Any?>,
) : MerchandiseMap, Map<String, Any?> by __fields
