/*
 * Robolectric tests of the three idiom games. Each test opens its game from a home card and finds
 * the right answer by querying idiom.db, using the text on screen as the key. The remove-idiom
 * boards come from idiom_pinjie, the spelled word from idiom by pinyin, and the misspelled idiom
 * from idiom_error. Taps are judged by card background colour: red for a rejected tap, green for
 * an accepted one and yellow for the selected blank. nextQuestion confirms the correct-answer
 * dialog, after which the "第 n 题" counter must move on.
 */
package cn.oblafen.jokesRiddle

import android.app.Activity
import android.app.Dialog
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import cn.oblafen.jokesRiddle.activity.IdiomPickActivity
import cn.oblafen.jokesRiddle.activity.RemoveIdiomActivity
import cn.oblafen.jokesRiddle.activity.SpellIdiomActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class IdiomGamesTest {
    /**
     * Compared with CardView.cardBackgroundColor.defaultColor, so these must equal the colours the
     * games set exactly, alpha included.
     */
    private val red = Color.parseColor("#FFE06149")
    private val green = Color.parseColor("#FF00CD5A")
    private val yellow = Color.parseColor("#FFF6D661")

    /**
     * Expects a CardView; any other view fails with a ClassCastException.
     */
    private fun color(view: View) = (view as CardView).cardBackgroundColor.defaultColor
    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Returns column 0 of every row in cursor order, through a second read-only connection to the
     * game's database.
     */
    private fun query(activity: Activity, sql: String, vararg args: String): List<String> {
        val db = SQLiteDatabase.openDatabase(activity.getDatabasePath("idiom.db").path, null, SQLiteDatabase.OPEN_READONLY)
        return db.rawQuery(sql, args).use {
            val rows = ArrayList<String>()
            while (it.moveToNext()) rows.add(it.getString(0))
            rows
        }
    }

    /**
     * Expects the latest dialog to be showing, taps its next button and checks that it has closed.
     */
    private fun nextQuestion(): Dialog {
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.dialog_correct_next).performClick()
        settle()
        assertFalse(dialog.isShowing)
        return dialog
    }

    // Remove idiom: grid index -> (character, flag) of each idiom_pinjie board, "x,y" mapped to (9 - y) * 10 + x

    private fun boards(activity: Activity) = query(activity, "select content from idiom_pinjie").map { board ->
        board.split("\n").associate { line ->
            val (x, y, character, flag) = line.split(",")
            (9 - y.toInt()) * 10 + x.toInt() to (character to flag.toInt())
        }
    }

    private fun item(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Reads all 100 cells of the 10×10 grid by adapter position, so the whole grid must be laid
     * out.
     */
    private fun cells(game: RemoveIdiomActivity): List<String> {
        val list = game.findViewById<RecyclerView>(R.id.rv_remove_disc)
        return (0 until 100).map { item(list, it).findViewById<TextView>(R.id.fruit_remove_desc_txt).text.toString() }
    }

    /** The board on screen: the one whose shown characters stand exactly at their grid cells. */
    private fun shownBoard(game: RemoveIdiomActivity): Map<Int, Pair<String, Int>> {
        // Under the boards mapping, cell "3,9" lands at index 3 and cell "0,0" at index 90, so y 9
        // is the top row. A cell's expected text is its character only when its flag is 1; flag-0
        // blanks and unlisted cells must show "". single fails unless exactly one board matches.
        val cells = cells(game)
        return boards(game).single { board ->
            (0 until 100).all { cells[it] == board[it]?.takeIf { cell -> cell.second == 1 }?.first.orEmpty() }
        }
    }

    /**
     * Finds the option card whose text is character; first throws when no option shows it.
     */
    private fun option(game: RemoveIdiomActivity, character: String): View {
        val list = game.findViewById<RecyclerView>(R.id.rv_remove_options)
        return (0 until list.adapter!!.itemCount).map { item(list, it) }
            .first { it.findViewById<TextView>(R.id.fruit_remove_option_txt).text.toString() == character }
    }

    /**
     * The tapped option is judged against the currently selected blank, not against a blank chosen
     * by the caller.
     */
    private fun fill(game: RemoveIdiomActivity, character: String) {
        option(game, character).performClick()
        settle()
    }

    @Test
    fun removeIdiomBoardIsFilledBlankByBlank() {
        val game = openFromHome<RemoveIdiomActivity>(R.id.cv_removeidiom)
        assertEquals("第 1 题", text(game, R.id.tv_remove_title))
        val board = shownBoard(game)
        // Sorting by grid index walks the board top row first, left to right. The yellow check
        // below requires the game to select each next blank in that same order after a correct
        // fill.
        val blanks = board.filterValues { it.second == 0 }.toSortedMap()
        for ((index, cell) in blanks) {
            assertEquals(yellow, color(item(game.findViewById(R.id.rv_remove_disc), index)))
            fill(game, cell.first)
            assertEquals(cell.first, cells(game)[index])
        }
        // The last correct fill opens the correct-answer dialog.
        nextQuestion()
        assertEquals("第 2 题", text(game, R.id.tv_remove_title))
        assertNotNull(shownBoard(game))
    }

    @Test
    fun onlyTheSelectedBlanksCharacterIsAccepted() {
        val game = openFromHome<RemoveIdiomActivity>(R.id.cv_removeidiom)
        val blanks = shownBoard(game).filterValues { it.second == 0 }.toSortedMap().entries.toList()
        // Destructuring needs at least two blanks. The first, lowest-index blank is selected at
        // the start.
        val (first, second) = blanks
        fill(game, second.value.first)
        // Another blank's character is rejected: the option turns red and nothing is written into
        // that blank.
        assertEquals(red, color(option(game, second.value.first)))
        assertEquals("", cells(game)[second.key])

        // tapping another blank selects it
        clickItem(game.findViewById(R.id.rv_remove_disc), second.key)
        assertEquals(yellow, color(item(game.findViewById(R.id.rv_remove_disc), second.key)))
        // Once the selection has moved, the first blank's character is rejected in turn, and the
        // first blank stays empty.
        fill(game, first.value.first)
        assertEquals("", cells(game)[first.key])
        fill(game, second.value.first)
        assertEquals(green, color(option(game, second.value.first)))
        assertEquals(second.value.first, cells(game)[second.key])
    }

    @Test
    fun anotherBoardStartsAfresh() {
        val game = openFromHome<RemoveIdiomActivity>(R.id.cv_removeidiom)
        // Fills one blank so that there is progress to clear when the board changes.
        val blank = shownBoard(game).filterValues { it.second == 0 }.toSortedMap().entries.first()
        fill(game, blank.value.first)
        assertEquals(blank.value.first, cells(game)[blank.key])
        // cv_remove_ina switches to another board. The checks below require that no filled cell,
        // green option or old option list carries over.
        click(game, R.id.cv_remove_ina)
        val board = shownBoard(game)
        assertEquals(board.count { it.value.second == 1 }, cells(game).count { it.isNotEmpty() })
        val options = game.findViewById<RecyclerView>(R.id.rv_remove_options)
        // One option for each flag-0 blank of the new board.
        assertEquals(board.count { it.value.second == 0 }, options.adapter!!.itemCount)
        assertTrue((0 until options.adapter!!.itemCount).none { color(item(options, it)) == green })
    }

    // Spell idiom

    private val spellCards = listOf(R.id.cv_spell_check_1, R.id.cv_spell_check_2, R.id.cv_spell_check_3, R.id.cv_spell_check_4)
    /**
     * Index i of spellTexts is the label of card i of spellCards.
     */
    private val spellTexts = listOf(R.id.tv_spell_check_1, R.id.tv_spell_check_2, R.id.tv_spell_check_3, R.id.tv_spell_check_4)

    /** The card to tap for each character of the idiom, in order. */
    private fun spellOrder(game: SpellIdiomActivity, word: String): List<Int> {
        // Each character takes the first unused card showing it, and that card is then nulled, so
        // a repeated character gets distinct cards. For example, cards showing B, A, C, A with
        // word ACAB give 1, 2, 3, 0. A character on no card gives indexOf -1, and the assignment
        // then throws.
        val left = spellTexts.map { text(game, it) }.toMutableList<String?>()
        return word.map { character ->
            val card = left.indexOf(character.toString())
            left[card] = null
            card
        }
    }

    /**
     * tv_spell_text holds the pinyin. single requires exactly one idiom row with that pinyin.
     */
    private fun spelledWord(game: SpellIdiomActivity) =
        query(game, "select word from idiom where pinyin = ?", text(game, R.id.tv_spell_text)).single()

    @Test
    fun spellIdiomInOrderCompletesTheQuestion() {
        val game = openFromHome<SpellIdiomActivity>(R.id.cv_spellidiom)
        assertEquals("第 1 题", text(game, R.id.tv_spell_title))
        // the draw closes idiom.db again: its write-ahead log goes with the last connection
        assertFalse(File(game.getDatabasePath("idiom.db").path + "-wal").exists())
        val word = spelledWord(game)
        val explain = game.findViewById<View>(R.id.cv_spell_explain)
        // The explanation stays hidden until the last correct tap, and each correct card turns
        // green at once.
        for (card in spellOrder(game, word)) {
            assertEquals(View.GONE, explain.visibility)
            click(game, spellCards[card])
            assertEquals(green, color(game.findViewById(spellCards[card])))
        }
        assertEquals(View.VISIBLE, explain.visibility)
        // The explanation begins with the idiom and a full-width colon.
        assertTrue(text(game, R.id.tv_spell_explain).startsWith("$word："))
        nextQuestion()
        assertEquals("第 2 题", text(game, R.id.tv_spell_title))
        assertEquals(View.GONE, explain.visibility)
    }

    @Test
    fun spellIdiomRejectsAndUndoesAWrongTap() {
        val game = openFromHome<SpellIdiomActivity>(R.id.cv_spellidiom)
        val word = spelledWord(game)
        val order = spellOrder(game, word)
        click(game, spellCards[order[0]])
        // Picks a remaining card whose character is not the idiom's second one. At least one such
        // card must exist.
        val wrong = order.drop(1).first { text(game, spellTexts[it]) != word[1].toString() }
        click(game, spellCards[wrong])
        assertEquals(red, color(game.findViewById(spellCards[wrong])))
        // Tapping every remaining card in order still completes the idiom, including the card that
        // was just rejected. So a wrong tap neither advances the position nor uses up the card.
        for (card in order.drop(1)) click(game, spellCards[card])
        assertEquals(View.VISIBLE, game.findViewById<View>(R.id.cv_spell_explain).visibility)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    // Idiom pick

    private val pickCards = listOf(R.id.cv_pick_check_1, R.id.cv_pick_check_2, R.id.cv_pick_check_3, R.id.cv_pick_check_4)

    /** The idiom that the shown question misspells, and the index of the wrong character. */
    private fun pickAnswer(game: IdiomPickActivity): Pair<String, Int> {
        // The four single-character cards joined in order form the question string, which is the
        // key into idiom_error.
        val question = listOf(R.id.tv_pick_check_1, R.id.tv_pick_check_2, R.id.tv_pick_check_3, R.id.tv_pick_check_4)
            .joinToString("") { text(game, it) }
        val answer = query(game, "select answer from idiom_error where question = ?", question).first()
        // The wrong index is the one position where question and answer differ; single fails when
        // the two differ in no position or in several.
        return answer to question.indices.single { question[it] != answer[it] }
    }

    @Test
    fun idiomPickFindsTheWrongCharacter() {
        val game = openFromHome<IdiomPickActivity>(R.id.cv_idiompick)
        assertEquals("第 1 题", text(game, R.id.tv_pick_title))
        val (answer, wrong) = pickAnswer(game)
        click(game, pickCards[wrong])
        assertEquals(green, color(game.findViewById(pickCards[wrong])))
        assertEquals(View.VISIBLE, game.findViewById<View>(R.id.cv_pick_explain).visibility)
        // The explanation shows "正确：" followed by the right character at the wrong position.
        assertEquals("正确：${answer[wrong]}", text(game, R.id.tv_pick_explain))
        nextQuestion()
        assertEquals("第 2 题", text(game, R.id.tv_pick_title))
        assertEquals(View.GONE, game.findViewById<View>(R.id.cv_pick_explain).visibility)
    }

    @Test
    fun idiomPickRejectsARightCharacter() {
        val game = openFromHome<IdiomPickActivity>(R.id.cv_idiompick)
        val (_, wrong) = pickAnswer(game)
        // Any index other than the wrong one, so 0 unless the wrong character is first.
        val right = (0..3).first { it != wrong }
        // Kept to prove with assertSame that the rejected tap opens no new dialog.
        val before = ShadowDialog.getLatestDialog()
        click(game, pickCards[right])
        assertEquals(red, color(game.findViewById(pickCards[right])))
        assertEquals(View.GONE, game.findViewById<View>(R.id.cv_pick_explain).visibility)
        assertSame(before, ShadowDialog.getLatestDialog())
    }
}
