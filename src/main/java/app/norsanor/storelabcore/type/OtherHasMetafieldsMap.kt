/*
 * Map view of the fields of a HasMetafields implementation that lacks its own map type.
 */
package app.norsanor.storelabcore.type

public class OtherHasMetafieldsMap(
  __fields: Map<String, Any?>,
) : HasMetafieldsMap, Map<String, Any?> by __fields
