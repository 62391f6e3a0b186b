/*
 * Wires the import pipelines into the application-wide graph. Gson feeds both the waylines parser
 * and the writer, and the parser goes into WayLinesImport. FieldsImportAdapter, the coordinates
 * adapter, the API provider and the import cache dir go into ImportManager, which FieldsImport
 * then wraps. No provider here has a scope annotation, so even though the module is installed in
 * SingletonComponent, every injection builds new instances down the whole chain.
 */
package lt.bratero.fieldnavigator.di.application

import android.content.Context

import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import java.io.File
import javax.inject.Named

import lt.aldeto.libraries.shape_import_android.adapters.CoordinatesAdapter
import lt.aldeto.libraries.shape_import_android.parse.ImportManager
import lt.bratero.fieldnavigator.Configs
import lt.bratero.fieldnavigator.api.AppShareApiRetrofitProvider
import lt.bratero.fieldnavigator.core.feature.imports.FieldsImport
import lt.bratero.fieldnavigator.core.feature.imports.FieldsImportAdapter
import lt.bratero.fieldnavigator.core.feature.imports.WayLinesImport
import lt.bratero.fieldnavigator.core.feature.metrics.MetricsCalculation
import lt.bratero.fieldnavigator.core.format.waylines.WaylinesParser
import lt.bratero.fieldnavigator.core.format.waylines.WaylinesWriter

@Module
@InstallIn(SingletonComponent::class)
object ShareImportModule {

    @Provides
    fun provideWaylinesParser(gson: Gson): WaylinesParser =
        WaylinesParser(gson)

    /**
     * Reads through the app's content resolver and works in context.cacheDir itself, not in the
     * named import cache dir that ImportManager and FieldsImport share.
     */
    @Provides
    fun providesWayLinesImport(@ApplicationContext context: Context, waylinesParser: WaylinesParser): WayLinesImport =
        WayLinesImport(context.contentResolver, waylinesParser, context.cacheDir)

    @Provides
    fun provideWaylinesWriter(gson: Gson): WaylinesWriter =
        WaylinesWriter(gson)

    /**
     * Typed to LatLng, so a CoordinatesAdapter<LatLng> binding has to exist in the graph or the
     * component fails to compile.
     */
    @Provides
    fun provideImportManager(
        retrofitProvider: AppShareApiRetrofitProvider,
        importsAdapter: FieldsImportAdapter,
        adapter: CoordinatesAdapter<LatLng>,
        @Named(MainApplicationModule.IMPORT_CACHE_DIR) cacheDir: File
    ): ImportManager<LatLng> =
        ImportManager(retrofitProvider, importsAdapter, adapter, cacheDir)


    @Provides
    fun provideFieldsImportAdapter(
        configs: Configs,
        calculation: MetricsCalculation
    ): FieldsImportAdapter =
        FieldsImportAdapter(configs, calculation)

    @Provides
    fun provideFieldsImport(
        @ApplicationContext context: Context,
        importManager: ImportManager<LatLng>,
        @Named(MainApplicationModule.IMPORT_CACHE_DIR) cacheDir: File
    ): FieldsImport = FieldsImport(context.contentResolver, importManager, cacheDir)
}
