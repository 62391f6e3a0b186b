/*
 * Empty open base class that FileShapeHelper extends; it declares no members.
 */
package lt.aldeto.libraries.shape_import_android.helpers

open class BaseShapeHelper
