/*
 * Builds a fixed, ordered track of android.location.Location fixes at construction and hands them
 * out one at a time, going back to the first after the last. The init block calls
 * buildCoordinateSet once per recorded point, so list order is replay order, and getNext walks
 * that list through currentIndex. For timed playback, replayLoop runs on its own thread, and while
 * running is true it posts a getNext() result to listener on handler's thread every 500 ms. Before
 * starting replayLoop on a background thread, the caller sets handler and listener and sets
 * running to true; clearing running or interrupting that thread stops it.
 */
package lt.bratero.fieldnavigator.utils

import android.location.Location
import android.os.Handler

/**
 * Each instance owns its own list, index, flag, handler and listener, so two instances replay
 * independently of each other. Inside replayLoop every getNext call, and so every change to
 * currentIndex, happens on the handler's thread, not on the thread that runs the loop.
 */
class TestCoordinates {

    /**
     * Shared by all instances and readable without one, as TestCoordinates.PROVIDER_KEY.
     */
    companion object {
        /**
         * Every Location built by buildCoordinateSet carries this string as its provider, so
         * Location.getProvider() on any replayed fix returns exactly this constant.
         */
        const val PROVIDER_KEY = "TEST_PROVIDER_FUCK"
    }

    /**
     * Holds the track in insertion order, which is also replay order. getNext indexes into it
     * directly and reads its size on every call, so points appended later through
     * buildCoordinateSet join the loop after the recorded ones. The list is public and mutable; if
     * it were emptied, getNext would reset to index 0 and the lookup would throw
     * IndexOutOfBoundsException.
     */
    val coordinatesList: MutableList<Location> = mutableListOf<Location>()
    /**
     * Index of the Location that getNext returned most recently. It starts at -1, meaning nothing
     * has been handed out yet, and getNext maps that value to 0 so the first call returns the
     * first recorded point. Any value outside 0 to size - 2 also sends the next call back to 0.
     */
    var currentIndex = -1

    /**
     * Runs at construction, before any caller can reach getNext, so the list already holds all 402
     * points when the object is returned. Each call below appends one Location, so these calls fix
     * both the content and the playback order. At the 500 ms pace of replayLoop one full pass
     * takes 402 × 0.5 = 201 seconds before the track repeats.
     */
    init {
        // Recorded track, replayed in a loop by getNext()
        buildCoordinateSet(54.92068862915039, 23.95331573486328, speed = 0.0, bearing = 0.0, accuracy = 0.0)
        // Together with the call above and the one below, this repeats the same point with zero
        // speed, bearing and accuracy. The first three fixes of every pass therefore show no
        // movement, which under replayLoop is about 1.5 seconds at a standstill before the track
        // starts to move.
        buildCoordinateSet(54.92068862915039, 23.95331573486328, speed = 0.0, bearing = 0.0, accuracy = 0.0)
        buildCoordinateSet(54.92068862915039, 23.95331573486328, speed = 0.0, bearing = 0.0, accuracy = 0.0)
        // First moving point, with accuracy now 0.9 m. It lies about 14 m from the stationary
        // start: 0.000118 degrees of latitude is about 13 m, and 0.00008 degrees of longitude is
        // about 5 m at this latitude. The next few points flip between bearings of 21, 73, 270 and
        // 307 degrees while speed stays below about 1.2 m/s.
        buildCoordinateSet(54.920806884765625, 23.95339584350586, speed = 0.10803323, bearing = 21.31498, accuracy = 0.9)
        buildCoordinateSet(54.92081069946289, 23.953418731689453, speed = 0.05658884, bearing = 73.861755, accuracy = 0.9)
        buildCoordinateSet(54.92081069946289, 23.953397750854492, speed = 0.128611, bearing = 270.0, accuracy = 0.9)
        buildCoordinateSet(54.92082977294922, 23.953353881835938, speed = 0.92599916, bearing = 307.04727, accuracy = 0.9)
        buildCoordinateSet(54.92083740234375, 23.95334815979004, speed = 1.1060547, bearing = 336.63614, accuracy = 0.9)
        buildCoordinateSet(54.92082977294922, 23.9533634185791, speed = 1.0083102, bearing = 130.96043, accuracy = 0.9)
        buildCoordinateSet(54.920833587646484, 23.953357696533203, speed = 1.0957657, bearing = 319.1736, accuracy = 0.9)
        buildCoordinateSet(54.92082977294922, 23.953367233276367, speed = 1.2037989, bearing = 124.778435, accuracy = 0.9)
        // Accuracy drops to 0.8 m here and to 0.7 m two points later. From about here the bearing
        // settles mostly between 310 and 345 degrees, a north-westerly heading, and speed holds
        // near 1.1 to 1.5 m/s.
        buildCoordinateSet(54.920833587646484, 23.95336151123047, speed = 1.1369213, bearing = 319.1736, accuracy = 0.8)
        buildCoordinateSet(54.920841217041016, 23.953357696533203, speed = 1.1832211, bearing = 343.93396, accuracy = 0.8)
        buildCoordinateSet(54.92084884643555, 23.953351974487305, speed = 1.1986544, bearing = 336.63614, accuracy = 0.7)
        buildCoordinateSet(54.92085647583008, 23.953350067138672, speed = 1.2192322, bearing = 351.8059, accuracy = 0.7)
        buildCoordinateSet(54.920860290527344, 23.95334243774414, speed = 1.2603878, bearing = 310.96045, accuracy = 0.7)
        buildCoordinateSet(54.920867919921875, 23.953338623046875, speed = 1.1986544, bearing = 343.93396, accuracy = 0.7)
        buildCoordinateSet(54.92087173461914, 23.953332901000977, speed = 1.1986544, bearing = 319.17365, accuracy = 0.7)
        buildCoordinateSet(54.920875549316406, 23.953325271606445, speed = 1.1317768, bearing = 310.96048, accuracy = 0.7)
        buildCoordinateSet(54.92087936401367, 23.953319549560547, speed = 1.3375543, bearing = 319.17365, accuracy = 0.7)
        buildCoordinateSet(54.9208869934082, 23.953311920166016, speed = 1.3324099, bearing = 330.05865, accuracy = 0.7)
        buildCoordinateSet(54.92089080810547, 23.953304290771484, speed = 1.1986544, bearing = 310.96048, accuracy = 0.7)
        buildCoordinateSet(54.920894622802734, 23.953298568725586, speed = 1.3169765, bearing = 319.17368, accuracy = 0.7)
        buildCoordinateSet(54.9208984375, 23.953292846679688, speed = 1.3066877, bearing = 319.17368, accuracy = 0.7)
        buildCoordinateSet(54.920902252197266, 23.95328712463379, speed = 1.3066877, bearing = 319.17368, accuracy = 0.7)
        buildCoordinateSet(54.9209098815918, 23.953285217285156, speed = 1.404432, bearing = 351.80594, accuracy = 0.7)
        buildCoordinateSet(54.92091369628906, 23.953279495239258, speed = 1.5381875, bearing = 319.17368, accuracy = 0.7)
        buildCoordinateSet(54.92091751098633, 23.953271865844727, speed = 1.3889989, bearing = 310.9605, accuracy = 0.7)
        buildCoordinateSet(54.920921325683594, 23.953266143798828, speed = 1.1420656, bearing = 319.17368, accuracy = 0.7)
        // The longitude here is the same as on the point above and the latitude is lower, which
        // gives a bearing of exactly 180 degrees among neighbours near 319. The same pairing
        // recurs through the track: 270 where latitude repeats and longitude falls, 0 where
        // longitude repeats and latitude rises, and 89.99999 where latitude repeats and longitude
        // rises. These isolated jumps follow the coordinates.
        buildCoordinateSet(54.92091369628906, 23.953266143798828, speed = 0.96201026, bearing = 180.0, accuracy = 0.7)
        // The bearing matches the direction from the previous point to this one. Latitude rises by
        // 0.0000038 degrees and longitude falls by 0.0000057 degrees; scaling the longitude step
        // by cos(54.92°) ≈ 0.575 gives -0.0000033. atan2(-3.3, 3.8) is about -40.8°, which is
        // 319.2°, matching the stored 319.17368.
        buildCoordinateSet(54.92091751098633, 23.95326042175293, speed = 1.250099, bearing = 319.17368, accuracy = 0.7)
        buildCoordinateSet(54.920921325683594, 23.95325469970703, speed = 1.250099, bearing = 319.17368, accuracy = 0.7)
        buildCoordinateSet(54.92092514038086, 23.953248977661133, speed = 1.2912544, bearing = 319.17368, accuracy = 0.7)
        buildCoordinateSet(54.920928955078125, 23.953243255615234, speed = 1.0957657, bearing = 319.1737, accuracy = 0.7)
        buildCoordinateSet(54.92093276977539, 23.953237533569336, speed = 1.3375543, bearing = 319.1737, accuracy = 0.7)
        // Latitude repeats from the point above and longitude falls, so the bearing is exactly 270
        // degrees, the due-west case of the pairing described above.
        buildCoordinateSet(54.92093276977539, 23.953227996826172, speed = 1.3426988, bearing = 270.0, accuracy = 0.7)
        buildCoordinateSet(54.920936584472656, 23.953222274780273, speed = 0.8128215, bearing = 319.1737, accuracy = 0.7)
        // Speed dips to about 0.09 m/s for this one point while position and bearing keep changing
        // at the same rate as their neighbours. A reader of getSpeed sees a brief drop that has no
        // matching stop in the coordinates.
        buildCoordinateSet(54.92094039916992, 23.953216552734375, speed = 0.09259992, bearing = 319.1737, accuracy = 0.7)
        buildCoordinateSet(54.92094421386719, 23.953210830688477, speed = 1.121488, bearing = 319.1737, accuracy = 0.7)
        buildCoordinateSet(54.92094802856445, 23.953203201293945, speed = 1.111199, bearing = 310.9605, accuracy = 0.7)
        buildCoordinateSet(54.92095184326172, 23.953195571899414, speed = 1.111199, bearing = 310.9605, accuracy = 0.7)
        buildCoordinateSet(54.920955657958984, 23.953189849853516, speed = 1.3272655, bearing = 319.1737, accuracy = 0.7)
        buildCoordinateSet(54.92095947265625, 23.953182220458984, speed = 1.1317768, bearing = 310.9605, accuracy = 0.7)
        buildCoordinateSet(54.92096710205078, 23.953174591064453, speed = 0.9311436, bearing = 330.05872, accuracy = 0.7)
        buildCoordinateSet(54.92097091674805, 23.953166961669922, speed = 1.1780767, bearing = 310.96054, accuracy = 0.7)
        buildCoordinateSet(54.92097473144531, 23.953161239624023, speed = 1.2192322, bearing = 319.17374, accuracy = 0.7)
        buildCoordinateSet(54.92097854614258, 23.953155517578125, speed = 1.2295212, bearing = 319.17374, accuracy = 0.7)
        buildCoordinateSet(54.920982360839844, 23.953147888183594, speed = 1.4558765, bearing = 310.96054, accuracy = 0.7)
        buildCoordinateSet(54.920989990234375, 23.953140258789062, speed = 1.2809656, bearing = 330.05872, accuracy = 0.7)
        buildCoordinateSet(54.92099380493164, 23.953134536743164, speed = 1.3787099, bearing = 319.17374, accuracy = 0.7)
        buildCoordinateSet(54.920997619628906, 23.953128814697266, speed = 1.3426988, bearing = 319.17374, accuracy = 0.7)
        buildCoordinateSet(54.92100143432617, 23.953121185302734, speed = 1.1883656, bearing = 310.96057, accuracy = 0.7)
        buildCoordinateSet(54.92100524902344, 23.953109741210938, speed = 1.3169765, bearing = 300.05878, accuracy = 0.7)
        buildCoordinateSet(54.92101287841797, 23.953102111816406, speed = 1.2603878, bearing = 330.05872, accuracy = 0.7)
        buildCoordinateSet(54.921016693115234, 23.953094482421875, speed = 1.4198654, bearing = 310.96057, accuracy = 0.7)
        buildCoordinateSet(54.9210205078125, 23.953088760375977, speed = 1.1986544, bearing = 319.17377, accuracy = 0.7)
        buildCoordinateSet(54.9210205078125, 23.95307731628418, speed = 1.1883656, bearing = 270.0, accuracy = 0.7)
        buildCoordinateSet(54.92102813720703, 23.95307159423828, speed = 1.3735656, bearing = 336.63623, accuracy = 0.7)
        buildCoordinateSet(54.9210319519043, 23.95305824279785, speed = 1.1420656, bearing = 296.3835, accuracy = 0.7)
        buildCoordinateSet(54.92103576660156, 23.953052520751953, speed = 1.2089434, bearing = 319.17377, accuracy = 0.7)
        buildCoordinateSet(54.92103958129883, 23.953046798706055, speed = 1.2140877, bearing = 319.17377, accuracy = 0.7)
        buildCoordinateSet(54.921043395996094, 23.953039169311523, speed = 1.2295212, bearing = 310.96057, accuracy = 0.7)
        buildCoordinateSet(54.92104721069336, 23.953031539916992, speed = 1.3015432, bearing = 310.96057, accuracy = 0.7)
        buildCoordinateSet(54.92105484008789, 23.95302391052246, speed = 1.3581322, bearing = 330.05875, accuracy = 0.7)
        buildCoordinateSet(54.921058654785156, 23.953018188476562, speed = 1.0597546, bearing = 319.17377, accuracy = 0.7)
        buildCoordinateSet(54.92106246948242, 23.9530086517334, speed = 1.1523546, bearing = 304.7786, accuracy = 0.7)
        buildCoordinateSet(54.92106628417969, 23.9530029296875, speed = 1.1163435, bearing = 319.1738, accuracy = 0.7)
        buildCoordinateSet(54.92107009887695, 23.952993392944336, speed = 0.982588, bearing = 304.7786, accuracy = 0.7)
        buildCoordinateSet(54.92107391357422, 23.952987670898438, speed = 1.2243768, bearing = 319.1738, accuracy = 0.7)
        buildCoordinateSet(54.921077728271484, 23.952980041503906, speed = 1.1883656, bearing = 310.9606, accuracy = 0.7)
        buildCoordinateSet(54.92108154296875, 23.952974319458008, speed = 1.1317768, bearing = 319.1738, accuracy = 0.7)
        buildCoordinateSet(54.921085357666016, 23.95296859741211, speed = 1.2140877, bearing = 319.1738, accuracy = 0.8)
        buildCoordinateSet(54.92108917236328, 23.95296287536621, speed = 1.2192322, bearing = 319.1738, accuracy = 0.8)
        buildCoordinateSet(54.92109298706055, 23.952957153320312, speed = 1.1986544, bearing = 319.1738, accuracy = 0.8)
        buildCoordinateSet(54.92110061645508, 23.952951431274414, speed = 1.1729323, bearing = 336.63626, accuracy = 0.8)
        buildCoordinateSet(54.921104431152344, 23.952945709228516, speed = 1.1523546, bearing = 319.17383, accuracy = 0.8)
        buildCoordinateSet(54.92110824584961, 23.952939987182617, speed = 1.157499, bearing = 319.17383, accuracy = 0.8)
        buildCoordinateSet(54.921112060546875, 23.95293426513672, speed = 1.2243768, bearing = 319.17383, accuracy = 0.8)
        buildCoordinateSet(54.92111587524414, 23.95292854309082, speed = 1.2449545, bearing = 319.17383, accuracy = 0.8)
        buildCoordinateSet(54.921119689941406, 23.95292091369629, speed = 1.2089434, bearing = 310.96063, accuracy = 0.8)
        buildCoordinateSet(54.92112350463867, 23.95291519165039, speed = 1.2809656, bearing = 319.17383, accuracy = 0.8)
        buildCoordinateSet(54.92112731933594, 23.952909469604492, speed = 1.2912544, bearing = 319.17383, accuracy = 0.8)
        buildCoordinateSet(54.9211311340332, 23.952903747558594, speed = 1.3735656, bearing = 319.17383, accuracy = 0.8)
        buildCoordinateSet(54.92113494873047, 23.952898025512695, speed = 1.4455876, bearing = 319.17383, accuracy = 0.8)
        buildCoordinateSet(54.921138763427734, 23.952892303466797, speed = 1.3169765, bearing = 319.17383, accuracy = 0.8)
        // Accuracy moves between 0.7, 0.8 and 0.9 m over this leg and goes down to 0.6 m later in
        // the track, so the accuracy of replayed fixes varies from point to point.
        buildCoordinateSet(54.921146392822266, 23.952884674072266, speed = 1.250099, bearing = 330.0588, accuracy = 0.9)
        buildCoordinateSet(54.92115020751953, 23.952878952026367, speed = 1.3324099, bearing = 319.17386, accuracy = 0.9)
        buildCoordinateSet(54.9211540222168, 23.952871322631836, speed = 1.2809656, bearing = 310.96066, accuracy = 0.8)
        buildCoordinateSet(54.92115783691406, 23.952863693237305, speed = 1.2346656, bearing = 310.96066, accuracy = 0.8)
        buildCoordinateSet(54.92116165161133, 23.952857971191406, speed = 1.1832211, bearing = 319.17386, accuracy = 0.8)
        buildCoordinateSet(54.921165466308594, 23.952852249145508, speed = 1.2346656, bearing = 319.17386, accuracy = 0.8)
        buildCoordinateSet(54.92116928100586, 23.95284652709961, speed = 1.2243768, bearing = 319.17386, accuracy = 0.8)
        buildCoordinateSet(54.921173095703125, 23.952836990356445, speed = 1.2243768, bearing = 304.77866, accuracy = 0.9)
        buildCoordinateSet(54.92117691040039, 23.952831268310547, speed = 1.1986544, bearing = 319.17386, accuracy = 0.8)
        buildCoordinateSet(54.921180725097656, 23.952823638916016, speed = 1.3015432, bearing = 310.9607, accuracy = 0.8)
        buildCoordinateSet(54.92118453979492, 23.952817916870117, speed = 1.3529878, bearing = 319.1739, accuracy = 0.8)
        buildCoordinateSet(54.92118835449219, 23.95281219482422, speed = 1.4095765, bearing = 319.1739, accuracy = 0.8)
        buildCoordinateSet(54.92119216918945, 23.952804565429688, speed = 1.4661653, bearing = 310.9607, accuracy = 0.8)
        buildCoordinateSet(54.92119598388672, 23.952796936035156, speed = 1.4095765, bearing = 310.9607, accuracy = 0.8)
        buildCoordinateSet(54.92120361328125, 23.952787399291992, speed = 1.0854768, bearing = 324.24698, accuracy = 0.8)
        buildCoordinateSet(54.921207427978516, 23.952781677246094, speed = 1.2706767, bearing = 319.1739, accuracy = 0.9)
        buildCoordinateSet(54.92121505737305, 23.952777862548828, speed = 1.3169765, bearing = 343.93408, accuracy = 0.9)
        buildCoordinateSet(54.92121887207031, 23.95277214050293, speed = 1.2037989, bearing = 319.1739, accuracy = 0.9)
        buildCoordinateSet(54.92122268676758, 23.95276641845703, speed = 1.322121, bearing = 319.1739, accuracy = 0.9)
        buildCoordinateSet(54.921226501464844, 23.9527587890625, speed = 1.322121, bearing = 310.96072, accuracy = 0.9)
        buildCoordinateSet(54.921234130859375, 23.95275115966797, speed = 1.3324099, bearing = 330.05887, accuracy = 0.9)
        buildCoordinateSet(54.92123794555664, 23.95274543762207, speed = 1.4250098, bearing = 319.17392, accuracy = 0.9)
        buildCoordinateSet(54.921241760253906, 23.952739715576172, speed = 1.4095765, bearing = 319.17392, accuracy = 0.9)
        buildCoordinateSet(54.92124557495117, 23.952733993530273, speed = 1.2398101, bearing = 319.17392, accuracy = 0.9)
        buildCoordinateSet(54.9212532043457, 23.952726364135742, speed = 1.4250098, bearing = 330.05887, accuracy = 0.9)
        buildCoordinateSet(54.92125701904297, 23.952720642089844, speed = 1.2552434, bearing = 319.17392, accuracy = 0.9)
        buildCoordinateSet(54.921260833740234, 23.952713012695312, speed = 1.3684211, bearing = 310.96075, accuracy = 0.9)
        // Speed falls to about 0.77 m/s here and to a few centimetres per second over the next
        // four points. Their bearings swing between 35 and 90 degrees before the track returns
        // briefly to a north-westerly bearing.
        buildCoordinateSet(54.9212646484375, 23.952707290649414, speed = 0.7665216, bearing = 319.17392, accuracy = 0.9)
        buildCoordinateSet(54.92127227783203, 23.952716827392578, speed = 0.020577759, bearing = 35.752975, accuracy = 0.8)
        buildCoordinateSet(54.9212760925293, 23.952722549438477, speed = 0.03086664, bearing = 40.82606, accuracy = 0.8)
        buildCoordinateSet(54.92127990722656, 23.952733993530273, speed = 0.020577759, bearing = 59.941036, accuracy = 0.8)
        // Latitude repeats from the point above and longitude rises, so the bearing is 89.99999
        // degrees, the due-east case.
        buildCoordinateSet(54.92127990722656, 23.95274543762207, speed = 0.0514444, bearing = 89.99999, accuracy = 0.8)
        buildCoordinateSet(54.92128372192383, 23.95275115966797, speed = 0.63791054, bearing = 40.826057, accuracy = 0.8)
        buildCoordinateSet(54.921287536621094, 23.95274543762207, speed = 0.9774436, bearing = 319.17395, accuracy = 0.8)
        buildCoordinateSet(54.92129135131836, 23.952739715576172, speed = 1.121488, bearing = 319.17395, accuracy = 0.8)
        buildCoordinateSet(54.921295166015625, 23.95273208618164, speed = 1.2192322, bearing = 310.96075, accuracy = 0.8)
        buildCoordinateSet(54.921302795410156, 23.95272445678711, speed = 1.0391768, bearing = 330.0589, accuracy = 0.7)
        buildCoordinateSet(54.92130661010742, 23.952714920043945, speed = 1.0391768, bearing = 304.77875, accuracy = 0.7)
        buildCoordinateSet(54.92131042480469, 23.952707290649414, speed = 1.1626434, bearing = 310.9608, accuracy = 0.7)
        buildCoordinateSet(54.92131423950195, 23.952699661254883, speed = 1.2243768, bearing = 310.9608, accuracy = 0.7)
        buildCoordinateSet(54.92131805419922, 23.95269203186035, speed = 0.9774436, bearing = 310.9608, accuracy = 0.7)
        buildCoordinateSet(54.92132568359375, 23.952686309814453, speed = 0.87969923, bearing = 336.63638, accuracy = 0.7)
        // A second near-stop: three points with speeds below 0.05 m/s and bearings near 220.8
        // degrees. The point after them moves on at about 0.86 m/s with bearing 0, because its
        // longitude repeats and its latitude rises, and from there the track turns north-east.
        buildCoordinateSet(54.921321868896484, 23.952680587768555, speed = 0.041155517, bearing = 220.82603, accuracy = 0.7)
        buildCoordinateSet(54.92131805419922, 23.952674865722656, speed = 0.0257222, bearing = 220.82603, accuracy = 0.7)
        buildCoordinateSet(54.92131423950195, 23.952669143676758, speed = 0.0051444396, bearing = 220.82605, accuracy = 0.7)
        buildCoordinateSet(54.921321868896484, 23.952669143676758, speed = 0.85912144, bearing = 0.0, accuracy = 0.7)
        // Start of a leg heading mostly north-east, with bearings of about 35 to 64 degrees and
        // speeds near 1.3 to 1.5 m/s. A short run of points a little further on bends through 0 to
        // the north-west and back before the bearings settle again into the 40 to 64 degree range.
        buildCoordinateSet(54.921329498291016, 23.952678680419922, speed = 1.3581322, bearing = 35.752937, accuracy = 0.7)
        buildCoordinateSet(54.92133712768555, 23.95269012451172, speed = 1.4918877, bearing = 40.82602, accuracy = 0.7)
        buildCoordinateSet(54.92134094238281, 23.95269775390625, speed = 1.4764543, bearing = 49.039204, accuracy = 0.7)
        buildCoordinateSet(54.92134475708008, 23.95270538330078, speed = 1.4815987, bearing = 49.0392, accuracy = 0.7)
        buildCoordinateSet(54.921348571777344, 23.952713012695312, speed = 1.543332, bearing = 49.039196, accuracy = 0.7)
        buildCoordinateSet(54.92135238647461, 23.95271873474121, speed = 1.4352987, bearing = 40.826008, accuracy = 0.7)
        buildCoordinateSet(54.921356201171875, 23.952728271484375, speed = 1.3426988, bearing = 55.22121, accuracy = 0.7)
        buildCoordinateSet(54.92136001586914, 23.952735900878906, speed = 1.3889989, bearing = 49.039192, accuracy = 0.7)
        buildCoordinateSet(54.921363830566406, 23.95274543762207, speed = 1.2758211, bearing = 55.221207, accuracy = 0.7)
        buildCoordinateSet(54.92137145996094, 23.952754974365234, speed = 1.3066877, bearing = 35.752907, accuracy = 0.7)
        buildCoordinateSet(54.92137908935547, 23.9527645111084, speed = 1.250099, bearing = 35.752903, accuracy = 0.7)
        buildCoordinateSet(54.921382904052734, 23.952770233154297, speed = 1.2912544, bearing = 40.82599, accuracy = 0.7)
        buildCoordinateSet(54.921390533447266, 23.952774047851562, speed = 1.0700434, bearing = 16.065845, accuracy = 0.7)
        // Longitude repeats from the point above and latitude rises, so the bearing here is
        // exactly 0 degrees.
        buildCoordinateSet(54.9213981628418, 23.952774047851562, speed = 1.1986544, bearing = 0.0, accuracy = 0.7)
        buildCoordinateSet(54.92140579223633, 23.952775955200195, speed = 1.3426988, bearing = 8.193965, accuracy = 0.7)
        buildCoordinateSet(54.92141342163086, 23.95277214050293, speed = 1.414721, bearing = 343.93417, accuracy = 0.7)
        buildCoordinateSet(54.92142105102539, 23.952770233154297, speed = 1.404432, bearing = 351.80603, accuracy = 0.7)
        buildCoordinateSet(54.921424865722656, 23.9527645111084, speed = 1.3375543, bearing = 319.17404, accuracy = 0.7)
        buildCoordinateSet(54.92143249511719, 23.952760696411133, speed = 1.461021, bearing = 343.93417, accuracy = 0.7)
        buildCoordinateSet(54.92144012451172, 23.952754974365234, speed = 1.3066877, bearing = 336.63644, accuracy = 0.7)
        buildCoordinateSet(54.921443939208984, 23.952749252319336, speed = 1.4198654, bearing = 319.17407, accuracy = 0.7)
        buildCoordinateSet(54.921451568603516, 23.952743530273438, speed = 1.3632766, bearing = 336.63644, accuracy = 0.7)
        buildCoordinateSet(54.92145538330078, 23.95273780822754, speed = 1.2861099, bearing = 319.17407, accuracy = 0.7)
        buildCoordinateSet(54.92146301269531, 23.95273208618164, speed = 1.3375543, bearing = 336.63644, accuracy = 0.7)
        buildCoordinateSet(54.921470642089844, 23.952728271484375, speed = 1.3066877, bearing = 343.93417, accuracy = 0.7)
        buildCoordinateSet(54.921478271484375, 23.952730178833008, speed = 1.0803323, bearing = 8.193951, accuracy = 0.7)
        buildCoordinateSet(54.92148208618164, 23.95273780822754, speed = 1.0751879, bearing = 49.0391, accuracy = 0.7)
        buildCoordinateSet(54.921485900878906, 23.952743530273438, speed = 1.2861099, bearing = 40.825912, accuracy = 0.7)
        buildCoordinateSet(54.92148971557617, 23.9527530670166, speed = 1.4198654, bearing = 55.22112, accuracy = 0.7)
        buildCoordinateSet(54.92149353027344, 23.9527587890625, speed = 1.250099, bearing = 40.82591, accuracy = 0.7)
        buildCoordinateSet(54.9214973449707, 23.95276641845703, speed = 1.2655323, bearing = 49.039093, accuracy = 0.7)
        buildCoordinateSet(54.92150115966797, 23.952775955200195, speed = 1.2861099, bearing = 55.22111, accuracy = 0.7)
        buildCoordinateSet(54.921504974365234, 23.952789306640625, speed = 1.3015432, bearing = 63.616226, accuracy = 0.7)
        buildCoordinateSet(54.9215087890625, 23.95279884338379, speed = 1.3478432, bearing = 55.22111, accuracy = 0.7)
        buildCoordinateSet(54.921512603759766, 23.95280647277832, speed = 1.2552434, bearing = 49.03908, accuracy = 0.7)
        buildCoordinateSet(54.92151641845703, 23.952817916870117, speed = 1.2963989, bearing = 59.940887, accuracy = 0.7)
        buildCoordinateSet(54.9215202331543, 23.95282745361328, speed = 1.3838544, bearing = 55.2211, accuracy = 0.6)
        // The due-east bearing 89.99999 appears here and at several later points. Each time, the
        // point shares its latitude with the one before it, for example 54.9215202331543 on this
        // point and the one above.
        buildCoordinateSet(54.9215202331543, 23.952836990356445, speed = 1.3169765, bearing = 89.99999, accuracy = 0.7)
        buildCoordinateSet(54.92152404785156, 23.952844619750977, speed = 1.3632766, bearing = 49.039074, accuracy = 0.7)
        buildCoordinateSet(54.92152786254883, 23.952850341796875, speed = 1.4250098, bearing = 40.825886, accuracy = 0.7)
        buildCoordinateSet(54.921531677246094, 23.952856063842773, speed = 1.3169765, bearing = 40.825882, accuracy = 0.7)
        buildCoordinateSet(54.92153549194336, 23.952869415283203, speed = 1.2963989, bearing = 63.61621, accuracy = 0.7)
        buildCoordinateSet(54.921539306640625, 23.952877044677734, speed = 1.2706767, bearing = 49.039062, accuracy = 0.7)
        buildCoordinateSet(54.92154312133789, 23.952884674072266, speed = 1.3066877, bearing = 49.039062, accuracy = 0.7)
        buildCoordinateSet(54.921546936035156, 23.952892303466797, speed = 1.2295212, bearing = 49.03906, accuracy = 0.7)
        buildCoordinateSet(54.92155075073242, 23.952899932861328, speed = 1.3889989, bearing = 49.039055, accuracy = 0.7)
        buildCoordinateSet(54.92155838012695, 23.952911376953125, speed = 1.3838544, bearing = 40.82586, accuracy = 0.7)
        buildCoordinateSet(54.92156219482422, 23.95292091369629, speed = 1.3324099, bearing = 55.221073, accuracy = 0.7)
        buildCoordinateSet(54.921566009521484, 23.95292854309082, speed = 1.3015432, bearing = 49.039043, accuracy = 0.7)
        buildCoordinateSet(54.92156982421875, 23.952939987182617, speed = 1.2861099, bearing = 59.940853, accuracy = 0.7)
        buildCoordinateSet(54.921573638916016, 23.95294761657715, speed = 1.2603878, bearing = 49.039036, accuracy = 0.7)
        buildCoordinateSet(54.92157745361328, 23.952953338623047, speed = 1.322121, bearing = 40.82585, accuracy = 0.7)
        buildCoordinateSet(54.92158126831055, 23.952960968017578, speed = 1.2603878, bearing = 49.039032, accuracy = 0.7)
        buildCoordinateSet(54.92158508300781, 23.952970504760742, speed = 1.250099, bearing = 55.221058, accuracy = 0.7)
        buildCoordinateSet(54.92158889770508, 23.95297622680664, speed = 1.2963989, bearing = 40.82584, accuracy = 0.7)
        buildCoordinateSet(54.92158889770508, 23.952985763549805, speed = 1.3889989, bearing = 89.99999, accuracy = 0.7)
        buildCoordinateSet(54.92159652709961, 23.95299530029297, speed = 1.3632766, bearing = 35.752754, accuracy = 0.7)
        buildCoordinateSet(54.921600341796875, 23.953001022338867, speed = 1.3272655, bearing = 40.825832, accuracy = 0.7)
        buildCoordinateSet(54.92160415649414, 23.95301055908203, speed = 1.3787099, bearing = 55.221046, accuracy = 0.7)
        buildCoordinateSet(54.921607971191406, 23.95302391052246, speed = 1.2603878, bearing = 63.61617, accuracy = 0.7)
        buildCoordinateSet(54.92161178588867, 23.953031539916992, speed = 1.2603878, bearing = 49.039013, accuracy = 0.7)
        buildCoordinateSet(54.92161560058594, 23.95304298400879, speed = 1.2449545, bearing = 59.940826, accuracy = 0.7)
        buildCoordinateSet(54.92161560058594, 23.953052520751953, speed = 1.2706767, bearing = 89.99999, accuracy = 0.7)
        buildCoordinateSet(54.9216194152832, 23.95305824279785, speed = 1.3426988, bearing = 40.82582, accuracy = 0.7)
        buildCoordinateSet(54.9216194152832, 23.953067779541016, speed = 1.2346656, bearing = 89.99999, accuracy = 0.7)
        buildCoordinateSet(54.92162322998047, 23.953079223632812, speed = 1.3889989, bearing = 59.94082, accuracy = 0.7)
        buildCoordinateSet(54.921627044677734, 23.953086853027344, speed = 1.2295212, bearing = 49.038998, accuracy = 0.7)
        buildCoordinateSet(54.921630859375, 23.95309829711914, speed = 1.3324099, bearing = 59.94082, accuracy = 0.7)
        buildCoordinateSet(54.921634674072266, 23.953105926513672, speed = 1.3375543, bearing = 49.038998, accuracy = 0.7)
        buildCoordinateSet(54.921634674072266, 23.953115463256836, speed = 1.2706767, bearing = 89.99999, accuracy = 0.7)
        buildCoordinateSet(54.92163848876953, 23.953121185302734, speed = 1.1729323, bearing = 40.825806, accuracy = 0.7)
        buildCoordinateSet(54.9216423034668, 23.953126907348633, speed = 1.2398101, bearing = 40.8258, accuracy = 0.7)
        buildCoordinateSet(54.92164611816406, 23.95313835144043, speed = 1.3169765, bearing = 59.940804, accuracy = 0.7)
        buildCoordinateSet(54.92164993286133, 23.953144073486328, speed = 1.3684211, bearing = 40.825798, accuracy = 0.7)
        buildCoordinateSet(54.921653747558594, 23.95315170288086, speed = 1.3272655, bearing = 49.038982, accuracy = 0.7)
        buildCoordinateSet(54.92165756225586, 23.95316505432129, speed = 1.3941432, bearing = 63.616142, accuracy = 0.7)
        buildCoordinateSet(54.921661376953125, 23.95317268371582, speed = 1.4250098, bearing = 49.038975, accuracy = 0.7)
        buildCoordinateSet(54.92166519165039, 23.95317840576172, speed = 1.3838544, bearing = 40.825787, accuracy = 0.7)
        buildCoordinateSet(54.92166519165039, 23.953187942504883, speed = 1.5381875, bearing = 89.99999, accuracy = 0.7)
        buildCoordinateSet(54.921669006347656, 23.95319366455078, speed = 1.3684211, bearing = 40.825787, accuracy = 0.7)
        buildCoordinateSet(54.92167282104492, 23.95319938659668, speed = 1.3992877, bearing = 40.825783, accuracy = 0.7)
        buildCoordinateSet(54.92167282104492, 23.953208923339844, speed = 1.3941432, bearing = 89.99999, accuracy = 0.7)
        buildCoordinateSet(54.92167663574219, 23.953216552734375, speed = 1.3066877, bearing = 49.038967, accuracy = 0.7)
        buildCoordinateSet(54.92168045043945, 23.953224182128906, speed = 1.19351, bearing = 49.038963, accuracy = 0.7)
        buildCoordinateSet(54.92168426513672, 23.953231811523438, speed = 1.2037989, bearing = 49.038963, accuracy = 0.7)
        buildCoordinateSet(54.921688079833984, 23.953237533569336, speed = 1.1986544, bearing = 40.82577, accuracy = 0.7)
        buildCoordinateSet(54.92169189453125, 23.953248977661133, speed = 1.3889989, bearing = 59.940777, accuracy = 0.7)
        buildCoordinateSet(54.921695709228516, 23.953258514404297, speed = 1.2037989, bearing = 55.22098, accuracy = 0.7)
        buildCoordinateSet(54.921695709228516, 23.95326805114746, speed = 1.2603878, bearing = 89.99999, accuracy = 0.7)
        buildCoordinateSet(54.92169952392578, 23.953279495239258, speed = 1.2192322, bearing = 59.940777, accuracy = 0.7)
        // Latitude falls here for the first time in this leg while longitude keeps rising, so the
        // bearing turns to 120 degrees, then passes through 90 degrees to about 139 degrees. This
        // starts a south-easterly leg.
        buildCoordinateSet(54.921695709228516, 23.953290939331055, speed = 1.2912544, bearing = 120.05922, accuracy = 0.7)
        buildCoordinateSet(54.921695709228516, 23.95330047607422, speed = 1.3684211, bearing = 89.99999, accuracy = 0.7)
        // From here the bearing holds mostly at about 139 degrees, with some points at 130, 150,
        // 156 or 164 degrees where one of the two coordinate steps is larger than usual.
        buildCoordinateSet(54.921688079833984, 23.953311920166016, speed = 1.3581322, bearing = 139.17422, accuracy = 0.7)
        buildCoordinateSet(54.92168426513672, 23.953319549560547, speed = 1.2655323, bearing = 130.96103, accuracy = 0.7)
        buildCoordinateSet(54.92168045043945, 23.953325271606445, speed = 1.3426988, bearing = 139.17421, accuracy = 0.7)
        buildCoordinateSet(54.92167663574219, 23.953330993652344, speed = 1.2861099, bearing = 139.17421, accuracy = 0.7)
        buildCoordinateSet(54.92167282104492, 23.953336715698242, speed = 1.3375543, bearing = 139.17421, accuracy = 0.7)
        buildCoordinateSet(54.921669006347656, 23.95334243774414, speed = 1.250099, bearing = 139.17421, accuracy = 0.7)
        buildCoordinateSet(54.92166519165039, 23.95334815979004, speed = 1.3324099, bearing = 139.17421, accuracy = 0.7)
        buildCoordinateSet(54.92165756225586, 23.953353881835938, speed = 1.157499, bearing = 156.63655, accuracy = 0.7)
        buildCoordinateSet(54.921653747558594, 23.953359603881836, speed = 1.2758211, bearing = 139.17421, accuracy = 0.7)
        buildCoordinateSet(54.92164993286133, 23.953365325927734, speed = 1.4301543, bearing = 139.17421, accuracy = 0.7)
        buildCoordinateSet(54.92164611816406, 23.953371047973633, speed = 1.3169765, bearing = 139.17421, accuracy = 0.7)
        buildCoordinateSet(54.92163848876953, 23.953378677368164, speed = 1.4301543, bearing = 150.05911, accuracy = 0.7)
        buildCoordinateSet(54.921630859375, 23.953384399414062, speed = 1.3324099, bearing = 156.63654, accuracy = 0.7)
        buildCoordinateSet(54.921627044677734, 23.95339012145996, speed = 1.2398101, bearing = 139.1742, accuracy = 0.7)
        buildCoordinateSet(54.92162322998047, 23.95339584350586, speed = 1.19351, bearing = 139.17418, accuracy = 0.7)
        buildCoordinateSet(54.9216194152832, 23.953401565551758, speed = 1.4815987, bearing = 139.17418, accuracy = 0.7)
        buildCoordinateSet(54.92161560058594, 23.953407287597656, speed = 1.2243768, bearing = 139.17418, accuracy = 0.7)
        buildCoordinateSet(54.92161178588867, 23.953414916992188, speed = 1.250099, bearing = 130.96098, accuracy = 0.7)
        buildCoordinateSet(54.921607971191406, 23.953420639038086, speed = 1.2140877, bearing = 139.17418, accuracy = 0.7)
        buildCoordinateSet(54.92160415649414, 23.953426361083984, speed = 1.2963989, bearing = 139.17416, accuracy = 0.7)
        buildCoordinateSet(54.92159652709961, 23.953432083129883, speed = 1.1523546, bearing = 156.63652, accuracy = 0.7)
        buildCoordinateSet(54.921592712402344, 23.953439712524414, speed = 1.4918877, bearing = 130.96097, accuracy = 0.7)
        buildCoordinateSet(54.92158889770508, 23.953447341918945, speed = 1.19351, bearing = 130.96097, accuracy = 0.7)
        buildCoordinateSet(54.92158508300781, 23.953453063964844, speed = 1.1060547, bearing = 139.17416, accuracy = 0.7)
        buildCoordinateSet(54.92157745361328, 23.95345687866211, speed = 1.414721, bearing = 163.93422, accuracy = 0.7)
        buildCoordinateSet(54.921573638916016, 23.953462600708008, speed = 1.2192322, bearing = 139.17415, accuracy = 0.7)
        buildCoordinateSet(54.921566009521484, 23.953468322753906, speed = 1.250099, bearing = 156.6365, accuracy = 0.7)
        buildCoordinateSet(54.92156219482422, 23.953474044799805, speed = 1.2037989, bearing = 139.17413, accuracy = 0.7)
        buildCoordinateSet(54.92155456542969, 23.95347785949707, speed = 1.0803323, bearing = 163.9342, accuracy = 0.7)
        // The bearings pass 171 and 188 degrees here as the track curves from south-east to
        // south-west. The leg that follows keeps mostly to 196 to 230 degrees.
        buildCoordinateSet(54.921546936035156, 23.953479766845703, speed = 1.2861099, bearing = 171.80606, accuracy = 0.7)
        buildCoordinateSet(54.921539306640625, 23.95347785949707, speed = 1.2243768, bearing = 188.19394, accuracy = 0.7)
        buildCoordinateSet(54.921531677246094, 23.953472137451172, speed = 1.2192322, bearing = 203.36351, accuracy = 0.7)
        buildCoordinateSet(54.92152404785156, 23.95346450805664, speed = 1.3324099, bearing = 209.94096, accuracy = 0.7)
        buildCoordinateSet(54.9215202331543, 23.953458786010742, speed = 1.0906212, bearing = 220.8259, accuracy = 0.7)
        // From here accuracy is mostly 0.6 m, the lowest value in the track, until the final
        // stretch goes back to 0.7 m.
        buildCoordinateSet(54.92151641845703, 23.953453063964844, speed = 1.1780767, bearing = 220.8259, accuracy = 0.6)
        buildCoordinateSet(54.9215087890625, 23.953447341918945, speed = 1.2809656, bearing = 203.36351, accuracy = 0.6)
        buildCoordinateSet(54.921504974365234, 23.953441619873047, speed = 1.3015432, bearing = 220.82591, accuracy = 0.6)
        buildCoordinateSet(54.9214973449707, 23.95343589782715, speed = 1.404432, bearing = 203.36353, accuracy = 0.6)
        buildCoordinateSet(54.92149353027344, 23.953428268432617, speed = 1.3426988, bearing = 229.0391, accuracy = 0.6)
        buildCoordinateSet(54.92148971557617, 23.95342254638672, speed = 1.2552434, bearing = 220.82591, accuracy = 0.6)
        buildCoordinateSet(54.92148208618164, 23.953418731689453, speed = 1.2861099, bearing = 196.06581, accuracy = 0.6)
        buildCoordinateSet(54.921478271484375, 23.953413009643555, speed = 1.2963989, bearing = 220.82593, accuracy = 0.6)
        buildCoordinateSet(54.92147445678711, 23.953407287597656, speed = 1.2037989, bearing = 220.82593, accuracy = 0.6)
        buildCoordinateSet(54.921470642089844, 23.953399658203125, speed = 1.3889989, bearing = 229.03911, accuracy = 0.6)
        // Speed drops to about 0.79 m/s for one point, and to 0.59 m/s two points later, without
        // any change in the regular coordinate steps.
        buildCoordinateSet(54.92146682739258, 23.953393936157227, speed = 0.7870993, bearing = 220.82593, accuracy = 0.6)
        buildCoordinateSet(54.92145919799805, 23.953386306762695, speed = 1.2346656, bearing = 209.94101, accuracy = 0.6)
        buildCoordinateSet(54.92145538330078, 23.953378677368164, speed = 0.59161055, bearing = 229.03912, accuracy = 0.6)
        buildCoordinateSet(54.921451568603516, 23.953372955322266, speed = 0.9928769, bearing = 220.82593, accuracy = 0.6)
        buildCoordinateSet(54.921443939208984, 23.953369140625, speed = 1.157499, bearing = 196.06583, accuracy = 0.6)
        buildCoordinateSet(54.92144012451172, 23.9533634185791, speed = 1.2912544, bearing = 220.82594, accuracy = 0.6)
        buildCoordinateSet(54.92143630981445, 23.953357696533203, speed = 1.0134547, bearing = 220.82594, accuracy = 0.6)
        buildCoordinateSet(54.92143249511719, 23.95334815979004, speed = 1.0906212, bearing = 235.22116, accuracy = 0.6)
        buildCoordinateSet(54.92142868041992, 23.953336715698242, speed = 1.2706767, bearing = 239.94095, accuracy = 0.6)
        buildCoordinateSet(54.921424865722656, 23.953330993652344, speed = 1.2398101, bearing = 220.82596, accuracy = 0.6)
        buildCoordinateSet(54.921417236328125, 23.953323364257812, speed = 1.0803323, bearing = 209.94101, accuracy = 0.6)
        buildCoordinateSet(54.92141342163086, 23.953317642211914, speed = 0.853977, bearing = 220.82596, accuracy = 0.6)
        buildCoordinateSet(54.92140579223633, 23.953310012817383, speed = 1.3632766, bearing = 209.94102, accuracy = 0.6)
        buildCoordinateSet(54.9213981628418, 23.95330047607422, speed = 1.322121, bearing = 215.7529, accuracy = 0.6)
        buildCoordinateSet(54.921390533447266, 23.953296661376953, speed = 1.157499, bearing = 196.06584, accuracy = 0.6)
        buildCoordinateSet(54.92138671875, 23.953289031982422, speed = 1.0803323, bearing = 229.03917, accuracy = 0.6)
        buildCoordinateSet(54.921382904052734, 23.953283309936523, speed = 1.1317768, bearing = 220.82599, accuracy = 0.6)
        buildCoordinateSet(54.92137908935547, 23.953277587890625, speed = 1.2037989, bearing = 220.82599, accuracy = 0.6)
        buildCoordinateSet(54.92137145996094, 23.953266143798828, speed = 1.2192322, bearing = 220.826, accuracy = 0.6)
        buildCoordinateSet(54.921363830566406, 23.953262329101562, speed = 1.19351, bearing = 196.06586, accuracy = 0.6)
        buildCoordinateSet(54.92136001586914, 23.95325469970703, speed = 1.250099, bearing = 229.0392, accuracy = 0.6)
        buildCoordinateSet(54.921356201171875, 23.9532470703125, speed = 1.2706767, bearing = 229.0392, accuracy = 0.6)
        buildCoordinateSet(54.921348571777344, 23.953243255615234, speed = 1.2398101, bearing = 196.06586, accuracy = 0.6)
        buildCoordinateSet(54.92134475708008, 23.953237533569336, speed = 1.4250098, bearing = 220.82602, accuracy = 0.6)
        buildCoordinateSet(54.92134094238281, 23.953231811523438, speed = 1.3375543, bearing = 220.82602, accuracy = 0.6)
        buildCoordinateSet(54.92133712768555, 23.95322608947754, speed = 1.2346656, bearing = 220.82602, accuracy = 0.6)
        buildCoordinateSet(54.92133331298828, 23.95322036743164, speed = 1.5227542, bearing = 220.82603, accuracy = 0.6)
        buildCoordinateSet(54.921329498291016, 23.953214645385742, speed = 1.2346656, bearing = 220.82603, accuracy = 0.6)
        buildCoordinateSet(54.92132568359375, 23.95320701599121, speed = 1.2089434, bearing = 229.03923, accuracy = 0.6)
        buildCoordinateSet(54.921321868896484, 23.953201293945312, speed = 1.3529878, bearing = 220.82603, accuracy = 0.6)
        buildCoordinateSet(54.92131805419922, 23.953195571899414, speed = 1.3015432, bearing = 220.82603, accuracy = 0.6)
        // Longitude repeats from the point above, which produces another exact 180-degree bearing
        // inside the south-westerly leg.
        buildCoordinateSet(54.92131042480469, 23.953195571899414, speed = 1.2861099, bearing = 180.0, accuracy = 0.6)
        buildCoordinateSet(54.92130661010742, 23.953187942504883, speed = 1.3992877, bearing = 229.03923, accuracy = 0.6)
        buildCoordinateSet(54.921302795410156, 23.95318031311035, speed = 1.3324099, bearing = 229.03923, accuracy = 0.6)
        buildCoordinateSet(54.92129898071289, 23.953174591064453, speed = 1.4198654, bearing = 220.82605, accuracy = 0.6)
        buildCoordinateSet(54.921295166015625, 23.953166961669922, speed = 1.3324099, bearing = 229.03923, accuracy = 0.6)
        buildCoordinateSet(54.921287536621094, 23.95315933227539, speed = 1.2140877, bearing = 209.9411, accuracy = 0.6)
        buildCoordinateSet(54.92127990722656, 23.95315170288086, speed = 1.5021765, bearing = 209.94112, accuracy = 0.6)
        buildCoordinateSet(54.9212760925293, 23.95313835144043, speed = 1.4867432, bearing = 243.61636, accuracy = 0.6)
        buildCoordinateSet(54.92127227783203, 23.95313262939453, speed = 1.2655323, bearing = 220.82607, accuracy = 0.6)
        buildCoordinateSet(54.9212646484375, 23.953125, speed = 1.4250098, bearing = 209.94112, accuracy = 0.6)
        buildCoordinateSet(54.92125701904297, 23.9531192779541, speed = 1.1883656, bearing = 203.36365, accuracy = 0.6)
        // This longitude also appears on the point above and the one below. This point and the
        // next both get a bearing of exactly 180 degrees. From here the track runs roughly south,
        // at about 156 to 196 degrees, before it returns to the 139-degree south-easterly heading.
        buildCoordinateSet(54.92124938964844, 23.9531192779541, speed = 1.461021, bearing = 180.0, accuracy = 0.6)
        buildCoordinateSet(54.921241760253906, 23.9531192779541, speed = 1.2295212, bearing = 180.0, accuracy = 0.6)
        buildCoordinateSet(54.921234130859375, 23.953125, speed = 1.5124654, bearing = 156.63634, accuracy = 0.6)
        buildCoordinateSet(54.921226501464844, 23.953126907348633, speed = 1.2140877, bearing = 171.806, accuracy = 0.6)
        buildCoordinateSet(54.92121887207031, 23.953123092651367, speed = 1.3375543, bearing = 196.06592, accuracy = 0.6)
        buildCoordinateSet(54.92121124267578, 23.953126907348633, speed = 1.2449545, bearing = 163.93408, accuracy = 0.7)
        buildCoordinateSet(54.92120361328125, 23.953126907348633, speed = 1.3375543, bearing = 180.0, accuracy = 0.7)
        buildCoordinateSet(54.92119598388672, 23.95313262939453, speed = 1.1420656, bearing = 156.63632, accuracy = 0.7)
        buildCoordinateSet(54.92118835449219, 23.953136444091797, speed = 1.4558765, bearing = 163.93408, accuracy = 0.7)
        buildCoordinateSet(54.921180725097656, 23.953142166137695, speed = 1.1317768, bearing = 156.6363, accuracy = 0.7)
        buildCoordinateSet(54.92116928100586, 23.953140258789062, speed = 1.1626434, bearing = 185.48341, accuracy = 0.7)
        buildCoordinateSet(54.92116165161133, 23.95314598083496, speed = 1.3735656, bearing = 156.63629, accuracy = 0.7)
        buildCoordinateSet(54.9211540222168, 23.95315170288086, speed = 1.3066877, bearing = 156.63629, accuracy = 0.7)
        buildCoordinateSet(54.92115020751953, 23.953157424926758, speed = 1.2809656, bearing = 139.17384, accuracy = 0.7)
        buildCoordinateSet(54.921142578125, 23.953157424926758, speed = 1.2089434, bearing = 180.0, accuracy = 0.7)
        // The track settles back onto a bearing of about 139 degrees, with occasional points at
        // 150, 164, 172 or 180 degrees where one coordinate step changes.
        buildCoordinateSet(54.921138763427734, 23.953163146972656, speed = 1.5073209, bearing = 139.17383, accuracy = 0.7)
        buildCoordinateSet(54.9211311340332, 23.95315933227539, speed = 1.0134547, bearing = 196.06593, accuracy = 0.7)
        buildCoordinateSet(54.92112731933594, 23.95316505432129, speed = 1.3324099, bearing = 139.17383, accuracy = 0.7)
        buildCoordinateSet(54.92112350463867, 23.953170776367188, speed = 1.1420656, bearing = 139.17383, accuracy = 0.7)
        buildCoordinateSet(54.92111587524414, 23.953176498413086, speed = 1.4095765, bearing = 156.63628, accuracy = 0.7)
        buildCoordinateSet(54.921112060546875, 23.953182220458984, speed = 1.250099, bearing = 139.17381, accuracy = 0.7)
        buildCoordinateSet(54.921104431152344, 23.95318603515625, speed = 1.1626434, bearing = 163.93405, accuracy = 0.7)
        buildCoordinateSet(54.92109680175781, 23.95319175720215, speed = 1.1420656, bearing = 156.63626, accuracy = 0.7)
        buildCoordinateSet(54.92108917236328, 23.953195571899414, speed = 1.2295212, bearing = 163.93404, accuracy = 0.7)
        buildCoordinateSet(54.92108154296875, 23.953195571899414, speed = 1.4713098, bearing = 180.0, accuracy = 0.7)
        buildCoordinateSet(54.921077728271484, 23.953201293945312, speed = 1.2243768, bearing = 139.1738, accuracy = 0.7)
        buildCoordinateSet(54.92107009887695, 23.953203201293945, speed = 1.3838544, bearing = 171.80597, accuracy = 0.7)
        buildCoordinateSet(54.92106628417969, 23.953210830688477, speed = 1.0237435, bearing = 130.9606, accuracy = 0.7)
        buildCoordinateSet(54.92105484008789, 23.953216552734375, speed = 1.4352987, bearing = 163.93402, accuracy = 0.7)
        buildCoordinateSet(54.921051025390625, 23.953222274780273, speed = 1.4250098, bearing = 139.17378, accuracy = 0.7)
        buildCoordinateSet(54.921043395996094, 23.953229904174805, speed = 1.0700434, bearing = 150.05875, accuracy = 0.7)
        buildCoordinateSet(54.92103958129883, 23.953235626220703, speed = 1.4095765, bearing = 139.17377, accuracy = 0.6)
        buildCoordinateSet(54.92103576660156, 23.953243255615234, speed = 1.3066877, bearing = 130.96057, accuracy = 0.6)
        buildCoordinateSet(54.9210319519043, 23.953248977661133, speed = 1.0083102, bearing = 139.17377, accuracy = 0.6)
        buildCoordinateSet(54.921024322509766, 23.953256607055664, speed = 1.4713098, bearing = 150.05873, accuracy = 0.7)
        buildCoordinateSet(54.9210205078125, 23.953264236450195, speed = 1.3684211, bearing = 130.96057, accuracy = 0.7)
        buildCoordinateSet(54.921016693115234, 23.953269958496094, speed = 1.3787099, bearing = 139.17375, accuracy = 0.7)
        buildCoordinateSet(54.92101287841797, 23.953279495239258, speed = 1.0957657, bearing = 124.77856, accuracy = 0.7)
        buildCoordinateSet(54.9210090637207, 23.95328712463379, speed = 1.2243768, bearing = 130.96056, accuracy = 0.7)
        buildCoordinateSet(54.92100524902344, 23.953292846679688, speed = 1.3889989, bearing = 139.17374, accuracy = 0.7)
        buildCoordinateSet(54.92100143432617, 23.953298568725586, speed = 1.2037989, bearing = 139.17374, accuracy = 0.6)
        // Speed drops to about 0.5 m/s here. The next five points move back and forth by a few
        // millionths of a degree, with bearings of 300, 330, 90 and 41 degrees and speeds between
        // 0.3 and 0.75 m/s. After them the south-easterly leg resumes at about 1.1 m/s.
        buildCoordinateSet(54.920997619628906, 23.953304290771484, speed = 0.49901068, bearing = 139.17374, accuracy = 0.7)
        buildCoordinateSet(54.92100143432617, 23.953292846679688, speed = 0.60704386, bearing = 300.05878, accuracy = 0.7)
        buildCoordinateSet(54.9210090637207, 23.953285217285156, speed = 0.74594384, bearing = 330.05872, accuracy = 0.7)
        buildCoordinateSet(54.9210090637207, 23.95329475402832, speed = 0.5555995, bearing = 89.99999, accuracy = 0.7)
        buildCoordinateSet(54.92101287841797, 23.95330047607422, speed = 0.3086664, bearing = 40.82625, accuracy = 0.6)
        buildCoordinateSet(54.921016693115234, 23.953306198120117, speed = 0.41669965, bearing = 40.82625, accuracy = 0.6)
        buildCoordinateSet(54.92101287841797, 23.953311920166016, speed = 0.771666, bearing = 139.17375, accuracy = 0.6)
        buildCoordinateSet(54.9210090637207, 23.953319549560547, speed = 1.121488, bearing = 130.96056, accuracy = 0.6)
        buildCoordinateSet(54.92100524902344, 23.953325271606445, speed = 1.111199, bearing = 139.17374, accuracy = 0.6)
        buildCoordinateSet(54.920997619628906, 23.95333480834961, speed = 1.1009102, bearing = 144.24683, accuracy = 0.6)
        buildCoordinateSet(54.92099380493164, 23.953340530395508, speed = 1.2552434, bearing = 139.17374, accuracy = 0.6)
        buildCoordinateSet(54.92098617553711, 23.953346252441406, speed = 1.1883656, bearing = 156.63622, accuracy = 0.6)
        buildCoordinateSet(54.92097854614258, 23.953351974487305, speed = 1.1266323, bearing = 156.6362, accuracy = 0.6)
        buildCoordinateSet(54.92097473144531, 23.953357696533203, speed = 0.9774436, bearing = 139.17372, accuracy = 0.6)
        buildCoordinateSet(54.92097091674805, 23.9533634185791, speed = 1.1986544, bearing = 139.17372, accuracy = 0.6)
        buildCoordinateSet(54.92096710205078, 23.953369140625, speed = 1.0237435, bearing = 139.1737, accuracy = 0.6)
        buildCoordinateSet(54.920963287353516, 23.95337677001953, speed = 1.0957657, bearing = 130.96053, accuracy = 0.6)
        buildCoordinateSet(54.920955657958984, 23.95338249206543, speed = 1.0648991, bearing = 156.6362, accuracy = 0.6)
        buildCoordinateSet(54.92095184326172, 23.953388214111328, speed = 1.0597546, bearing = 139.1737, accuracy = 0.6)
        buildCoordinateSet(54.92094802856445, 23.953393936157227, speed = 1.1883656, bearing = 139.1737, accuracy = 0.6)
        buildCoordinateSet(54.92094421386719, 23.953399658203125, speed = 1.2192322, bearing = 139.17369, accuracy = 0.6)
        buildCoordinateSet(54.92094039916992, 23.953405380249023, speed = 1.0957657, bearing = 139.17369, accuracy = 0.6)
        buildCoordinateSet(54.920936584472656, 23.953411102294922, speed = 1.2037989, bearing = 139.17369, accuracy = 0.6)
        buildCoordinateSet(54.92093276977539, 23.953418731689453, speed = 1.2295212, bearing = 130.96051, accuracy = 0.6)
        buildCoordinateSet(54.920928955078125, 23.95342445373535, speed = 1.1883656, bearing = 139.17369, accuracy = 0.6)
        buildCoordinateSet(54.92092514038086, 23.95343017578125, speed = 1.250099, bearing = 139.17368, accuracy = 0.6)
        buildCoordinateSet(54.920921325683594, 23.95343589782715, speed = 1.2243768, bearing = 139.17368, accuracy = 0.6)
        buildCoordinateSet(54.92091369628906, 23.95344352722168, speed = 1.2346656, bearing = 150.05867, accuracy = 0.6)
        buildCoordinateSet(54.92090606689453, 23.95345115661621, speed = 1.1009102, bearing = 150.05865, accuracy = 0.6)
        buildCoordinateSet(54.920902252197266, 23.953458786010742, speed = 1.2398101, bearing = 130.96048, accuracy = 0.6)
        buildCoordinateSet(54.920894622802734, 23.95346450805664, speed = 1.157499, bearing = 156.63615, accuracy = 0.6)
        // Speed stays at or below about 1.2 m/s from here on. The bearings turn through 172 and
        // 180 degrees into the 188 to 229 degree range, and the last points slow to between 0.3
        // and 0.7 m/s.
        buildCoordinateSet(54.9208869934082, 23.953466415405273, speed = 1.0134547, bearing = 171.80594, accuracy = 0.6)
        buildCoordinateSet(54.92087936401367, 23.953466415405273, speed = 0.9928769, bearing = 180.0, accuracy = 0.6)
        buildCoordinateSet(54.92087173461914, 23.953460693359375, speed = 0.69449943, bearing = 203.36386, accuracy = 0.6)
        buildCoordinateSet(54.92086410522461, 23.95345687866211, speed = 1.1883656, bearing = 196.06606, accuracy = 0.6)
        buildCoordinateSet(54.92085647583008, 23.953454971313477, speed = 1.2140877, bearing = 188.19408, accuracy = 0.6)
        buildCoordinateSet(54.92085266113281, 23.953449249267578, speed = 0.90542144, bearing = 220.82635, accuracy = 0.6)
        buildCoordinateSet(54.92084884643555, 23.95344352722168, speed = 0.9362881, bearing = 220.82637, accuracy = 0.6)
        buildCoordinateSet(54.920841217041016, 23.953441619873047, speed = 1.0546101, bearing = 188.19408, accuracy = 0.6)
        buildCoordinateSet(54.92083740234375, 23.953433990478516, speed = 0.8282548, bearing = 229.03957, accuracy = 0.6)
        buildCoordinateSet(54.92082977294922, 23.95343017578125, speed = 0.74079937, bearing = 196.06606, accuracy = 0.6)
        buildCoordinateSet(54.92082214355469, 23.95342254638672, speed = 1.1369213, bearing = 209.94139, accuracy = 0.6)
        buildCoordinateSet(54.920814514160156, 23.953418731689453, speed = 0.8128215, bearing = 196.06606, accuracy = 0.6)
        buildCoordinateSet(54.920806884765625, 23.953411102294922, speed = 0.8231104, bearing = 209.9414, accuracy = 0.6)
        buildCoordinateSet(54.92080307006836, 23.953405380249023, speed = 0.5658884, bearing = 220.8264, accuracy = 0.6)
        // At 0.16 m/s this is the slowest point of the final stretch, although the coordinates
        // keep stepping as before.
        buildCoordinateSet(54.92079544067383, 23.953399658203125, speed = 0.15947764, bearing = 203.3639, accuracy = 0.6)
        buildCoordinateSet(54.92079162597656, 23.953393936157227, speed = 0.68935496, bearing = 220.82642, accuracy = 0.6)
        buildCoordinateSet(54.9207878112793, 23.953388214111328, speed = 0.39097744, bearing = 220.82642, accuracy = 0.6)
        buildCoordinateSet(54.92078399658203, 23.953380584716797, speed = 0.4269885, bearing = 229.03961, accuracy = 0.7)
        buildCoordinateSet(54.9207763671875, 23.95338249206543, speed = 0.59161055, bearing = 171.80591, accuracy = 0.7)
        buildCoordinateSet(54.92076873779297, 23.953380584716797, speed = 0.32409972, bearing = 188.19409, accuracy = 0.7)
        // Last point of the track, at index 401 because the 402 points are counted from 0. The
        // next getNext call after returning it wraps to index 0, the stationary start, which lies
        // about 9 m away: 0.000072 degrees of latitude is about 8 m and 0.000065 degrees of
        // longitude is about 4 m.
        buildCoordinateSet(54.92076110839844, 23.953380584716797, speed = 0.36525524, bearing = 180.0, accuracy = 0.7)
    }

