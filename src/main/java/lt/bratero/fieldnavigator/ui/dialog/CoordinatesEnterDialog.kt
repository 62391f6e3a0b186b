/*
 * Lets the user type a position either as decimal latitude/longitude or as degrees, minutes and
 * seconds with hemisphere spinners, and passes the resulting LatLng to onCoordinatesChanged.
 * onDialogCreated binds the views and wires the radio group and buttons. onStart fills both forms
 * from initialCoordinates and always opens on the decimal form. On Done, onDoneClicked validates
 * whichever form is checked using isEmpty, isInBounds and getDouble, converting DMS input through
 * degreesToDecimal. The companion's convert turns a decimal value into a colon-separated string,
 * which the private convert splits into the DMS fields.
 */
package lt.bratero.fieldnavigator.ui.dialog

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView

import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Locale

import kotlin.math.abs

import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.gpsfarmguide.dialogs.rounded.AbsRoundedDialog

/**
 * dmsFormat formats the final (seconds) part whenever initialCoordinates are shown in the DMS
 * fields.
 */
class CoordinatesEnterDialog(context: Context, val dmsFormat: DecimalFormat) : AbsRoundedDialog(context) {

    /**
     * Both callbacks run inside the dismiss animation's completion, just before dismiss();
     * onCoordinatesChanged only ever receives a value that passed validation.
     */
    var onCoordinatesChanged: ((LatLng) -> Unit)? = null
    var onNoClicked: (() -> Unit)? = null
    lateinit var dialogTitleTextView: AppCompatTextView
    lateinit var cancel: LinearLayout
    lateinit var cancelTxtView: AppCompatTextView
    lateinit var doneButton: LinearLayout
    lateinit var doneButtonTxtView: AppCompatTextView
    lateinit var dmsLatDeg: EditText
    lateinit var dmsLatMin: EditText
    lateinit var dmsLatS: EditText
    lateinit var dmsLatAxe: Spinner
    lateinit var dmsLonDeg: EditText
    lateinit var dmsLonMin: EditText
    lateinit var dmsLonS: EditText
    lateinit var dmsLonAxe: Spinner
    /**
     * These nullable views are assigned in onDialogCreated; showDegreesInput and showLatLonInput
     * dereference them with !!, so calling those earlier throws.
     */
    private var latLonLayout: LinearLayout? = null
    private var degreesLayout: LinearLayout? = null
    lateinit var latlon: RadioButton
    lateinit var lat: EditText
    lateinit var lon: EditText
    private var coordinatesType: RadioGroup? = null
    /**
     * Read in both onDialogCreated and onStart; when null, every input field is left as laid out.
     */
    var initialCoordinates: LatLng? = null
    /**
     * onStart picks spinner rows with getPosition on "N"/"S" and "E"/"W", so the selection depends
     * on these arrays holding exactly those strings.
     */
    val latitudeAxeAdapter: ArrayAdapter<CharSequence> = ArrayAdapter.createFromResource(context, R.array.axesLatitude, R.layout.item_textview)
    val longitudeAxeAdapter: ArrayAdapter<CharSequence> = ArrayAdapter.createFromResource(context, R.array.axesLongitude, R.layout.item_textview)
    override fun getLayout(): Int = R.layout.dialog_edit_coordinate
    /**
     * An empty string means onStart uses the default Done/Cancel label instead.
     */
    var dialogYesOverride: String = ""
    var dialogNoOverride: String = ""

    init {
        latitudeAxeAdapter.setDropDownViewResource(R.layout.item_textview)
        longitudeAxeAdapter.setDropDownViewResource(R.layout.item_textview)
    }


    /**
     * The sign picks the hemisphere letter, and abs keeps a '-' out of the degrees text. Example:
     * latitude -54.5 gives "S", and convert(54.5, 2, dmsFormat) yields "54:30:" plus dmsFormat
     * applied to 0.0, split into "54", "30" and the seconds. The companion convert throws
     * IllegalArgumentException if the magnitude exceeds 180.
     */
    private fun convert(latitude: Double, longitude: Double): DMSCoordinates {
        val latAxis = if (latitude < 0) "S" else "N"
        val latitudeSplit = convert(abs(latitude), 2, dmsFormat).split(":".toRegex()).toTypedArray()
        val latDegrees = latitudeSplit[0]
        val latMinutes = latitudeSplit[1]
        val latSeconds = latitudeSplit[2]
        val lonAxis = if (longitude < 0) "W" else "E"
        val longitudeSplit = convert(abs(longitude), 2, dmsFormat).split(":".toRegex()).toTypedArray()
        val lonDegrees = longitudeSplit[0]
        val lonMinutes = longitudeSplit[1]
        val lonSeconds = longitudeSplit[2]
        return DMSCoordinates(latAxis, latDegrees, latMinutes, latSeconds, lonAxis, lonDegrees, lonMinutes, lonSeconds)
    }

