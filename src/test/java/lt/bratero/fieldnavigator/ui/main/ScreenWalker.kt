package lt.bratero.fieldnavigator.ui.main

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.maps.model.LatLng
import java.io.File
import java.net.URL
import java.time.Duration
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.fieldnavigator.data.database.types.ColorModel
import lt.bratero.fieldnavigator.data.database.types.PolygonWktModel
import lt.bratero.fieldnavigator.ui.main.map.fragment.MainMapFragment
import lt.bratero.gpsfarmguide.database.DB
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The phone's and the user's part in the screen tests and the start command: starts the app as the launcher
 * does (location allowed, the servers replaced on this machine, a network with internet until a test takes it
 * away), walks past the introduction to the map (unless told to stay on the first screen), then taps, types,
 * presses back, gives GPS fixes and lets time pass.
 * A target is "@id/name", a shown text or content description, or "x,y" screen pixels.
 */
class ScreenWalker(toMap: Boolean = true) {
    val app: Application = ApplicationProvider.getApplicationContext()
    val activity: MainActivity

    private val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
    /** The phone's network (Robolectric's active one); the callbacks told of it; whether it is there. */
    private val network = checkNotNull(app.getSystemService(ConnectivityManager::class.java).activeNetwork)
    private val told = HashSet<ConnectivityManager.NetworkCallback>()
    private var online = true