    /**
     * Creates one Location under PROVIDER_KEY and appends it to coordinatesList. Because it only
     * appends, a call after construction adds a point after the recorded ones, and getNext reaches
     * it before wrapping. The parameters are Double, but Location stores speed, bearing and
     * accuracy as Float, which is why those three are converted below; latitude and longitude keep
     * full Double precision. Time, altitude and all other fields are not set here.
     */
    fun buildCoordinateSet(lat: Double , lon: Double , speed: Double, bearing: Double, accuracy: Double){
        // The constructor only records the provider name; every value used in replay is filled in
        // by the assignments below.
        val newLoc = Location( PROVIDER_KEY)
        newLoc.latitude = lat
        newLoc.longitude = lon
        // Location.setSpeed takes metres per second as a Float, so a value such as 1.2192322 is
        // stored as its nearest Float. Assigning speed also makes hasSpeed() true, and assigning
        // bearing and accuracy below does the same for hasBearing() and hasAccuracy().
        newLoc.speed = speed.toFloat()
        // Bearing is in degrees clockwise from north. All recorded values already lie between 0
        // and 360, so none depends on how Location treats values outside that range.
        newLoc.bearing = bearing.toFloat()
        newLoc.accuracy = accuracy.toFloat()
        // Appending last means the order of the calls in init is the replay order.
        coordinatesList.add(newLoc)
    }


