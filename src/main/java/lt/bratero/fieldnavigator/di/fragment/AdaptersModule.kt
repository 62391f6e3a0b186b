/*
 * Supplies the list, spinner and search adapters that fragments inject, built from the unit
 * settings, the units renderer factory and the thumbnail managers bound elsewhere. No provider is
 * scoped, so each injection point in a fragment gets its own adapter. Two fields that ask for the
 * same adapter type therefore hold separate instances with separate data.
 */
package lt.bratero.fieldnavigator.di.fragment

import dagger.hilt.android.qualifiers.ActivityContext
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import android.content.Context

import dagger.Module
import dagger.Provides

import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.fieldnavigator.di.factory.UnitsRenderersFactory
import lt.bratero.fieldnavigator.ui.main.equipment.EquipmentAdapter
import lt.bratero.fieldnavigator.ui.main.fields.adapters.FieldsRecyclerAdapter
import lt.bratero.fieldnavigator.ui.main.fields.adapters.GroupsSpinnerAdapter
import lt.bratero.fieldnavigator.ui.main.fields.adapters.TracksRecyclerAdapter
import lt.bratero.fieldnavigator.ui.main.fields.adapters.WayLinesRecyclerAdapter
import lt.bratero.fieldnavigator.ui.main.groups.GroupWithFieldsRecyclerAdapter
import lt.bratero.fieldnavigator.ui.main.imports.adapters.ImportFieldsRecyclerAdapter
import lt.bratero.fieldnavigator.ui.main.imports.adapters.ImportWaylinesRecyclerAdapter
import lt.bratero.fieldnavigator.ui.main.map.adapters.SearchRecyclerAdapter
import lt.bratero.fieldnavigator.ui.main.map.manager.MapThumbGenerationManager
import lt.bratero.fieldnavigator.ui.main.map.manager.TrackThumbManager

@Module
@InstallIn(FragmentComponent::class)
object AdaptersModule {

    /**
     * Takes the activity context, which FragmentComponent can supply; this is the only adapter
     * here that receives a Context.
     */
    @Provides
    fun provideGroupsSpinnerAdapter(@ActivityContext context: Context): GroupsSpinnerAdapter =
        GroupsSpinnerAdapter(context)

    @Provides
    fun provideWayLinesRecyclerAdapter(
        units: Units
    ): WayLinesRecyclerAdapter = WayLinesRecyclerAdapter(units)

    /**
     * Takes the same three dependencies, in the same order, as the import fields adapter provider
     * at the end of this module.
     */
    @Provides
    fun provideFieldsRecyclerAdapter(
        imagesLoader: MapThumbGenerationManager,
        renderersFactory: UnitsRenderersFactory,
        units: Units
    ): FieldsRecyclerAdapter =
        FieldsRecyclerAdapter(imagesLoader, renderersFactory, units)

    /**
     * This and the next adapter take no dependencies, so their providers only make them
     * injectable.
     */
    @Provides
    fun provideESearchRecyclerAdapter(): SearchRecyclerAdapter =
        SearchRecyclerAdapter()

    @Provides
    fun provideGroupWithFieldsRecyclerAdapter(): GroupWithFieldsRecyclerAdapter =
        GroupWithFieldsRecyclerAdapter()

    /**
     * Each adapter gets whatever TrackThumbManager the graph binds; if that binding is unscoped,
     * each adapter gets a new one.
     */
    @Provides
    fun provideTracksRecyclerAdapter(mTrackThumbManager: TrackThumbManager): TracksRecyclerAdapter =
        TracksRecyclerAdapter(mTrackThumbManager)


    @Provides
    fun provideEquipmentRecyclerAdapter(
        renderersFactory: UnitsRenderersFactory,
        units: Units
    ): EquipmentAdapter =
        EquipmentAdapter(renderersFactory, units)

    @Provides
    fun provideImportWaylinesRecyclerAdapter(units: Units): ImportWaylinesRecyclerAdapter =
        ImportWaylinesRecyclerAdapter(units)

    @Provides
    fun provideImportFieldsRecyclerAdapter(
        imagesLoader: MapThumbGenerationManager,
        renderersFactory: UnitsRenderersFactory,
        units: Units
    ): ImportFieldsRecyclerAdapter =
        ImportFieldsRecyclerAdapter(imagesLoader, renderersFactory, units)

}
