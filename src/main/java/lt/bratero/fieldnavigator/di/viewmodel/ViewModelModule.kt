/*
 * Empty Dagger module, exempted from Hilt's InstallIn check.
 */
package lt.bratero.fieldnavigator.di.viewmodel

import dagger.Module
import dagger.hilt.migration.DisableInstallInCheck

@Module
@DisableInstallInCheck
object ViewModelModule {

}
