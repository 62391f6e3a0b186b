/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package lt.bratero.fieldnavigator.data.preferences.generated;

public final class AppRating_IA {}