    // Advances to the next recorded location, wrapping around to the start
    fun getNext():Location{

        // With 402 points the last valid index is 401. On a new object the value -1 fails the
        // first check and the index becomes 0. From 0 to 400 the index goes up by one. At 401 the
        // check 401 < 401 fails and the index wraps to 0. A value set from outside, such as 500,
        // also fails the check and restarts at 0 instead of throwing.
        currentIndex = if(currentIndex >= 0 && currentIndex < coordinatesList.size-1) currentIndex+1 else 0
        // Returns the stored Location itself, not a copy, so the listener gets the same object on
        // every pass through the track. Any change a caller makes to it stays in the list and
        // appears again when the index comes back to that point.
        return coordinatesList[currentIndex]
    }


    @Volatile
    var running = false
    /**
     * Handler whose thread runs the listener; replayLoop only posts to it. While it is null, the
     * loop still sleeps and repeats, but it delivers nothing and does not move currentIndex.
     */
    var handler: Handler? = null
    /**
     * Callback that receives each replayed Location on the handler's thread. It is read when the
     * posted block runs, not when it is posted, so setting it to null also drops deliveries that
     * are already queued.
     */
    var listener: ((loc: Location)->Unit)? = null

    // Loops while running is true: posts the next location to the listener every 500 ms
    var replayLoop = Runnable {
        // The flag is checked once per 500 ms cycle. After running is set to false, at most one
        // more post happens, and the loop ends within about half a second.
        while ( running ) {
            // Posting hands the work to the handler's thread, so getNext and the listener never
            // run on the loop thread. This loop blocks in Thread.sleep, so it has to run on a
            // thread other than the handler's; on the handler's own thread the posted blocks could
            // not run until the loop ended.
            handler?.post {
                // getNext is called only inside this block, so currentIndex moves only when a
                // listener is present. While listener is null, each tick passes without stepping
                // through the track.
                listener?.let {
                    // Each delivery advances one point, so at 500 ms per tick the listener
                    // receives two fixes per second and sees the whole 402-point track every 201
                    // seconds.
                    it(getNext())
                }
            }
            // Only the sleep is guarded here. An exception thrown by the listener happens on the
            // handler's thread, not in this loop.
            try {
                // The pause between posts is fixed at 500 ms. Because the posted block runs on
                // another thread, its run time does not stretch this period. If the listener takes
                // longer than 500 ms, posted blocks pile up on the handler's queue.
                Thread.sleep( 500 )
            } catch (e: InterruptedException) {
                // The interrupt is caught, the flag is restored and the loop ends, so interrupting
                // the thread stops the replay.
                e.printStackTrace()
                Thread.currentThread().interrupt()
                // Leaves the loop without changing running, so after an interrupt the flag still
                // reads true until a caller clears it.
                break
            }
        }
    }
}
