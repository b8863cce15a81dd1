package app.norsanor.storelabcore.type

/**
 * The input fields used to filter products by a variant option, such as Color: Red.
 */
public data class VariantOptionFilter(
  /**
   * The name of the variant option to filter on.
   */
  public val name: String,
  /**
   * The value of the variant option to filter on.
   */
  public val `value`: String,
)
