package cn.oblafen.jokesRiddle

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app as Android would: Robolectric creates the application that the manifest names,
 * this starts the manifest's launcher activity, lets the main looper settle while the joke fetches
 * answer, and prints the texts that the screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(launcher, intent).setup().get()
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        println("== ${context.javaClass.simpleName} / ${activity.javaClass.simpleName} ==")
        printTexts(activity.window.decorView)
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
