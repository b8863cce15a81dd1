/*
 * Describes one product filter input whose eight criteria all default to Optional.Absent, so an
 * unset criterion stays distinct from one explicitly set to null.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.Optional

/**
 * Being a data class, filters with equal criteria compare equal, and copy changes single ones.
 */
public data class ProductFilter(
  public val available: Optional<Boolean?> = Optional.Absent,
  public val variantOption: Optional<VariantOptionFilter?> = Optional.Absent,
  public val productType: Optional<String?> = Optional.Absent,
  public val productVendor: Optional<String?> = Optional.Absent,
  public val price: Optional<PriceRangeFilter?> = Optional.Absent,
  public val productMetafield: Optional<MetafieldFilter?> = Optional.Absent,
  public val variantMetafield: Optional<MetafieldFilter?> = Optional.Absent,
  public val tag: Optional<String?> = Optional.Absent,
)
