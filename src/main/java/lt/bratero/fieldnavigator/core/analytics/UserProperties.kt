/*
 * An empty object that declares no user property names or members.
 */
package lt.bratero.fieldnavigator.core.analytics

object UserProperties {
}
