/*
 * Checks the app's generated view-binding classes and navigation resources under Robolectric with
 * the app theme. One binding is inflated and its fields are checked. Every other binding class in
 * the same directory is inflated by reflection, and any errors are collected. Every R.id action_
 * id is then looked up in the main navigation graph.
 */
package lt.bratero.farmisfieldnavigator.free.databinding

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavGraphNavigator
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import java.io.File
import lt.bratero.farmisfieldnavigator.free.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutBindingTest {
    /**
     * Wrapping the context in AppTheme lets the theme attributes that layouts refer to resolve
     * during inflation.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.AppTheme)

    @Test
    fun bindsTheViewsOfItsLayout() {
        val binding = DialogOkBinding.inflate(LayoutInflater.from(context))
        assertEquals(R.id.dialogTitleTextView, binding.dialogTitleTextView.id)
        assertEquals(binding.doneButton, binding.root.findViewById(R.id.doneButton))
    }

    /** Every binding class finds each view it binds in its layout (bind() throws on a missing id or a wrong type). */
    @Test
    fun everyLayoutInflatesThroughItsBinding() {
        // The other binding classes are listed from the directory holding DialogOkBinding.class,
        // which works only when the classes are plain files on disk rather than inside a jar.
        val folder = File(javaClass.getResource("DialogOkBinding.class")!!.toURI()).parentFile
        // ActivityMainBinding holds the navigation host, which only an activity can inflate: the start test covers it.
        val bindings = folder.list()!!.filter { it.endsWith("Binding.class") && it != "ActivityMainBinding.class" }.map { Class.forName("$PACKAGE.${it.removeSuffix(".class")}") }
        // The size floor stops the test from passing when the listing finds nothing.
        assertTrue(bindings.size > 100)
        val failures = bindings.mapNotNull { binding ->
            runCatching {
                val parent = FrameLayout(context)
                // Generated bindings expose either inflate(inflater, parent, attachToParent) or,
                // for merge-root layouts, inflate(inflater, parent); the three-parameter form is
                // tried first, with attach set to false.
                val inflate = binding.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 3 }
                if (inflate != null) inflate.invoke(null, LayoutInflater.from(context), parent, false)
                else binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, LayoutInflater.from(context), parent)
            }.exceptionOrNull()?.let { "${binding.simpleName}: ${(it.cause ?: it).message}" }
        }
        assertEquals(emptyList<String>(), failures)
    }

    /** Every action id the code navigates by is an action of the navigation graph. */
    @Test
    fun everyActionIsInTheNavigationGraph() {
        // A set-up FragmentActivity supplies the FragmentManager that the fragment and dialog
        // navigators need.
        val fragments = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager
        val provider = NavigatorProvider().apply {
            addNavigator(NavGraphNavigator(this))
            addNavigator(ActivityNavigator(context))
            addNavigator(FragmentNavigator(context, fragments, 1))
            addNavigator(DialogFragmentNavigator(context, fragments))
        }
        val graph = NavInflater(context, provider).inflate(R.xml.main_navigation)
        // Walks the graph level by level: each step collects the children of the nested graphs in
        // the previous level and stops when there are none, so destinations holds every
        // destination at any depth.
        val destinations = generateSequence(listOf<androidx.navigation.NavDestination>(graph)) { level ->
            level.filterIsInstance<NavGraph>().flatMap { it.toList() }.ifEmpty { null }
        }.flatten().toList()
        // AppCompat's view ids and the drawer menu's items (action_go_to_*) share the prefix but aren't graph actions.
        val viewIds = listOf("action_go_to_", "action_bar", "action_mode", "action_menu", "action_button", "action_container",
            "action_context_bar", "action_divider", "action_image", "action_text")
        val actions = R.id::class.java.fields.filter { field -> field.name.startsWith("action_") && viewIds.none { field.name.startsWith(it) } }
        assertTrue(actions.size > 20)
        // An action id counts as present if any destination or graph resolves it through
        // getAction.
        val missing = actions.filter { field -> destinations.none { it.getAction(field.getInt(null)) != null } }.map { it.name }
        assertEquals(emptyList<String>(), missing)
    }

    private companion object { const val PACKAGE = "lt.bratero.farmisfieldnavigator.free.databinding" }
}
