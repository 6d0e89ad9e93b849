/*
 * Robolectric tests of the brain teaser screen, reached from a home card through the CheckChoice
 * level list or started directly with "num" and "hint" extras. They check which question each
 * difficulty shows, the "第 n/80 题" counter, paging and its notices at both ends, and the star that
 * writes "有" or "无" into riddle.db. Each difficulty has 80 levels, and the question ranges follow
 * from the asserted texts: general starts at 1, easy at 321, advanced at 401 and difficult at 481.
 * For example, difficult level 5 is question 485.
 */
package cn.oblafen.jokesRiddle

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.oblafen.jokesRiddle.activity.BrainTeaser
import cn.oblafen.jokesRiddle.activity.CheckChoice
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BrainTeaserTest {
    private fun text(activity: BrainTeaser, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Opens riddle.db read-only on a separate connection, so the assertion sees what the activity
     * has written. The row for id must exist.
     */
    private fun remark(activity: BrainTeaser, id: Int): String {
        val db = SQLiteDatabase.openDatabase(activity.getDatabasePath("riddle.db").path, null, SQLiteDatabase.OPEN_READONLY)
        db.rawQuery("select twisterRemark from twister where twisterId = ?", arrayOf(id.toString())).use {
            it.moveToFirst()
            return it.getString(0)
        }
    }

    /** Opens level [position] + 1 of the difficulty card [card] from the home screen. */
    private fun open(card: Int, position: Int): BrainTeaser {
        val choice = openFromHome<CheckChoice>(card)
        // position is zero-based: 0 opens level 1 and 79 opens level 80.
        clickItem(choice.findViewById(R.id.rv_checkpoint), position)
        return follow(choice)
    }

    @Test
    fun easyLevelOneShowsQuestionAnswerAndSteps() {
        val choice = openFromHome<CheckChoice>(R.id.cv_easy_brain)
        assertEquals("简单模式", choice.findViewById<TextView>(R.id.tv_checkpoint_hint).text.toString())
        // One list item for each of the difficulty's 80 levels.
        assertEquals(80, choice.findViewById<RecyclerView>(R.id.rv_checkpoint).adapter!!.itemCount)
        clickItem(choice.findViewById(R.id.rv_checkpoint), 0)
        val teaser = follow<BrainTeaser>(choice)
        assertEquals("第 1/80 题", text(teaser, R.id.tv_brainteaser_title))
        // Easy level 1 maps to question 321, not 1, so the level number is offset by the
        // difficulty's range start.
        assertEquals("简单脑筋急转弯 第321题的题面", text(teaser, R.id.tv_brainteaser_text))
        val answer = teaser.findViewById<View>(R.id.cv_brainteaser_answer)
        // The answer card starts hidden, and each tap on the show-answer card toggles it.
        assertEquals(View.GONE, answer.visibility)
        click(teaser, R.id.cv_brainteaser_showanswer)
        assertEquals(View.VISIBLE, answer.visibility)
        assertEquals("脑筋急转弯答案321", text(teaser, R.id.tv_brainteaser_answer))
        click(teaser, R.id.cv_brainteaser_showanswer)
        assertEquals(View.GONE, answer.visibility)
        click(teaser, R.id.iv_brainteaser_next)
        assertEquals("第 2/80 题", text(teaser, R.id.tv_brainteaser_title))
        assertEquals("简单脑筋急转弯 第322题的题面", text(teaser, R.id.tv_brainteaser_text))
        click(teaser, R.id.iv_brainteaser_last)
        assertEquals("简单脑筋急转弯 第321题的题面", text(teaser, R.id.tv_brainteaser_text))
    }

    @Test
    fun eachDifficultyReadsItsOwnRange() {
        val main = startMain()
        for ((hint, first) in listOf("2" to "一般脑筋急转弯 第1题", "3" to "进阶脑筋急转弯 第401题", "4" to "困难脑筋急转弯 第481题")) {
            // main serves only as the Intent's context. Both extras are strings, and "hint" alone
            // picks the range; "1" is the level.
            val intent = Intent(main, BrainTeaser::class.java).putExtra("num", "1").putExtra("hint", hint)
            val teaser = org.robolectric.Robolectric.buildActivity(BrainTeaser::class.java, intent).setup().get()
            assertEquals(first + "的题面", text(teaser, R.id.tv_brainteaser_text))
        }
    }

    @Test
    fun firstAndLastQuestionsGiveNotices() {
        val first = open(R.id.cv_general_barin, 0)
        click(first, R.id.iv_brainteaser_last)
        assertEquals("已经是第一条啦！", ShadowToast.getTextOfLatestToast())
        // At either end the notice replaces the move, so the counter stays where it was.
        assertEquals("第 1/80 题", text(first, R.id.tv_brainteaser_title))

        val last = open(R.id.cv_general_barin, 79)
        assertEquals("一般脑筋急转弯 第80题的题面", text(last, R.id.tv_brainteaser_text))
        click(last, R.id.iv_brainteaser_next)
        assertEquals("已经是最后一条啦！", ShadowToast.getTextOfLatestToast())
        assertEquals("第 80/80 题", text(last, R.id.tv_brainteaser_title))
    }

    @Test
    fun starSavesAndUnsavesTheShownQuestion() {
        // Difficult position 4 is level 5, which is question 481 + 4 = 485, the id checked below.
        val teaser = open(R.id.cv_difficult_barin, 4)
        val star = teaser.findViewById<ImageView>(R.id.iv_brainteaser_collect)
        assertEquals(R.drawable.collect, shadowOf(star.drawable).createdFromResId)
        click(teaser, R.id.iv_brainteaser_collect)
        assertEquals("有", remark(teaser, 485))
        assertEquals(R.drawable.collect_d, shadowOf(star.drawable).createdFromResId)
        // The star is redrawn from the shown question's saved state on every page turn, not kept
        // from the previous one.
        click(teaser, R.id.iv_brainteaser_next)
        assertEquals(R.drawable.collect, shadowOf(star.drawable).createdFromResId)
        click(teaser, R.id.iv_brainteaser_last)
        assertEquals(R.drawable.collect_d, shadowOf(star.drawable).createdFromResId)
        click(teaser, R.id.iv_brainteaser_collect)
        assertEquals("无", remark(teaser, 485))
        assertEquals(R.drawable.collect, shadowOf(star.drawable).createdFromResId)
    }
}
