/*
 * Wraps an array of Room migrations so they travel as one value.
 */
package lt.bratero.fieldnavigator.data.database.migration

import androidx.room.migration.Migration

class MigrationsList(migrations: Array<Migration>) {
    val migrations = migrations
}
