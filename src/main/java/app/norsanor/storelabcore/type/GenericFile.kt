/*
 * Declares the GenericFile object type as implementing Node, and a helper that presets the
 * typename before the caller's block fills a GenericFileMap.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.BuilderScope
import com.apollographql.apollo3.api.ObjectType

public class GenericFile {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("GenericFile")
        .interfaces(listOf(Node.type))
        .build()
  }
}

public fun BuilderScope.buildGenericFile(block: GenericFileBuilder.() -> Unit): GenericFileMap {
  val builder = GenericFileBuilder(customScalarAdapters)
  builder.__typename = "GenericFile"
  return builder.apply(block).build()
}
