/*
 * Empty Dagger module that declares no bindings and skips Hilt's install check.
 */
package lt.bratero.fieldnavigator.di.activity.retained

import dagger.Module
import dagger.hilt.migration.DisableInstallInCheck

@Module
@DisableInstallInCheck
object MainActivityRetainedModule
