package lt.aldeto.libraries.shape_import_android.readers

import javax.xml.parsers.SAXParserFactory

import lt.aldeto.libraries.shape_import_android.kml.DataSet
import lt.aldeto.libraries.shape_import_android.kml.SaxHandler

import org.xml.sax.InputSource
import org.xml.sax.SAXException

class KmlFileReader : AbsFileReader() {

    override fun read(fileText: String): Boolean {

        // A parse failure yields an empty DataSet, and read returns false.
        parseFailed = false
        measurementModels.clear()
        val data = getDataSet(fileText)
        if (parseFailed) {
            return false
        }
        // Set total measures count
        var countTotal = 0
        for (p in data.placemarks) {
            countTotal += p.shapeList.size
        }
        setTotalMeasurementCount(countTotal)

        // Add measures
        for (p in data.placemarks) {
            for (m in p.getShapeModelList()) {
                measurementModels.add(m)
            }
        }
        return true
    }

    private var parseFailed = false

    private fun getDataSet(fileText: String): DataSet {
        return try {
            val spf = SAXParserFactory.newInstance()
            // SaxHandler matches tags by local name, which only a namespace-aware parser fills.
            spf.isNamespaceAware = true
            val sp = spf.newSAXParser()

            val xr = sp.xmlReader
            // Do not resolve external entities; parsers without these features keep their defaults
            try {
                xr.setFeature("http://xml.org/sax/features/external-general-entities", false)
                xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
            } catch (e: SAXException) {
            }
            val dh = SaxHandler()
            xr.contentHandler = dh

            // The text is parsed from memory, so relative references in the document have no base
            // location.
            val inSrc = InputSource(fileText.reader())
            xr.parse(inSrc)

            dh.parsedData
        } catch (e: Exception) {
            e.printStackTrace()
            parseFailed = true
            DataSet()
        }
    }
}
