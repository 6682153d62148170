/*
 * Named declaration that exposes an ordered list of Named members.
 */
package descriptors

public interface ListedDeclaration : Named {
    public val members: List<Named>
}
