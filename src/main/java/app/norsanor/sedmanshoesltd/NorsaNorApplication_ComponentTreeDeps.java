/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package app.norsanor.sedmanshoesltd;

public final class NorsaNorApplication_ComponentTreeDeps {
}
