/*
 * Read-only map of built filter value fields, keyed by property name.
 */
package app.norsanor.storelabcore.type

public class FilterValueMap(
  __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields
