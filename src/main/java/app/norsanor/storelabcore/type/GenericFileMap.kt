/*
 * Wraps a field map as a node and metafield reference; every Map call goes to that map.
 */
package app.norsanor.storelabcore.type

class GenericFileMap(
  __fields: Map<String, Any?>,
) : NodeMap, MetafieldReferenceMap, Map<String, Any?> by __fields
