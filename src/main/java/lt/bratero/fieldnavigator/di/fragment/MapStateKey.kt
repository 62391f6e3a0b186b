/*
 * Lets a Dagger map multibinding be keyed by a MapStateType value. With a single member, the map
 * key is that enum value itself.
 */
package lt.bratero.fieldnavigator.di.fragment

import dagger.MapKey
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import lt.bratero.fieldnavigator.ui.main.map.states.MapStateType

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.RUNTIME)
@MapKey
@Suppress("unused")
annotation class MapStateKey(
        val destinationKey: MapStateType
)
