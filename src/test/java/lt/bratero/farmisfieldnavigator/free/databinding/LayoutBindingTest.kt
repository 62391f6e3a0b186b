package lt.bratero.farmisfieldnavigator.free.databinding

import android.app.Application
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import lt.bratero.farmisfieldnavigator.free.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutBindingTest {
    @Test
    fun bindsTheViewsOfItsLayout() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.AppTheme)
        val binding = DialogOkBinding.inflate(LayoutInflater.from(context))
        assertEquals(R.id.dialogTitleTextView, binding.dialogTitleTextView.id)
        assertEquals(binding.doneButton, binding.root.findViewById(R.id.doneButton))
    }
}
