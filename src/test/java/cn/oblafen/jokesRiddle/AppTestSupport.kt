package cn.oblafen.jokesRiddle

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.oblafen.jokesRiddle.activity.MainActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs what the main looper has queued, frames included. */
fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

/** Settles until the condition holds, giving the joke stand-in's answers time to arrive. */
fun waitFor(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        settle()
        if (condition()) return
        assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
        Thread.sleep(20)
    }
}

/**
 * Starts the launcher activity as the app starts, the posted block included. It returns once the
 * four joke previews have their answers, so that no answer lands in a later test.
 */
fun startMain(): MainActivity {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    waitFor("the four joke previews") {
        listOf(R.id.tv_funnyclause, R.id.tv_classicjokes, R.id.tv_godreplies, R.id.tv_connojokes)
            .all { main.findViewById<TextView>(it).text.toString() != "加载中..." }
    }
    return main
}

/** Starts the activity that [from] asked for, with the intent that it sent. */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> follow(from: Activity): T {
    val intent: Intent = shadowOf(from).nextStartedActivity
    val type = Class.forName(intent.component!!.className) as Class<T>
    val next = Robolectric.buildActivity(type, intent).setup().get()
    settle()
    return next
}

/** Starts the app and taps the home screen card [card], returning the activity that it opens. */
fun <T : Activity> openFromHome(card: Int): T {
    val main = startMain()
    click(main, card)
    return follow(main)
}

fun click(activity: Activity, id: Int) {
    activity.findViewById<View>(id).performClick()
    settle()
}

/** Clicks the item at [position] of a list, scrolling to it first. */
fun clickItem(list: RecyclerView, position: Int, child: Int = 0) {
    list.scrollToPosition(position)
    settle()
    val item = list.findViewHolderForAdapterPosition(position)!!.itemView
    (if (child == 0) item else item.findViewById(child)).performClick()
    settle()
}