    /**
     * Example: deg 54, min 30, s 36 gives 36/60 = 0.6, plus 30 = 30.6, divided by 60 = 0.51, so dd
     * = 54.51; axe "S" then yields -54.51.
     */
    private fun degreesToDecimal(deg: Double, min: Double, s: Double, axe: String): Double {
        val dd = abs(deg) + (s / 60 + min) / 60
        // A negative degrees value or "S"/"W" in either case negates the result; otherwise it stays positive.
        return if (deg < 0 || axe.equals("s", ignoreCase = true) || axe.equals("w", ignoreCase = true)) 0 - dd else dd
    }


    /**
     * The radio group's listener also calls these two methods, so the checked button and the
     * visible layout stay in step whichever side starts the switch.
     */
    private fun showDegreesInput() {
        latLonLayout!!.visibility = View.GONE
        degreesLayout!!.visibility = View.VISIBLE
        coordinatesType!!.check(R.id.degrees)
    }

    private fun showLatLonInput() {
        latLonLayout!!.visibility = View.VISIBLE
        degreesLayout!!.visibility = View.GONE
        coordinatesType!!.check(R.id.lat_lon)
    }

    /**
     * Holds the parts as strings so they can go straight into the EditTexts and be matched against
     * spinner items.
     */
    private class DMSCoordinates(
        val latAxis: String,
        val latDegrees: String,
        val latMinutes: String,
        val latSeconds: String,
        val lonAxis: String,
        val lonDegrees: String,
        val lonMinutes: String,
        val lonSeconds: String
    )

    /**
     * Bounds are inclusive. A blank field reads as 0.0 and passes every range used here, while
     * malformed text makes getDouble throw NumberFormatException out of this method. Example:
     * minutes 60 fails the 0..59 check, but seconds 60 passes 0..60.
     */
    fun isInBounds(eText: EditText, min_bound: Double, max_bound: Double ): Boolean {
        if (getDouble(eText) < min_bound ||  getDouble(eText) > max_bound) {
            eText.error = context.getString(R.string.error_input_number_out_of_bounds_title)
            return false
        }
        return true
    }

