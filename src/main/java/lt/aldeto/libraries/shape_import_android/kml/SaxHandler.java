/*
 * Parses a KML document with SAX into a DataSet of placemarks, each with a title, description,
 * unique id, geometry type and coordinate lists. startElement raises a flag for the element
 * entered and gives text-bearing elements a fresh shared buffer. characters appends text to that
 * buffer and copies it into the current placemark. endElement clears the flag and, for
 * coordinates, parses the buffer into points. A placemark titled "Route" is kept as the route
 * placemark, and the others are added to the data set as they close. Read the result with
 * getParsedData after parsing.
 */
package lt.aldeto.libraries.shape_import_android.kml;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lt.aldeto.libraries.shape_import_android.ShapeImport.Shape;
import lt.aldeto.libraries.shape_import_android.intefaces.LatLngInterface;
import lt.aldeto.libraries.shape_import_android.models.ShapeLatLng;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SaxHandler extends DefaultHandler {

    private DataSet mDataSet = new DataSet();
    private boolean isInKmlTag = false;
    private boolean isInplacemarkTag = false;
    private boolean isInNameTag = false;
    private boolean isInDescriptionTag = false;
    private boolean isInGeometryCollectionTag = false;
    private boolean isInLineStringTag = false;
    private boolean isInPointTag = false;
    private boolean isInCoordinatesTag = false;
    private boolean isInLinearRingTag = false;
    private boolean isInValue = false;
    private boolean isInUniqueId = false;
    /**
     * Geometry type of the open LineString, LinearRing or Point element, or null once it closes.
     * It is copied onto the placemark while coordinates text arrives.
     */
    private Shape mType;
    /**
     * Text buffer shared by name, description, value and coordinates. Each of those elements
     * starts a fresh one, so each collects only its own text.
     */
    private StringBuffer mBuffer;

    public DataSet getParsedData(){
        return mDataSet;
    }

    /**
     * Replacing the data set here keeps a handler reused for a second document from carrying over
     * placemarks from the first.
     */
    @Override
    public void startDocument() throws SAXException {
        //initialise document data store
        mDataSet = new DataSet();
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        if (localName.equalsIgnoreCase("kml")){
            isInKmlTag = true;
        }
        else if (localName.equalsIgnoreCase("Placemark")){
            isInplacemarkTag = true;
            // Text and coordinates that follow are stored into this new placemark until the
            // element closes.
            mDataSet.setCurrentPlacemark(new Placemark());
        }
        else if (localName.equalsIgnoreCase("name")){
            isInNameTag= true;
            mBuffer = new StringBuffer();
        }
        else if (localName.equalsIgnoreCase("description")){
            isInDescriptionTag = true;
            mBuffer = new StringBuffer();
        }
        else if (localName.equalsIgnoreCase("GeometryCollection")){
            isInGeometryCollectionTag = true;
        }
        else if (localName.equalsIgnoreCase("LineString")){
            isInLineStringTag= true;
            mType = Shape.LINE;
        }
        else if (localName.equalsIgnoreCase("LinearRing")){
            isInLinearRingTag = true;
            mType = Shape.POLYGON;
        }
        else if (localName.equalsIgnoreCase("Point")){
            isInPointTag = true;
            mType = Shape.POINT;
        }
        else if (localName.equalsIgnoreCase("Data")){
            // Only a Data element whose first attribute value is "uniqueId" makes its nested value
            // text the placemark's unique id.
            if (attributes.getValue(0).equals("uniqueId")) {
                isInUniqueId = true;
            }
        }
        else if (localName.equalsIgnoreCase("value")){
            isInValue = true;
            mBuffer = new StringBuffer();
        }
        else if (localName.equalsIgnoreCase("coordinates")){
            mBuffer = new StringBuffer();
            isInCoordinatesTag = true;
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        if (localName.equalsIgnoreCase("kml")){
            isInKmlTag = false;
        }
        else if (localName.equalsIgnoreCase("Placemark")){
            isInplacemarkTag = false;
            // The final title decides where the placemark goes: exactly "Route" (case-sensitive)
            // makes it the route placemark instead of adding it to the list.
            if ("Route".equals(mDataSet.getCurrentPlacemark().getTitle())) {
                mDataSet.setRoutePlacemark(mDataSet.getCurrentPlacemark());
            } else {
                mDataSet.addCurrentPlacemark();
            }
        }
        else if (localName.equalsIgnoreCase("name")){
            isInNameTag= false;
        }
        else if (localName.equalsIgnoreCase("description")){
            isInDescriptionTag = false;
        }
        else if (localName.equalsIgnoreCase("GeometryCollection")){
            isInGeometryCollectionTag = false;
        }
        else if (localName.equalsIgnoreCase("LineString")){
            isInLineStringTag= false;
            mType = null;
        }
        else if (localName.equalsIgnoreCase("LinearRing")){
            isInLinearRingTag = false;
            mType = null;
        }
        else if (localName.equalsIgnoreCase("Point")){
            isInPointTag = false;
            mType = null;
        }
        else if (localName.equalsIgnoreCase("Data")){
            isInUniqueId = false;
        }
        else if (localName.equalsIgnoreCase("value")){
            isInValue = false;
        }
        else if (localName.equalsIgnoreCase("coordinates")){
            isInCoordinatesTag = false;
            // A missing or empty buffer, or a parse that yields no points, adds nothing. Several
            // coordinates elements in one placemark, such as those inside a GeometryCollection,
            // each add their own list.
            if (mBuffer != null && !mBuffer.toString().isEmpty()) {
                List<LatLngInterface> coordinates = parseCoordinates(mBuffer.toString().trim());
                if (!coordinates.isEmpty()) {
                    mDataSet.getCurrentPlacemark().addCoordinates(coordinates);
                }
            }
        }
    }

    @Override
    public void characters(char ch[], int start, int length) {
        // Name text is captured inside a placemark, or outside one only while no current placemark
        // exists, in which case one is created to hold it. Outside a placemark, once one exists,
        // the name is ignored.
        if (isInNameTag && (isInplacemarkTag || mDataSet.getCurrentPlacemark() == null)){
            if (mDataSet.getCurrentPlacemark() == null) {
                mDataSet.setCurrentPlacemark(new Placemark());
            }
            // Chunks are joined into the title, and it is not trimmed, unlike description
            // and uniqueId.
            mBuffer.append(ch, start, length);
            mDataSet.getCurrentPlacemark().setTitle(mBuffer.toString());
        }
        else if (isInDescriptionTag && (isInplacemarkTag || mDataSet.getCurrentPlacemark() == null)){
            if (mDataSet.getCurrentPlacemark() == null) {
                mDataSet.setCurrentPlacemark(new Placemark());
            }
            mBuffer.append(ch, start, length);
            mDataSet.getCurrentPlacemark().setDescription(mBuffer.toString().trim());
        }
        else if (isInUniqueId && isInValue) {
            if (mDataSet.getCurrentPlacemark() == null) {
                mDataSet.setCurrentPlacemark(new Placemark());
            }
            mBuffer.append(ch, start, length);
            mDataSet.getCurrentPlacemark().setUniqueId(mBuffer.toString().trim());
        }
        else if (isInCoordinatesTag){
            // The type is set on every text chunk, so the placemark ends with the type of the
            // geometry element around its last coordinates.
            if (mDataSet.getCurrentPlacemark() == null) {
                Placemark placemark = new Placemark();
                placemark.setType(mType);
                mDataSet.setCurrentPlacemark(placemark);
            } else {
                mDataSet.getCurrentPlacemark().setType(mType);
            }
            // Coordinate text can arrive in several chunks, so it is parsed only when the element
            // closes.
            mBuffer.append(ch, start, length);
        }
    }

    private List<LatLngInterface> parseCoordinates(String coordinatesString){

        List<LatLngInterface> coordinates = new ArrayList<>();

        // The input is already trimmed, so splitting on runs of whitespace gives one token per
        // tuple and no empty leading token.
        String[] tupelList = coordinatesString.split("\\s+");
        List<String> temps = new ArrayList<>(Arrays.asList(tupelList));

        for (int i = 0; i < temps.size(); i++) {

            // KML writes each tuple as longitude,latitude[,altitude], and the second field is
            // passed first: "25.28,54.68,0" gives ShapeLatLng(54.68, 25.28). A tuple with fewer
            // than two numeric fields throws here and ends the parse.
            coordinates.add(new ShapeLatLng(Double.parseDouble(temps.get(i).split(",")[1].trim()), Double.parseDouble(temps.get(i).split(",")[0].trim())));
        }

        return coordinates;
    }

    @Override
    public void endDocument() throws SAXException {
        //Nothing to do
    }
}
