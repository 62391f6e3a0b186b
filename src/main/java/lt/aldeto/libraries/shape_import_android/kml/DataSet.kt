package lt.aldeto.libraries.shape_import_android.kml

/**
 * What SaxHandler collects from one KML document: the placemarks in document order, the one being
 * read, and the placemark named "Route", which is kept apart.
 */
class DataSet {
    var currentPlacemark: Placemark? = null
    var routePlacemark: Placemark? = null
    val placemarks: MutableList<Placemark> = mutableListOf()

    fun addCurrentPlacemark() {
        currentPlacemark?.let { placemarks.add(it) }
    }
}