    /**
     * Every lookup uses !!, so a layout lacking any of these ids throws a NullPointerException
     * here.
     */
    override fun onDialogCreated() {
        super.onDialogCreated()

        dialogTitleTextView = findViewById<AppCompatTextView>(R.id.dialogTitleTextView)!!

        cancel = findViewById<LinearLayout>(R.id.cancel)!!
        cancelTxtView = findViewById<AppCompatTextView>(R.id.cancelTxtView)!!
        doneButton = findViewById<LinearLayout>(R.id.doneButton)!!
        doneButtonTxtView = findViewById<AppCompatTextView>(R.id.doneButtonTxtView)!!
        dmsLatDeg = findViewById<EditText>(R.id.dms_latitude_deg_input)!!
        dmsLatMin = findViewById<EditText>(R.id.dms_latitude_min_input)!!
        dmsLatS = findViewById<EditText>(R.id.dms_latitude_s_input)!!
        dmsLatAxe = findViewById<Spinner>(R.id.latitude_axe)!!
        dmsLonDeg = findViewById<EditText>(R.id.dms_longitude_deg_input)!!
        dmsLonMin = findViewById<EditText>(R.id.dms_longitude_min_input)!!
        dmsLonS = findViewById<EditText>(R.id.dms_longitude_s_input)!!
        dmsLonAxe = findViewById<Spinner>(R.id.longitude_axe)!!
        latLonLayout = findViewById<LinearLayout>(R.id.lat_lon_input_layout)!!
        degreesLayout = findViewById<LinearLayout>(R.id.degrees_input_layout)!!
        latlon = findViewById<RadioButton>(R.id.lat_lon)!!
        lat = findViewById<EditText>(R.id.latitude_input)!!
        lon = findViewById<EditText>(R.id.longitude_input)!!

        latlon.setText(context.getString(R.string.latitude_longtitude_label))

        coordinatesType = findViewById<View>(R.id.coordiantes_type) as RadioGroup
        coordinatesType!!.setOnCheckedChangeListener { _, i ->
            when(i){
                R.id.degrees ->{
                    showDegreesInput()
                }
                R.id.lat_lon ->{
                    showLatLonInput()
                }
                else ->{
                    Log.e("CoordinatesEnterDialog", "Something wrong. No suitable radio button")
                }
            }
        }


        // These resolve to the same views as lat and lon; onStart writes the same rounded values
        // again.
        val latInput = this.findViewById<View>(R.id.latitude_input) as EditText
        val lonInput = this.findViewById<View>(R.id.longitude_input) as EditText
        if (initialCoordinates != null){
            val latDec = initialCoordinates!!.latitude
            val lonDec = initialCoordinates!!.longitude

            latInput.setText(round(latDec, 6).toString())
            lonInput.setText(round(lonDec, 6).toString())
        }

        dmsLatAxe.adapter = latitudeAxeAdapter
        dmsLonAxe.adapter = longitudeAxeAdapter

        cancel.setOnClickListener {
            dismissAnimation {
                onNoClicked?.invoke()
                dismiss()
            }

        }
        // A null result leaves the dialog open with the per-field errors shown. A
        // NumberFormatException raised by getDouble during validation ends up here as a toast.
        doneButton.setOnClickListener {

            try {
                onDoneClicked()?.let {
                    dismissAnimation {
                        onCoordinatesChanged?.invoke(it)
                        dismiss()
                    }
                }
            } catch (e: NumberFormatException) {
                Toast.makeText(context, R.string.error, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * The infix `or` on Boolean does not short-circuit, so every check runs and each bad field
     * gets its own error marker rather than stopping at the first. Latitude is limited to ±85 in
     * both modes.
     */
    fun onDoneClicked(): LatLng? {
        var hasInputError = false
        var ganLat = 0.0
        var ganLon = 0.0
        when (coordinatesType!!.checkedRadioButtonId) {
            R.id.degrees -> {
                hasInputError = isEmpty(dmsLatDeg) or isEmpty(dmsLatMin) or isEmpty(dmsLatS) or isEmpty(dmsLonDeg) or isEmpty(dmsLonMin) or isEmpty(dmsLonS) or !isInBounds(dmsLatDeg,-85.0, 85.0) or !isInBounds(dmsLatMin,0.0, 59.0) or !isInBounds(dmsLatS,0.0, 60.0) or !isInBounds(dmsLonDeg, -180.0, 180.0) or !isInBounds(dmsLonMin,0.0, 59.0) or !isInBounds(dmsLonS,0.0, 60.0)

                // Parse failures during conversion are reported to Crashlytics and turned into an
                // input error instead of being rethrown.
                if (!hasInputError) {
                    try {
                        ganLat = degreesToDecimal(
                            getDouble(dmsLatDeg),
                            getDouble(dmsLatMin),
                            getDouble(dmsLatS),
                            dmsLatAxe.selectedItem.toString()
                        )
                        ganLon = degreesToDecimal(
                            getDouble(dmsLonDeg),
                            getDouble(dmsLonMin),
                            getDouble(dmsLonS),
                            dmsLonAxe.selectedItem.toString()
                        )
                    } catch (e: NumberFormatException) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        hasInputError = true
                    }
                }
            }
            R.id.lat_lon -> {
                // Unlike the DMS branch, a parse failure here is not caught locally and propagates
                // to the Done click handler.
                hasInputError = isEmpty(lat) or isEmpty(lon)  or !isInBounds(lat,-85.0, 85.0) or !isInBounds(lon, -180.0, 180.0)
                if (!hasInputError) {
                    ganLat = getDouble(lat)
                    ganLon = getDouble(lon)
                }
            }
            else -> {
                Toast.makeText(context, R.string.error, Toast.LENGTH_LONG).show()
                hasInputError = true
            }
        }
        return if (hasInputError) null else LatLng(ganLat, ganLon)
    }

    /**
     * Runs on each start, so the labels, the prefilled values and the decimal-form choice are
     * reset every time the dialog is shown.
     */
    override fun onStart() {
        super.onStart()
        dialogTitleTextView.text = context.getString(R.string.dialog_enter_coordinates_title)
        cancelTxtView.text = if (TextUtils.isEmpty(dialogNoOverride)) {
            context.getString(R.string.g_cancel_btn)
        } else {
            dialogNoOverride
        }

        doneButtonTxtView.text = if (TextUtils.isEmpty(dialogYesOverride)) {
            context.getString(R.string.g_done_btn)
        } else {
            dialogYesOverride
        }

        // Example: (54.6872, 25.2797) becomes N 54°41' plus formatted seconds and E 25°16' plus
        // formatted seconds, while the decimal fields get the values rounded to 6 places.
        if (initialCoordinates != null){
            val c = convert(initialCoordinates!!.latitude, initialCoordinates!!.longitude)
            dmsLatDeg.setText(c.latDegrees)
            dmsLatMin.setText(c.latMinutes)
            dmsLatS.setText(c.latSeconds)
            dmsLatAxe.setSelection(latitudeAxeAdapter.getPosition(c.latAxis))

            dmsLonDeg.setText(c.lonDegrees)
            dmsLonMin.setText(c.lonMinutes)
            dmsLonS.setText(c.lonSeconds)
            dmsLonAxe.setSelection(longitudeAxeAdapter.getPosition(c.lonAxis))

            lat.setText(round(initialCoordinates!!.latitude, 6).toString())
            lon.setText(round(initialCoordinates!!.longitude, 6).toString())
        }

        showLatLonInput()
    }

    companion object {

        /**
         * String.format here uses the default locale, unlike checkArgumentInRange, which fixes
         * Locale.US.
         */
        fun checkArgument(expression: Boolean, messageTemplate: String, vararg messageArgs: Any?) {
            if (!expression) {
                throw IllegalArgumentException(String.format(messageTemplate, *messageArgs))
            }
        }

        fun checkArgumentInRange(value: Double, lower: Double, upper: Double, valueName: String): Double {
            // The negated comparisons make NaN fail this first test, so NaN is reported as too
            // low.
            if (!(value >= lower)) {
                throw IllegalArgumentException(
                    String.format(Locale.US, "%s is out of range of [%f, %f] (too low)", valueName, lower, upper))
            }
            if (!(value <= upper)) {
                throw IllegalArgumentException(
                    String.format(Locale.US, "%s is out of range of [%f, %f] (too high)", valueName, lower, upper))
            }
            return value
        }

        /**
         * Formats a coordinate; outputType 0 gives degrees, 1 degrees:minutes,
         * 2 degrees:minutes:seconds, with the last part formatted by df.
         */
        fun convert(coord: Double, outputType: Int, df: DecimalFormat): String {
            // Both endpoints of ±180 are accepted, and any outputType other than 0, 1 or 2 throws.
            checkArgumentInRange(coord, -180.0, 180.0, "coordinate")
            checkArgument(outputType == 0 || outputType == 1 || outputType == 2, "%d is an unrecognized format", outputType)

            val output = StringBuilder()
            var temp = coord

            if (temp < 0) {
                temp = -temp
                output.append('-')
            }

            // Example: 25.2797 with type 2 gives floor 25, then 0.2797 × 60 = 16.782 gives floor
            // 16, then 0.782 × 60 = 46.92, producing "25:16:" followed by df.format(46.92). A
            // negative input gets a '-' prefix before these steps.
            if (outputType == 1 || outputType == 2) {
                var floor = Math.floor(temp).toInt()
                output.append(floor).append(':')
                temp -= floor.toDouble()
                temp *= 60.0
                if (outputType == 2) {
                    floor = Math.floor(temp).toInt()
                    output.append(floor).append(':')
                    temp -= floor.toDouble()
                    temp *= 60.0
                }
            }
            // With outputType 0 the whole value goes through df, and with outputType 1 the
            // remaining minutes do.
            output.append(df.format(temp))

            return output.toString()
        }

        fun getDouble(txt: EditText?): Double {
            try {
                return if (txt != null && !isEmpty(txt)) txt.text.toString().toDouble() else 0.0
            } catch (e: NumberFormatException) {
                if (txt != null) {
                    txt.error = txt.context?.getString(R.string.validation_error_not_number)
                }
                throw e
            }
        }
        fun isEmpty(etText: EditText): Boolean {
            // Trimming every char at or below a space makes whitespace-only input count as empty.
            return etText.text.toString().trim { it <= ' ' }.isEmpty()
        }
        /**
         * Rounds value to a particular number of decimal places.
         * If the value is NaN, 0.0 is returned.
         *
         * @throws IllegalArgumentException when places is negative
         */
        fun round(value: Double, places: Int): Double {
            require(places >= 0)
            // BigDecimal(value) takes the exact binary value before HALF_UP rounding; an infinite
            // value makes that constructor throw NumberFormatException. Example:
            // round(25.27974449, 6) gives 25.279744.
            return if (value.isNaN()) {
                0.0
            } else BigDecimal(value).setScale(places, RoundingMode.HALF_UP).toDouble()
        }
    }
}
