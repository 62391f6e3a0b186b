package lt.aldeto.libraries.shape_import_android.parse

import android.os.Looper
import lt.aldeto.libraries.shape_import_android.adapters.CoordinatesAdapter
import lt.aldeto.libraries.shape_import_android.adapters.ImportObjectFactoryInterface
import lt.aldeto.libraries.shape_import_android.adapters.RetrofitProviderInterface
import lt.aldeto.libraries.shape_import_android.exceptions.FileParsingFailedException
import lt.aldeto.libraries.shape_import_android.exceptions.IllegalThreadException
import lt.aldeto.libraries.shape_import_android.exceptions.NetworkFailedException
import lt.aldeto.libraries.shape_import_android.exceptions.PossiblyWrongCharsetException
import lt.aldeto.libraries.shape_import_android.exceptions.SuitableImporterNotFoundException
import lt.aldeto.libraries.shape_import_android.parse.importers.BaseImporter
import lt.aldeto.libraries.shape_import_android.parse.importers.EsriShapeImporter
import lt.aldeto.libraries.shape_import_android.parse.importers.GPXImporter
import lt.aldeto.libraries.shape_import_android.parse.importers.GeoJsonImporter
import lt.aldeto.libraries.shape_import_android.parse.importers.KMLImporter
import lt.aldeto.libraries.shape_import_android.parse.importers.KMZImporter
import lt.aldeto.libraries.shape_import_android.parse.parser.KMLParser
import lt.aldeto.libraries.shape_import_android.parse.parser.KMZParser
import org.xmlpull.v1.XmlPullParserException
import java.io.File
import java.io.IOException
import java.text.ParseException

/**
 * The mother class of shape_import
 *
 * @param LatLngType - must match with LatLngType in import object factory and coordinates adapter
 *
 * @param importsAdapter - needed to create POJO's from geo entities
 * @param coordinatesAdapter - needed to make coordinates (inner shape files coordinates) pass dependency between shape_import and app that uses it
 * @param cacheDir - directory to store temporary files.
*/
open class ImportManager<LatLngType>(retrofitProvider: RetrofitProviderInterface, var importsAdapter: ImportObjectFactoryInterface<LatLngType>, var coordinatesAdapter: CoordinatesAdapter<LatLngType>, cacheDir: File) {
    /**
     * Order matters, because importFromFile takes the first importer whose isManagesFile accepts
     * the file. The importers get the adapters passed to the constructor, so later reassigning
     * importsAdapter or coordinatesAdapter does not reach them.
     */
    private val defaultImporters = listOf(
        KMLImporter(importsAdapter, coordinatesAdapter),
        KMZImporter(importsAdapter, coordinatesAdapter),
        GPXImporter(importsAdapter, coordinatesAdapter),
        EsriShapeImporter(cacheDir, retrofitProvider.getGeoConversionApi(), importsAdapter, coordinatesAdapter),
        GeoJsonImporter(cacheDir, retrofitProvider.getGeoConversionApi(), importsAdapter, coordinatesAdapter),
    )

    /**
     * Null means defaultImporters are used. A list set here replaces the defaults instead of
     * adding to them.
     */
    private var customImporters: List<BaseImporter<LatLngType>>? = null

    /**
     * KMLparser - use to get pojo's from kml files.
     * Same kml file can be opened as InputStream and parser reused.
     * !Need to be reestablished after change in coordinates adapter or import adapter.
     */
    open val kmlParser: KMLParser<LatLngType> get() = KMLParser(importsAdapter, coordinatesAdapter)

    /**
     * Use to get KMZ parser
     */
    open val kmzParser: KMZParser<LatLngType> get() = KMZParser(kmlParser)

    /**
     * Main class use to import geo spatial data from files to POJO's
     *
     * @param file of supported format: kml, gpx, kmz, zipped shape internal files,etc.
     *
     * @return list of POJO's. Coordinates type must match with coordinates type parameter of the class
    */
    @Throws(FileParsingFailedException::class, NetworkFailedException::class, SuitableImporterNotFoundException::class, IOException::class, ParseException::class, IllegalThreadException::class, PossiblyWrongCharsetException::class, XmlPullParserException::class)
    open fun importFromFile(file: File): List<Any> {
        // This is checked before any importer is asked, so even an unsupported file fails here
        // when called on the main thread.
        if(Looper.getMainLooper().thread == Thread.currentThread()) throw IllegalThreadException("Import process shouldn't be run on UI thread since in cases, when file has to be uploaded to conversion server it will cause NetworkOnMainThreadException")
        val importerList = customImporters?: defaultImporters
        var importer: BaseImporter<LatLngType>? = null
        // The loop ends with importer holding the last one tried, whether it matched or not, hence
        // the recheck below. An IOException or PossiblyWrongCharsetException from any
        // isManagesFile ends the search and propagates.
        var i = 0
        // Find first importer to manage imported file
        while ((importer == null|| !importer.isManagesFile(file)) && i < importerList.size) {
            importer = importerList[i]
            i++
        }

        // Importer is null only for an empty list; otherwise the last candidate rejected the file.
        // The matched importer's isManagesFile runs again here and once more inside
        // BaseImporter.import.
        if (importer == null || !importer.isManagesFile(file)) throw SuitableImporterNotFoundException("Suitable importer for ${file.name} not found")

        return importUsingImporter(file, importer)
    }

    /**
     * Calls specified BaseImporter instance to import file.
     * This method is separated so it can be overridden.
     *
     * @param file of supported format: kml, gpx, kmz, zipped shape internal files,etc.
     * @param selectedImporter - used to process provided file
     *
     * @return list of POJO's. Coordinates type must match with coordinates type parameter of the class
     */
    @Throws(FileParsingFailedException::class, NetworkFailedException::class, IOException::class, ParseException::class, IllegalThreadException::class, PossiblyWrongCharsetException::class, XmlPullParserException::class)
    protected open fun importUsingImporter(file: File, selectedImporter: BaseImporter<LatLngType>): List<Any> {
        // The check is repeated because subclasses can call this method without going through
        // importFromFile.
        if(Looper.getMainLooper().thread == Thread.currentThread()) throw IllegalThreadException("Import process shouldn't be run on UI thread since in cases, when file has to be uploaded to conversion server it will cause NetworkOnMainThreadException")
        return selectedImporter.import(file)
    }

    /**
     * Sets list of custom importers.
     *
     * @param importers - list of importers. First one compatible will be used in {@see importFromFile}
     */
    open fun setImportersList(importers: List<BaseImporter<LatLngType>>) {
        // An empty list makes every importFromFile call throw SuitableImporterNotFoundException.
        customImporters = importers
    }

}
