package lt.bratero.fieldnavigator.di.viewmodel

import dagger.Module

/**
 * This module declares no bindings, so including it in a component adds nothing.
 */
@Module
object ViewModelModule {

}
