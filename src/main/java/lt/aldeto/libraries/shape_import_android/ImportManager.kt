package lt.aldeto.libraries.shape_import_android

import android.os.Looper
import java.io.File
import java.io.IOException
import lt.aldeto.libraries.shape_import_android.adapters.ImportsAdapterIntraface
import lt.aldeto.libraries.shape_import_android.adapters.RetrofitProviderInterface
import lt.aldeto.libraries.shape_import_android.exceptions.FileParsingFailedException
import lt.aldeto.libraries.shape_import_android.exceptions.IllegalThreadException
import lt.aldeto.libraries.shape_import_android.exceptions.NetworkFailedException
import lt.aldeto.libraries.shape_import_android.exceptions.PossiblyWrongCharsetException
import lt.aldeto.libraries.shape_import_android.exceptions.SuitableImporterNotFoundException
import lt.aldeto.libraries.shape_import_android.importers.BaseImporter
import lt.aldeto.libraries.shape_import_android.importers.EsriShapeImporter
import lt.aldeto.libraries.shape_import_android.importers.GeoJsonImporter
import lt.aldeto.libraries.shape_import_android.importers.KMLImporter
import lt.aldeto.libraries.shape_import_android.importers.KMZImporter
import org.xmlpull.v1.XmlPullParserException

/**
 * Picks an importer for a file and runs it; both entry points refuse the UI thread because some
 * importers talk to the conversion server.
 */
open class ImportManager constructor(retrofitProvider: RetrofitProviderInterface, private var importsAdapter: ImportsAdapterIntraface, cacheDir: File) {

    /**
     * Order matters: selection stops at the first importer that claims the file, so earlier
     * entries win. Both conversion-based importers share cacheDir and the same geoConversionApi.
     */
    private val defaultImporters: List<BaseImporter> = listOf(
            KMLImporter(importsAdapter),
            KMZImporter(importsAdapter),
            EsriShapeImporter(cacheDir, retrofitProvider.geoConversionApi, importsAdapter),
            GeoJsonImporter(cacheDir, retrofitProvider.geoConversionApi, importsAdapter)
    )

    /**
     * When non-null this list replaces defaultImporters entirely; it is not merged with them.
     */
    private var customImporters: List<BaseImporter>? = null

    /**
     * will return List of objects extracted from provided File
     * Goes through the registered importers until one of them manages the file
     *
     * @param file File to import
     * @throws IllegalThreadException when ran on MainThread(ui thread)
     * @throws SuitableImporterNotFoundException when no importer was selected for the file
     * @return List<Any>
     */
    @Throws(FileParsingFailedException::class, NetworkFailedException::class, SuitableImporterNotFoundException::class, IOException::class, PossiblyWrongCharsetException::class, XmlPullParserException::class)
    open fun importFromFile(file: File): List<Any> {
        // Checked before any importer runs because importers given geoConversionApi may upload the
        // file, which throws NetworkOnMainThreadException on the UI thread.
        if(Looper.getMainLooper().thread == Thread.currentThread()) throw IllegalThreadException("Import process shouldn't be run on UI thread since in cases, when file has to be uploaded to conversion server it will cause NetworkOnMainThreadException")

        // select appropriate importer
        val importers = customImporters ?: defaultImporters
        var selectedImporter: BaseImporter? = null
        var counter = 0
        // Each importer is asked isManagesFile once, in list order, and is assigned only when it
        // claims the file.
        while(selectedImporter == null && counter < importers.size) {
            if(importers[counter].isManagesFile(file)) selectedImporter = importers[counter]
            counter++
        }
        if(selectedImporter == null) throw SuitableImporterNotFoundException("Suitable importer for ${file.name} not found")
        return importUsingImporter(file, selectedImporter)
    }

    /**
     * Centralised method to process file using provided importer
     *
     * @throws IllegalThreadException when ran on MainThread(ui thread)
     * @throws NetworkFailedException when file, being sent to conversion server, will return non successful response
     * @param file File to import
     * @param selectedImporter BaseImporter
     * @return List<Any>
     */
    @Throws(FileParsingFailedException::class, NetworkFailedException::class, IOException::class, IllegalThreadException::class, PossiblyWrongCharsetException::class, XmlPullParserException::class)
    protected open fun importUsingImporter(file: File, selectedImporter: BaseImporter): List<Any> {
        // Repeated here because subclasses can reach this protected method without passing through
        // importFromFile.
        if(Looper.getMainLooper().thread == Thread.currentThread()) throw IllegalThreadException("Import process shouldn't be run on UI thread since in cases, when file has to be uploaded to conversion server it will cause NetworkOnMainThreadException")

        return selectedImporter.import(file)
    }
}
