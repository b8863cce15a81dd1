package app.norsanor.storelabcore.type

/**
 * All three are non-null strings; data class equality compares all three.
 */
data class MetafieldFilter(
  /**
   * The namespace of the metafield.
   */
  val namespace: String,
  /**
   * The key of the metafield.
   */
  val key: String,
  /**
   * The value of the metafield.
   */
  val `value`: String,
)
