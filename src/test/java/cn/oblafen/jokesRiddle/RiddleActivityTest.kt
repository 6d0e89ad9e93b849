/*
 * Robolectric tests of the quiz screen. They reach it from home through the sayings pager and the
 * riddle cards and their question grids, guess idioms, and check each hint code's category and
 * first row. They also check how a wrong option is marked and what happens at the last question.
 * The helpers read the option texts from the list rows, tap an option and return a dialog only if
 * a new one appeared, and press next in the answer dialog. The expected strings tie the tests to
 * the rows in the copied databases.
 */
package cn.oblafen.jokesRiddle

import android.app.Dialog
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.oblafen.jokesRiddle.activity.CheckChoice
import cn.oblafen.jokesRiddle.activity.CheckSentence
import cn.oblafen.jokesRiddle.activity.RiddleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RiddleActivityTest {
    private fun text(activity: RiddleActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun options(activity: RiddleActivity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.rv_riddle)
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so every
        // option must be on screen; four options fit.
        return (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.fruit_riddle_content).text.toString()
        }
    }

    /** Taps the option [answer] and returns the dialog that is showing afterwards, if any. */
    private fun choose(activity: RiddleActivity, answer: String): Dialog? {
        val before = ShadowDialog.getLatestDialog()
        clickItem(activity.findViewById(R.id.rv_riddle), options(activity).indexOf(answer))
        // Compares by identity with the dialog from before the tap, so a wrong option gives null
        // even while an older dialog is still showing.
        return ShadowDialog.getLatestDialog().takeIf { it !== before && it.isShowing }
    }

    private fun next(dialog: Dialog) {
        dialog.findViewById<View>(R.id.dialog_correct_next).performClick()
        settle()
    }

    /**
     * Starts the quiz directly, skipping the home screen: "hint" picks the category code and "num"
     * the question number within it, both passed as strings.
     */
    private fun open(main: android.app.Activity, hint: String, num: String): RiddleActivity {
        val intent = Intent(main, RiddleActivity::class.java).putExtra("num", num).putExtra("hint", hint)
        return Robolectric.buildActivity(RiddleActivity::class.java, intent).setup().get().also { settle() }
    }

    @Test
    fun sayingsPageConfirmGridQuizAndNextQuestion() {
        val sentence = openFromHome<CheckSentence>(R.id.cv_sentence)
        // Page 2 is the third sayings category; confirming passes it on to the grid, which labels
        // it as shown below.
        sentence.findViewById<ViewPager2>(R.id.vp_checksentence).currentItem = 2
        settle()
        click(sentence, R.id.cv_sentence_confirm)
        val choice = follow<CheckChoice>(sentence)
        assertEquals("谐音歇后语", choice.findViewById<TextView>(R.id.tv_checkpoint_hint).text.toString())
        clickItem(choice.findViewById(R.id.rv_checkpoint), 0)
        val quiz = follow<RiddleActivity>(choice)
        // Each saying category has 80 questions, and grid position 0 opens question 1.
        assertEquals("第 1/80 题", text(quiz, R.id.tv_riddle_title))
        assertEquals("谐音歇后语", text(quiz, R.id.tv_riddle_hint))
        // The third category starts at row 161 = 2 × 80 + 1, so question 1 shows row 161 and
        // question 2 below shows row 162.
        assertEquals("谐音歇后语 第161条的前半句", text(quiz, R.id.tv_riddle_text))
        val dialog = choose(quiz, "歇后语后半句161")!!
        next(dialog)
        assertFalse(dialog.isShowing)
        assertEquals("第 2/80 题", text(quiz, R.id.tv_riddle_title))
        assertEquals("谐音歇后语 第162条的前半句", text(quiz, R.id.tv_riddle_text))
    }

    @Test
    fun riddleCardGridQuiz() {
        val choice = openFromHome<CheckChoice>(R.id.cv_animalriddle)
        assertEquals("动物谜语", choice.findViewById<TextView>(R.id.tv_checkpoint_hint).text.toString())
        clickItem(choice.findViewById(R.id.rv_checkpoint), 2)
        val quiz = follow<RiddleActivity>(choice)
        // Grid position 2 is question 3, and animal riddles start at row 81, so it shows row 81 +
        // 3 - 1 = 83.
        assertEquals("动物谜语 第83条的谜面", text(quiz, R.id.tv_riddle_text))
        assertTrue(choose(quiz, "谜底83")!!.isShowing)
    }

    @Test
    fun guessIdiomFromItsExplanation() {
        val quiz = openFromHome<RiddleActivity>(R.id.cv_guessidiom)
        // The idiom quiz shows no total, unlike the 80-question categories.
        assertEquals("第 1 题", text(quiz, R.id.tv_riddle_title))
        assertEquals("猜成语", text(quiz, R.id.tv_riddle_hint))
        val words = options(quiz)
        assertEquals(4, words.toSet().size)
        // The answer is looked up from idiom.db by the explanation shown instead of being
        // hard-coded; if several idioms share an explanation, the first row returned is taken.
        val db = SQLiteDatabase.openDatabase(quiz.getDatabasePath("idiom.db").path, null, SQLiteDatabase.OPEN_READONLY)
        val answer = db.rawQuery("select word from idiom where explanation = ?", arrayOf(text(quiz, R.id.tv_riddle_text))).use {
            it.moveToFirst()
            it.getString(0)
        }
        assertTrue(answer in words)
        // A wrong idiom must open no dialog, and only the right one moves on to question 2.
        assertEquals(null, choose(quiz, words.first { it != answer }))
        next(choose(quiz, answer)!!)
        assertEquals("第 2 题", text(quiz, R.id.tv_riddle_title))
    }

    @Test
    fun eachHintReadsItsOwnTableAndRange() {
        val main = startMain()
        val expected = mapOf(
            "5" to "经典歇后语 第1条", "6" to "动物歇后语 第81条", "7" to "谐音歇后语 第161条", "8" to "季节歇后语 第241条",
            "9" to "昆虫歇后语 第321条", "10" to "人物歇后语 第401条", "11" to "节气歇后语 第481条",
            "12" to "经典谜语 第1条", "13" to "爱情谜语 第161条", "14" to "搞笑谜语 第241条",
            "15" to "字谜谜语 第480条", "16" to "动物谜语 第81条")
        for ((hint, first) in expected) {
            val quiz = open(main, hint, "1")
            // The hint label must be the category name, which is the text before the space; the
            // hint code is passed as the message so a failing code is named.
            assertEquals(hint, first.substringBefore(" "), text(quiz, R.id.tv_riddle_hint))
            assertTrue(hint, text(quiz, R.id.tv_riddle_text).startsWith(first))
        }
    }

    @Test
    fun optionsHoldTheAnswerAndAWrongOneOnlyShowsTheErrorMark() {
        val main = startMain()
        // Hint 12 starts at row 1, so question 40 is row 40 and its answer is "谜底40".
        val quiz = open(main, "12", "40")
        val words = options(quiz)
        assertEquals(4, words.toSet().size)
        assertTrue("谜底40" in words)
        val wrong = words.indexOfFirst { it != "谜底40" }
        val before = ShadowDialog.getLatestDialog()
        clickItem(quiz.findViewById(R.id.rv_riddle), wrong)
        val row = quiz.findViewById<RecyclerView>(R.id.rv_riddle).findViewHolderForAdapterPosition(wrong)!!.itemView
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.fruit_riddle_error).visibility)
        assertEquals(View.GONE, row.findViewById<View>(R.id.fruit_riddle_correct).visibility)
        // A wrong tap marks only that row, hides its correct mark and leaves the latest dialog
        // unchanged.
        assertSame(before, ShadowDialog.getLatestDialog())
    }

    @Test
    fun questionEightyHasNoNextQuestion() {
        val main = startMain()
        // Hint 9 starts at row 321, so question 80 is row 321 + 79 = 400, the last of its range.
        val quiz = open(main, "9", "80")
        assertEquals("昆虫歇后语 第400条的前半句", text(quiz, R.id.tv_riddle_text))
        val dialog = choose(quiz, "歇后语后半句400")!!
        assertNotSame(null, dialog)
        next(dialog)
        // Next on the last question gives this toast and closes the dialog, but the title stays at
        // 80/80.
        assertEquals("没有下一题啦！", ShadowToast.getTextOfLatestToast())
        assertEquals("第 80/80 题", text(quiz, R.id.tv_riddle_title))
        assertFalse(dialog.isShowing)
    }
}