    init {
        servers.LocalServers.start()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // the phone plays the app's sounds (Robolectric's media player needs to be told each source exists)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        if (toMap) {
            repeat(4) { tap("@id/nextBtn") }
            tap("@id/closeBtn")
        }
    }

    /** The fragment the navigation shows now. */
    val screen get() = (activity.supportFragmentManager.findFragmentById(R.id.main_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment!!

    fun tap(target: String) {
        val xy = Regex("""^(\d+),(\d+)$""").find(target)
        if (xy != null) return xy.destructured.let { (x, y) -> tapAt(x.toFloat(), y.toFloat()) }
        val view = if (target.startsWith("@id/")) waited { idName(it) == target } else shown(target, clickable = true)
        tap(view ?: error("nothing to tap for '$target' among ${texts()}"))
    }

    fun tap(view: View?) {
        checkNotNull(clickable(checkNotNull(view) { "nothing to tap" })).performClick()
        settle()
    }

    /** A finger on the screen at x, y (the map turns it into a map click there). */
    fun tapAt(x: Float, y: Float, root: View = roots().last()) {
        val down = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
        settle()
    }

    /** A finger held on the screen at x, y (the map turns it into a long click there). */
    fun pressAt(x: Float, y: Float, root: View = roots().last()) {
        val down = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        settle()
    }

    /** A finger on the view showing this text (the rows of a popup list take touches, not clicks). */
    fun touch(text: String) {
        val view = checkNotNull(shown(text)) { "no $text" }
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        tapAt(at[0] + view.width / 2f, at[1] + view.height / 2f, view.rootView)
    }

    /** Picks the item showing this text from a shown list, such as a popup menu's. */
    fun choose(text: String) {
        var row: View = checkNotNull(shown(text)) { "no item $text" }
        while (row.parent !is AdapterView<*>) row = row.parent as View
        (row.parent as AdapterView<*>).let { it.performItemClick(row, it.getPositionForView(row), 0) }
        settle()
    }

    fun type(target: String, text: String) {
        (find { idName(it) == target } as? EditText ?: error("no text field $target")).apply { requestFocus(); setText(text) }
        settle()
    }

    fun back() {
        val root = roots().last()
        root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        settle()
    }

    /** The phone loses its network: the app's network callbacks hear that it is lost, and no network is active. */
    fun dropNetwork() {
        online = false
        connectivity.setActiveNetworkInfo(null)
        connectivity.setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance())
        settle()
    }

    /**
     * Android tells a network callback at once of the networks that answer its request; Robolectric only of later
     * changes: so each callback registered since is told of the network, connected with internet.
     */
    private fun reportNetwork() {
        val callbacks = connectivity.networkCallbacks
        if (!online || told.containsAll(callbacks)) return
        told.addAll(callbacks)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        // what a request for internet asks of a network by default, and internet that Android has validated
        for (capability in listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
                NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED, NetworkCapabilities.NET_CAPABILITY_TRUSTED,
                NetworkCapabilities.NET_CAPABILITY_NOT_VPN, NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED))
            shadowOf(capabilities).addCapability(capability)
        connectivity.setNetworkCapabilities(network, capabilities)
    }

    /** The phone's GPS gives a fix (speed in m/s), and a second passes. */
    fun gps(latitude: Double, longitude: Double, speed: Float = 1f) {
        val shadow = shadowOf(app.getSystemService(LocationManager::class.java))
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadow.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            this.speed = speed
            accuracy = 1f
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        waitFor(1000)
    }

    /**
     * The phone's document picker answers the app's open-file request with this file (a test resource, or a
     * path on disk), handed over as a content URI.
     */
    fun pickFile(path: String) {
        val file = File(app.cacheDir, "picked/" + path.substringAfterLast('/')).apply { parentFile!!.mkdirs() }
        file.writeBytes(File(path).takeIf { it.isFile }?.readBytes() ?: checkNotNull(javaClass.classLoader!!.getResource(path)) { "no file $path" }.readBytes())
        answerFileRequest(file)
    }

    /** What the app hands to the system's share sheet, waited for (a server's answer may come first, on its own thread). */
    fun shared(): Intent {
        var chooser = shadowOf(activity).nextStartedActivity
        repeat(60) { if (chooser?.action != Intent.ACTION_CHOOSER) settle().also { chooser = shadowOf(activity).nextStartedActivity } }
        return checkNotNull(chooser?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)) { "nothing was shared" }
    }

    /** The phone's document picker answers the app's create-file request with a new file of this name, handed over as a content URI. */
    fun saveFile(name: String): File {
        val file = File(app.cacheDir, "saved/$name").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(0)) }
        answerFileRequest(file)
        return file
    }

    /** The document picker the app opened hands back this file. */
    private fun answerFileRequest(file: File) {
        val request = checkNotNull(shadowOf(activity).nextStartedActivityForResult) { "the app asked for no file" }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(contentUri(file)))
        settle()
    }

    /** Follows a GPS fix to the farm, taps a field's four corners on the map (x, y: its top left corner) and saves it. */
    fun drawField(name: String, x: Int = 150, y: Int = 300) {
        gps(55.0, 24.0)
        tap("@id/mapUiLocation")
        waitFor(2000)
        // the map offers "Create field" while there is none, then its add button
        tap(if (find { idName(it) == "@id/createFieldBtn" } != null) "@id/createFieldBtn" else "@id/addField")
        tap("Manual marking")
        for ((dx, dy) in listOf(0 to 0, 100 to 0, 100 to 100, 0 to 100)) tapAt((x + dx).toFloat(), (y + dy).toFloat())
        tap("@id/buttonDone")
        type("@id/measure_name", name)
        tap(app.getString(R.string.save))
        waitFor(2000)
    }

    /**
     * Opens a link as the phone does: the browser downloads the file behind it, and opening that file hands
     * its content URI and type (ACTION_VIEW) to the activity whose intent filter takes them, which starts on top.
     */
    fun openLink(url: String) {
        val answer = URL(url).openConnection()
        val name = answer.getHeaderField("Content-Disposition")?.substringAfter("filename=", "")?.ifEmpty { null } ?: url.substringAfterLast("/")
        val file = File(app.cacheDir, "export_cache/$name").apply { parentFile!!.mkdirs(); writeBytes(answer.getInputStream().use { it.readBytes() }) }
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(contentUri(file), answer.contentType.substringBefore(";"))
        val opener = checkNotNull(app.packageManager.resolveActivity(intent, 0)) { "no activity opens ${intent.type}" }.activityInfo.name
        Robolectric.buildActivity(Class.forName(opener).asSubclass(Activity::class.java), intent).setup()
        settle()
    }

    /** The content URI under which the phone hands a file to the app. */
    private fun contentUri(file: File): android.net.Uri {
        // FileProvider keeps its roots in a static cache, which may still hold an earlier test's data folder
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        return FileProvider.getUriForFile(app, app.packageName + ".provider", file)
    }

    /** A field saved through the app's own repository, for the jobs that start from a field. */
    fun insertField(name: String) {
        val host = activity.supportFragmentManager.fragments.first()
        val repository = host.childFragmentManager.fragments.filterIsInstance<MainMapFragment>().first().mViewModel.fieldsRepository
        val field = FieldWithGroup.initEmptyField(ColorModel.initializeColorModel(0x00FF00)).field.apply {
            this.name = name
            coordinates = PolygonWktModel(mutableListOf(mutableListOf(
                LatLng(54.0, 23.0), LatLng(54.0, 23.01), LatLng(54.01, 23.01), LatLng(54.01, 23.0), LatLng(54.0, 23.0))))
        }
        Thread { repository.saveField(field) }.apply { start(); join() }
        // the map takes the new field from the database on its own threads
        waitFor(2000)
    }

    /** The rows the app's database answers (numbers with a fraction as Double, the rest as text). */
    fun query(sql: String): List<List<Any?>> {
        val db = SQLiteDatabase.openDatabase(app.getDatabasePath(DB.DATABASE_NAME).path, null, SQLiteDatabase.OPEN_READONLY)
        return db.rawQuery(sql, null).use { c ->
            generateSequence { if (c.moveToNext()) (0 until c.columnCount).map { i ->
                if (c.getType(i) == Cursor.FIELD_TYPE_FLOAT) c.getDouble(i) else c.getString(i)
            } else null }.toList()
        }.also { db.close() }
    }

    fun text(target: String): String = (find { idName(it) == target } as TextView).text.toString()

    fun texts(): List<String> = visible().mapNotNull { (it as? TextView)?.text?.toString() }.toList()

    /** Lets that much time pass, drawing the screen as the phone does. */
    fun waitFor(millis: Long) = repeat(10) {
        reportNetwork()
        Thread.sleep(millis / 10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis / 10))
        drawFrame()
    }

    /**
     * Lets the main looper and the app's background work run for a while (the start screen waits a moment),
     * drawing the screen as the phone does, which moves the drawer as it opens.
     */
    fun settle() = repeat(10) {
        reportNetwork()
        Thread.sleep(30)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        drawFrame()
    }

    /** The view showing this text or description (trimmed, any case), waited for a while (servers answer on their own threads). */
    fun shown(text: String, clickable: Boolean = false): View? {
        val matches = { view: View -> ((view as? TextView)?.text?.toString()?.trim().equals(text, true) ||
            view.contentDescription?.toString().equals(text, true)) && (!clickable || clickable(view) != null) }
        return waited(matches)
    }

    /** The first shown view that answers the predicate, waited for a while (the app loads its screens on its own threads). */
    private fun waited(predicate: (View) -> Boolean): View? {
        var view = find(predicate)
        repeat(20) { if (view == null) settle().also { view = find(predicate) } }
        return view
    }

    /** The first shown view, in the window on top first, that answers the predicate. */
    fun find(predicate: (View) -> Boolean): View? = visible().firstOrNull(predicate)

    fun idName(view: View): String =
        if (view.id == View.NO_ID) "" else runCatching { "@id/" + view.resources.getResourceEntryName(view.id) }.getOrDefault("#${view.id}")

    /** The windows shown (the activity's, dialogs', popups'), the one on top last. */
    @Suppress("UNCHECKED_CAST")
    fun roots(): List<View> = Class.forName("android.view.WindowManagerGlobal").let { global ->
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        field.get(global.getMethod("getInstance").invoke(null)) as List<View>
    }.filter { it.isShown }

    fun all(view: View): Sequence<View> = sequence {
        if (!view.isShown) return@sequence
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(all(view.getChildAt(i)))
    }

    private fun visible() = roots().reversed().asSequence().flatMap { all(it) }

    private fun clickable(view: View): View? = if (view.isClickable) view else (view.parent as? View)?.let { clickable(it) }

    /** Draws the windows as a screen does each frame (animations such as the drawer's run while drawn). */
    private fun drawFrame() {
        for (root in roots()) if (root.width > 0 && root.height > 0)
            root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
    }
}
