package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.UnionType

/**
 * A union of objects that can be returned as metafield reference items.
 */
class MetafieldReference internal constructor() {
  companion object {
    /**
     * Eight member types; MediaImage is listed, matching MediaImageMap's MetafieldReferenceMap
     * interface.
     */
    val type: com.apollographql.apollo3.api.UnionType = UnionType("MetafieldReference",
        Collection.type, GenericFile.type, MediaImage.type, Metaobject.type, Page.type,
        Product.type, ProductVariant.type, Video.type)
  }
}
