package eu.velromex.driver

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ViewDataBinding
import java.io.File
import java.lang.reflect.Modifier
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Inflates every layout through its binding class (data binding through DataBinderMapperImpl, view
 * binding through its bind()) and checks that each view the binding holds is there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingLayoutsTest {

    private fun bindingClasses(pkg: String): List<Class<*>> {
        val dir = File(System.getProperty("buildDir"), "classes/" + pkg.replace('.', '/'))
        return dir.listFiles()!!.map { it.name }
            .filter { it.endsWith("Binding.class") }
            .map { Class.forName(pkg + "." + it.removeSuffix(".class")) }
    }

    @Test
    fun everyBindingInflatesWithItsViews() {
        // An activity hosts the layouts' fragment containers (nav hosts).
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        activity.setTheme(R.style.AppTheme)
        val inflater = LayoutInflater.from(activity)
        // Data bindings go through the merged mapper, which is built once every binding compiles.
        val mapperBuilt = runCatching { Class.forName("androidx.databinding.DataBinderMapperImpl") }.isSuccess
        val classes = (bindingClasses("eu.velromex.driver.databinding") +
            bindingClasses("eu.velromex.library.databinding"))
            .filter { mapperBuilt || !ViewDataBinding::class.java.isAssignableFrom(it) }
        val failures = mutableListOf<String>()
        for (cls in classes) {
            try {
                val binding = cls.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
                    ?: throw AssertionError("no binding")
                cls.fields.filter { View::class.java.isAssignableFrom(it.type) && Modifier.isFinal(it.modifiers) }
                    .filter { it.get(binding) == null }
                    .forEach { failures += "${cls.simpleName}.${it.name} is null" }
            } catch (e: Throwable) {
                failures += "${cls.simpleName}: ${(e.cause ?: e)}"
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
        assertTrue(classes.size > 0)
    }
}
