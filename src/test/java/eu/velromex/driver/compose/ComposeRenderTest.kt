/*
 * Builds an activity under Robolectric and gives it a ComposeView that holds a themed Text and a
 * RangeSlider. It then drives the activity to visible and runs the main looper so composition and
 * layout take place. Finally it asserts that the view has one child, a non-zero size, and text
 * laid out on a single line.
 */
package eu.velromex.driver.compose

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.platform.ComposeView
import eu.velromex.compose.theme.CommonTheme
import eu.velromex.driver.R
import eu.velromex.driver.main.orderrange.RangeSlider
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Renders the order range slider inside the Compose theme (its Nunito Sans fonts) in a ComposeView
 * of an activity, and checks that the composition laid out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ComposeRenderTest {

    @Test
    fun rangeSliderInThemeLaysOut() {
        // Only create() runs here; start, resume and visible come after setContentView, so the
        // ComposeView is already attached when the activity becomes visible.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).create()
        val activity = controller.get()
        activity.setTheme(R.style.AppTheme)
        // Only the onTextLayout callback sets this. It stays 0 if layout never happens, and then
        // the last assert fails.
        var textLines = 0
        val composeView = ComposeView(activity).apply {
            setContent {
                CommonTheme(darkTheme = false) {
                    Column {
                        Text(
                            text = "2 km",
                            style = MaterialTheme.typography.h5,
                            onTextLayout = { textLines = it.lineCount }
                        )
                        // The selected value, 2000, is one of the keys in the map passed first.
                        RangeSlider(mapOf(1000 to "1 km", 2000 to "2 km", 3000 to "3 km"), 2000)
                    }
                }
            }
        }
        activity.setContentView(composeView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        controller.start().resume().visible()
        // Advances the main looper by 500 ms so the composition and layout work posted to it runs
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        // A ComposeView hosts its composition in one child view, so a single child shows the
        // content was set up.
        assertEquals(1, composeView.childCount)
        assertTrue(composeView.width > 0 && composeView.height > 0)
        assertEquals(1, textLines)
    }
}
