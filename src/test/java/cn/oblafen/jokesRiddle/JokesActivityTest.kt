/*
 * Robolectric tests of the joke reader. Fetches go to a local process that runs as a child of the
 * test JVM. Each test starts on the home screen's paradise tab with the four previews loaded and
 * opens the reader from a card or its more button. The tests check the "第 n 条" counter, that
 * paging back shows cached jokes unchanged, the notices at the first joke and on failed fetches,
 * and the star. The star adds the shown joke to the JOKES table of JokesColl and removes it again.
 */
package cn.oblafen.jokesRiddle

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.oblafen.jokesRiddle.activity.JokesActivity
import cn.oblafen.jokesRiddle.activity.MainActivity
import cn.oblafen.jokesRiddle.sql.MyDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class JokesActivityTest {
    private fun text(activity: JokesActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * The drawable's resource id tells the state: collect when unsaved, collect_d when saved.
     */
    private fun star(activity: JokesActivity) =
        shadowOf(activity.findViewById<ImageView>(R.id.iv_jokes_collect).drawable).createdFromResId

    /**
     * Opens the same JokesColl database, version 1, and returns every saved content in cursor
     * order.
     */
    private fun saved(activity: JokesActivity): List<String> =
        MyDatabase(activity, "JokesColl", 1).readableDatabase.rawQuery("select content from JOKES", null).use {
            val rows = ArrayList<String>()
            while (it.moveToNext()) rows.add(it.getString(0))
            rows
        }

    /** The home screen with its joke previews filled, on the paradise tab. */
    private fun paradise(): MainActivity {
        val main = startMain()
        click(main, R.id.main_card_eden)
        return main
    }

    /**
     * Fetches answer asynchronously, so the test waits until the counter reaches number rather
     * than checking right after the click.
     */
    private fun next(jokes: JokesActivity, number: Int) {
        click(jokes, R.id.iv_jokes_next)
        waitFor("joke $number") { text(jokes, R.id.tv_jokes_title) == "第 $number 条" }
    }

    /** Runs [block] with the joke stand-in down, as when the network fails, then starts it again. */
    private fun offline(block: () -> Unit) {
        // Takes the first child process of the test JVM and rebuilds its command line before
        // destroying it. onExit().join() blocks until the process is gone, so block runs with no
        // server answering.
        val server = ProcessHandle.current().children().findFirst().get()
        val command = listOf(server.info().command().get()) + server.info().arguments().get()
        server.destroy()
        server.onExit().join()
        try {
            block()
        } finally {
            // The restarted process must print "ready" as its first line before any later test
            // fetches.
            assertEquals("ready", ProcessBuilder(command).start().inputStream.bufferedReader().readLine())
        }
    }

    @Test
    fun cardOpensReaderThatFetchesWalksBackAndSaves() {
        val main = paradise()
        val preview = main.findViewById<TextView>(R.id.tv_funnyclause).text.toString()
        click(main, R.id.cv_funnyclause)
        val jokes = follow<JokesActivity>(main)
        assertEquals("第 1 条", text(jokes, R.id.tv_jokes_title))
        // Joke 1 is the preview text from the home card, so opening the reader does not fetch it
        // again.
        assertEquals(preview, text(jokes, R.id.tv_jokes_text))
        next(jokes, 2)
        // an answer whose object has more members than msg is still one joke: the next is fetched
        jokes.findViewById<View>(R.id.iv_jokes_next).performClick()
        assertEquals("第 2 条", text(jokes, R.id.tv_jokes_title))
        waitFor("joke 3") { text(jokes, R.id.tv_jokes_title) == "第 3 条" }
        // Two steps back from joke 3 reach joke 1 and show the cached preview again, with no
        // fetch.
        click(jokes, R.id.iv_jokes_last)
        click(jokes, R.id.iv_jokes_last)
        assertEquals("第 1 条", text(jokes, R.id.tv_jokes_title))
        assertEquals(preview, text(jokes, R.id.tv_jokes_text))
        click(jokes, R.id.iv_jokes_collect)
        assertEquals(listOf(preview), saved(jokes))
        assertEquals(R.drawable.collect_d, star(jokes))
        click(jokes, R.id.iv_jokes_collect)
        assertEquals(emptyList<String>(), saved(jokes))
        assertEquals(R.drawable.collect, star(jokes))
    }

    @Test
    fun failedFetchGivesANoticeAndKeepsThePosition() {
        val main = paradise()
        val preview = main.findViewById<TextView>(R.id.tv_funnyclause).text.toString()
        click(main, R.id.cv_funnyclause)
        val jokes = follow<JokesActivity>(main)
        offline {
            // Each failed fetch must give exactly one toast: the count is 1 after the first click
            // and 2 after the second.
            for (failures in 1..2) {
                click(jokes, R.id.iv_jokes_next)
                waitFor("failure notice $failures") { ShadowToast.shownToastCount() == failures }
            }
        }
        assertEquals("加载失败，请稍后再试", ShadowToast.getTextOfLatestToast())
        // The failures never moved the position, and after the restart next reaches joke 2 as
        // usual.
        assertEquals("第 1 条", text(jokes, R.id.tv_jokes_title))
        click(jokes, R.id.iv_jokes_last)
        assertEquals("已经是第一条啦！", ShadowToast.getTextOfLatestToast())
        assertEquals(preview, text(jokes, R.id.tv_jokes_text))
        next(jokes, 2)
    }

    @Test
    fun previousAtTheFirstJokeGivesANotice() {
        val main = paradise()
        click(main, R.id.cv_classicjokes)
        val jokes = follow<JokesActivity>(main)
        click(jokes, R.id.iv_jokes_last)
        assertEquals("已经是第一条啦！", ShadowToast.getTextOfLatestToast())
        assertEquals("第 1 条", text(jokes, R.id.tv_jokes_title))
    }

    @Test
    fun moreButtonFetchesAtOnceAndCachedJokesComeBack() {
        val main = paradise()
        val preview = main.findViewById<TextView>(R.id.tv_godreplies).text.toString()
        // The more button opens the reader at joke 2 with its text still empty until the first
        // fetch answers.
        click(main, R.id.bt_godreplies)
        val jokes = follow<JokesActivity>(main)
        assertEquals("第 2 条", text(jokes, R.id.tv_jokes_title))
        waitFor("the first fetched reply") { text(jokes, R.id.tv_jokes_text).isNotEmpty() }
        val fetched = text(jokes, R.id.tv_jokes_text)
        // The fetched reply holds a blank line between its parts.
        assertTrue(fetched.contains("\n\n"))
        click(jokes, R.id.iv_jokes_last)
        // Back shows the preview as joke 1, and forward shows the cached joke 2 again unchanged.
        assertEquals(preview, text(jokes, R.id.tv_jokes_text))
        click(jokes, R.id.iv_jokes_next)
        assertEquals("第 2 条", text(jokes, R.id.tv_jokes_title))
        assertEquals(fetched, text(jokes, R.id.tv_jokes_text))
    }

    @Test
    fun starFollowsTheShownPosition() {
        val main = paradise()
        click(main, R.id.cv_connojokes)
        val jokes = follow<JokesActivity>(main)
        // Saves joke 1 only; the star must go off at joke 2 and come back on when paging back.
        click(jokes, R.id.iv_jokes_collect)
        next(jokes, 2)
        assertEquals(R.drawable.collect, star(jokes))
        click(jokes, R.id.iv_jokes_last)
        assertEquals(R.drawable.collect_d, star(jokes))
        click(jokes, R.id.iv_jokes_next)
        assertEquals(R.drawable.collect, star(jokes))
    }
}
