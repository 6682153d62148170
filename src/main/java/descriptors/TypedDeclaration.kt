/*
 * Named element whose declared type is given as a ClassDeclaration.
 */
package descriptors

public interface TypedDeclaration : Named {
    public val declaredType: ClassDeclaration
}
