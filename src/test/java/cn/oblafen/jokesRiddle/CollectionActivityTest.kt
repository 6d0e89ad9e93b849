/*
 * Tests of the favourites screens. saveSome stars two easy brain teasers and one joke through the
 * real screens. A new home screen is then started so that its "数据：n" counters show the saved
 * totals. Each CollectionActivity list is read item by item and emptied through the delete
 * confirmation, after which a third home screen must show zero. A separate test checks that
 * cancelling the confirmation keeps the rows.
 */
package cn.oblafen.jokesRiddle

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.oblafen.jokesRiddle.activity.BrainTeaser
import cn.oblafen.jokesRiddle.activity.CheckChoice
import cn.oblafen.jokesRiddle.activity.CollectionActivity
import cn.oblafen.jokesRiddle.activity.JokesActivity
import cn.oblafen.jokesRiddle.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CollectionActivityTest {
    /**
     * Reads every adapter position through its view holder, so every item must be laid out at
     * once; a position that is off screen would give null and fail.
     */
    private fun saved(collection: CollectionActivity): List<String> {
        val list = collection.findViewById<RecyclerView>(R.id.rv_collect)
        return (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.fruit_collect_content).text.toString()
        }
    }

    private fun count(main: MainActivity, id: Int) = main.findViewById<TextView>(id).text.toString()

    /** Saves brain teasers 1 and 3 of the easy level, then one joke, whose text it returns. */
    private fun saveSome(main: MainActivity): String {
        click(main, R.id.cv_easy_brain)
        val choice = follow<CheckChoice>(main)
        clickItem(choice.findViewById(R.id.rv_checkpoint), 0)
        val teaser = follow<BrainTeaser>(choice)
        click(teaser, R.id.iv_brainteaser_collect)
        // Two steps from level 1 reach question 323, so 321 and 323 are saved and 322 is not.
        click(teaser, R.id.iv_brainteaser_next)
        click(teaser, R.id.iv_brainteaser_next)
        click(teaser, R.id.iv_brainteaser_collect)
        // The home activity from the start of the test still exists, so its joke card is clicked
        // directly.
        click(main, R.id.cv_classicjokes)
        val jokes = follow<JokesActivity>(main)
        click(jokes, R.id.iv_jokes_collect)
        return jokes.findViewById<TextView>(R.id.tv_jokes_text).text.toString()
    }

    @Test
    fun favouritesAreListedCountedAndDeletedBehindAConfirm() {
        val main = startMain()
        val joke = saveSome(main)
        // Counts are checked on a new home screen, started after the saves.
        val again = startMain()
        assertEquals("数据：2", count(again, R.id.tv_my_braincoll))
        assertEquals("数据：1", count(again, R.id.tv_my_jokescoll))

        click(again, R.id.cv_my_braincoll)
        val teasers = follow<CollectionActivity>(again)
        assertEquals("我收藏的脑筋急转弯", teasers.findViewById<TextView>(R.id.tv_collect_hint).text.toString())
        assertEquals(listOf("简单脑筋急转弯 第321题的题面", "简单脑筋急转弯 第323题的题面"), saved(teasers))
        click(teasers, R.id.iv_collect_delete)
        // dialog_delete_next is the confirming button; nothing is removed until it is tapped.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_delete_next).performClick()
        settle()
        assertEquals(emptyList<String>(), saved(teasers))

        // Uses the same home screen again after the teaser list was emptied.
        click(again, R.id.cv_my_jokescoll)
        val jokes = follow<CollectionActivity>(again)
        assertEquals("我收藏的笑话", jokes.findViewById<TextView>(R.id.tv_collect_hint).text.toString())
        assertEquals(listOf(joke), saved(jokes))
        click(jokes, R.id.iv_collect_delete)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_delete_next).performClick()
        settle()
        assertEquals(emptyList<String>(), saved(jokes))

        // A third home screen confirms that the deletions reached the stored data, not just the
        // lists.
        val last = startMain()
        assertEquals("数据：0", count(last, R.id.tv_my_braincoll))
        assertEquals("数据：0", count(last, R.id.tv_my_jokescoll))
    }

    @Test
    fun cancelKeepsTheFavourites() {
        val main = startMain()
        saveSome(main)
        click(main, R.id.cv_my_braincoll)
        val teasers = follow<CollectionActivity>(main)
        click(teasers, R.id.iv_collect_delete)
        val dialog = ShadowDialog.getLatestDialog()
        // dialog_delete_dismiss closes the dialog and leaves both saved teasers in place.
        dialog.findViewById<View>(R.id.dialog_delete_dismiss).performClick()
        settle()
        assertFalse(dialog.isShowing)
        assertEquals(2, saved(teasers).size)
    }
}
