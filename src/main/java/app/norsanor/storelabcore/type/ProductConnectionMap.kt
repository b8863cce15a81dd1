/*
 * Read-only view that answers every Map call from the given fields.
 */
package app.norsanor.storelabcore.type

public class ProductConnectionMap(
  __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields
