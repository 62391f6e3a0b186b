/*
 * Registers each map state implementation in a Dagger map keyed by MapStateType, so code that
 * injects the map can look up the MapState for a given type. Each @Binds method maps a concrete
 * state class onto MapState, and @MapStateKey supplies its enum key. Every bound class must itself
 * be injectable. Two methods with the same key are rejected as a duplicate map entry when the
 * graph is built. A MapStateType value with no binding here simply has no entry in the map, so
 * adding a state needs both an enum value and a binding.
 */
package lt.bratero.fieldnavigator.di.fragment

import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import lt.bratero.fieldnavigator.ui.main.map.states.AddressSelectedMapState
import lt.bratero.fieldnavigator.ui.main.map.states.FieldEditState
import lt.bratero.fieldnavigator.ui.main.map.states.FieldHoleEditState
import lt.bratero.fieldnavigator.ui.main.map.states.FieldHoleRecordState
import lt.bratero.fieldnavigator.ui.main.map.states.FieldMergeSelectionState
import lt.bratero.fieldnavigator.ui.main.map.states.FieldMergeState
import lt.bratero.fieldnavigator.ui.main.map.states.FieldNavigationState
import lt.bratero.fieldnavigator.ui.main.map.states.FieldRecordState
import lt.bratero.fieldnavigator.ui.main.map.states.FieldSelectedState
import lt.bratero.fieldnavigator.ui.main.map.states.FieldSplitState
import lt.bratero.fieldnavigator.ui.main.map.states.FieldWayLineCreationState
import lt.bratero.fieldnavigator.ui.main.map.states.IdleMapState
import lt.bratero.fieldnavigator.ui.main.map.states.MapState
import lt.bratero.fieldnavigator.ui.main.map.states.MapStateType
import lt.bratero.fieldnavigator.ui.main.map.states.SearchMapState

@Module
@InstallIn(FragmentComponent::class)
@Suppress("unused")
abstract class MapStatesModule {

    /**
     * Map default state
     */
    @Binds
    @IntoMap
    @MapStateKey(MapStateType.IDLE_MAP_STATE)
    abstract fun provideMapIdleState(mapState: IdleMapState): MapState

    /**
     * Map text search state
     */
    @Binds
    @IntoMap
    @MapStateKey(MapStateType.SEARCH_STATE)
    abstract fun provideMapSearchState(mapState: SearchMapState): MapState

    /**
     * Map Field selected state
     */
    @Binds
    @IntoMap
    @MapStateKey(MapStateType.FIELD_SELECTED_STATE)
    abstract fun provideFieldSelectedState(mapState: FieldSelectedState): MapState

    /**
     * Map Address selected state
     */
    @Binds
    @IntoMap
    @MapStateKey(MapStateType.ADDRESS_SELECTED_STATE)
    abstract fun provideAddressSelectedState(mapState: AddressSelectedMapState): MapState

    /**
     * Spray state
     */
    @Binds
    @IntoMap
    @MapStateKey(MapStateType.FIELD_NAVIGATION_STATE)
    abstract fun provideFieldNavigationState(mapState: FieldNavigationState): MapState

    /**
     * Record state
     */
    @Binds
    @IntoMap
    @MapStateKey(MapStateType.FIELD_RECORD_STATE)
    abstract fun provideFieldRecordState(mapState: FieldRecordState): MapState

    /**
     * Create manual way line state
     */
    @Binds
    @IntoMap
    @MapStateKey(MapStateType.FIELD_MANUAL_WAY_LINE_STATE)
    abstract fun provideFieldManualWayLineCreation(mapState: FieldWayLineCreationState): MapState

    /**
     * Field edit state
     */
    @Binds
    @IntoMap
    @MapStateKey(MapStateType.FIELD_EDIT_STATE)
    abstract fun provideFieldEditState(mapState: FieldEditState): MapState

    /**
     * Field hole draw state
     */
    @Binds
    @IntoMap
    @MapStateKey(MapStateType.FIELD_HOLE_RECORD_STATE)
    abstract fun provideFieldHoleRecordState(mapState: FieldHoleRecordState): MapState

    /**
     * Field hole edit state
     */
    @Binds
    @IntoMap
    @MapStateKey(MapStateType.FIELD_HOLE_EDIT_STATE)
    abstract fun provideFieldHoleEditState(mapState: FieldHoleEditState): MapState

    /**
     * Field split state
     */
    @Binds
    @IntoMap
    @MapStateKey(MapStateType.FIELD_SPLIT_UP_STATE)
    abstract fun provideFieldSplitState(mapState: FieldSplitState): MapState

    /**
     * Field merge selection state
     */
    @Binds
    @IntoMap
    @MapStateKey(MapStateType.FIELD_MERGE_SELECT_STATE)
    abstract fun provideFieldMergeSelectionState(mapState: FieldMergeSelectionState): MapState

    /**
     * Field merge state
     */
    @Binds
    @IntoMap
    @MapStateKey(MapStateType.FIELD_MERGE_STATE)
    abstract fun provideFieldMergeState(mapState: FieldMergeState): MapState
}
