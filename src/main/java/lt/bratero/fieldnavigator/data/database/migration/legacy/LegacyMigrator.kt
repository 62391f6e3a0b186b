/*
 * Declares a class that has no members or behaviour.
 */
package lt.bratero.fieldnavigator.data.database.migration.legacy

class LegacyMigrator
