/*
 * Runs a four-character idiom spelling quiz. getGUIContent pulls one random row from the idiom
 * table in idiom.db and keeps drawing until the word has four characters. setGUIContent then shows
 * that word's pinyin, stores its characters in order in list, and puts a shuffled copy on four
 * cards. Each card tap appends its character to checklist and keeps it only if it equals list at
 * the same position, so the cards must be tapped in idiom order. The fourth accepted tap opens a
 * dialog whose next button raises num and loads a new question, and setcvcolor clears the colours,
 * flags and checklist.
 */
package cn.oblafen.jokesRiddle.activity

import android.app.Dialog
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import cn.hhw.da.core.DaStar
import cn.oblafen.jokesRiddle.R
import cn.oblafen.jokesRiddle.fruitridiom
import cn.oblafen.jokesRiddle.privacyview.AppUtil
import java.util.Collections

class SpellIdiomActivity : AppCompatActivity() {

    /**
     * Cleared before each load and filled from a query limited to one row, so index 0 is always
     * the current idiom.
     */
    private val listidiom = ArrayList<fruitridiom>()

    /**
     * Question number shown in the title; it starts at 1 and only the dialog's next button raises
     * it.
     */
    private var num = 1
    /**
     * Each checkN is 1 once its card has been accepted for the current question, else 0; an
     * accepted card no longer appends to checklist, so it can't be counted twice.
     */
    private var check1 = 0
    private var check2 = 0
    private var check3 = 0
    private var check4 = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_spell_idiom_actovity)
        setbarheight()
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // Loads the first question before the listeners exist, so list is filled by the time any
        // card can be tapped.
        getGUIContent()
        setOnclick()
        DaStar.get().getDaBlsAd(this, "hight", 90, "containerid", "FL_spell")
    }

    private fun setOnclick() {
        findViewById<ImageView>(R.id.iv_spell_back).setOnClickListener {
            finish()
        }

        // After the add, checklist.size - 1 is the position being guessed. Example: idiom ABCD,
        // cards showing C A D B; tapping A gives checklist [A] = list[0], so the card turns green;
        // tapping C next gives [A, C] against list[1] = B, so it turns red and C is removed.
        findViewById<CardView>(R.id.cv_spell_check_1).setOnClickListener {
            if (check1 == 0) {
                checklist.add(findViewById<TextView>(R.id.tv_spell_check_1).text.toString())
                // Comparison is by text, so if the idiom repeats a character, either card showing
                // it is accepted at the first position needing it.
                if (checklist[checklist.size - 1] == list[checklist.size - 1]) {
                    findViewById<CardView>(R.id.cv_spell_check_1).setCardBackgroundColor(Color.parseColor("#FF00CD5A"))
                    check1 = 1
                    // True only on the fourth accepted tap, which completes the idiom and reveals
                    // the explanation card alongside the dialog.
                    if (checklist.size - 1 == 3){
                        shownextDialog()
                        findViewById<CardView>(R.id.cv_spell_explain).visibility = View.VISIBLE
                    }
                } else {
                    findViewById<CardView>(R.id.cv_spell_check_1).setCardBackgroundColor(Color.parseColor("#FFE06149"))
                    check1 = 0
                    // Removing the wrong entry keeps checklist a correct prefix of list, so its
                    // size always equals the number of accepted cards.
                    checklist.removeAt(checklist.size - 1)
                }
            } else {
                // Tapping an already accepted card does nothing until all four are in, then
                // reopens the dialog, for example after it was dismissed.
                if (checklist.size == 4){
                    shownextDialog()
                    findViewById<CardView>(R.id.cv_spell_explain).visibility = View.VISIBLE
                }
            }
        }
        // Same rules as the first card, keyed on check2 and this card's text.
        findViewById<CardView>(R.id.cv_spell_check_2).setOnClickListener {
            if (check2 == 0) {
                checklist.add(findViewById<TextView>(R.id.tv_spell_check_2).text.toString())
                if (checklist[checklist.size - 1] == list[checklist.size - 1]) {
                    findViewById<CardView>(R.id.cv_spell_check_2).setCardBackgroundColor(Color.parseColor("#FF00CD5A"))
                    check2 = 1
                    if (checklist.size - 1 == 3){
                        shownextDialog()
                        findViewById<CardView>(R.id.cv_spell_explain).visibility = View.VISIBLE
                    }
                } else {
                    findViewById<CardView>(R.id.cv_spell_check_2).setCardBackgroundColor(Color.parseColor("#FFE06149"))
                    check2 = 0
                    checklist.removeAt(checklist.size - 1)
                }
            } else {
                if (checklist.size == 4){
                    shownextDialog()
                    findViewById<CardView>(R.id.cv_spell_explain).visibility = View.VISIBLE
                }
            }
        }
        // Same rules as the first card, keyed on check3.
        findViewById<CardView>(R.id.cv_spell_check_3).setOnClickListener {
            if (check3 == 0) {
                checklist.add(findViewById<TextView>(R.id.tv_spell_check_3).text.toString())
                if (checklist[checklist.size - 1] == list[checklist.size - 1]) {
                    findViewById<CardView>(R.id.cv_spell_check_3).setCardBackgroundColor(Color.parseColor("#FF00CD5A"))
                    check3 = 1
                    if (checklist.size - 1 == 3){
                        shownextDialog()
                        findViewById<CardView>(R.id.cv_spell_explain).visibility = View.VISIBLE
                    }
                } else {
                    findViewById<CardView>(R.id.cv_spell_check_3).setCardBackgroundColor(Color.parseColor("#FFE06149"))
                    check3 = 0
                    checklist.removeAt(checklist.size - 1)
                }
            } else {
                if (checklist.size == 4){
                    shownextDialog()
                    findViewById<CardView>(R.id.cv_spell_explain).visibility = View.VISIBLE
                }
            }
        }
        // Same rules as the first card, keyed on check4.
        findViewById<CardView>(R.id.cv_spell_check_4).setOnClickListener {
            if (check4 == 0) {
                checklist.add(findViewById<TextView>(R.id.tv_spell_check_4).text.toString())
                if (checklist[checklist.size - 1] == list[checklist.size - 1]) {
                    findViewById<CardView>(R.id.cv_spell_check_4).setCardBackgroundColor(Color.parseColor("#FF00CD5A"))
                    check4 = 1
                    if (checklist.size - 1 == 3){
                        shownextDialog()
                        findViewById<CardView>(R.id.cv_spell_explain).visibility = View.VISIBLE
                    }
                } else {
                    findViewById<CardView>(R.id.cv_spell_check_4).setCardBackgroundColor(Color.parseColor("#FFE06149"))
                    check4 = 0
                    checklist.removeAt(checklist.size - 1)
                }
            } else {
                if (checklist.size == 4){
                    shownextDialog()
                    findViewById<CardView>(R.id.cv_spell_explain).visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Builds a fresh dialog on every call; dismissing it leaves the solved question on screen,
     * where an accepted card can reopen it.
     */
    private fun shownextDialog() {
        val dialog = Dialog(this, R.style.DialogTheme)
        dialog.setContentView(View.inflate(this, R.layout.dialog_correct, null))
        val window: Window? = dialog.window
        //Layout Params。WRAP_CONTENT表示自适应大小，MATCH_PARENT表示全屏
        window?.setGravity(Gravity.CENTER)
        //宽度占满，高度自适应
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()

        dialog.findViewById<CardView>(R.id.dialog_correct_dismiss).setOnClickListener {
            dialog.dismiss()
        }
        dialog.findViewById<CardView>(R.id.dialog_correct_next).setOnClickListener {
            // Raised before getGUIContent so the new question's title already shows the next
            // number; getGUIContent also resets cards and checklist through setGUIContent.
            num += 1
            getGUIContent()
            dialog.dismiss()
            AppUtil.RandomChapin(this)
        }
    }

    /**
     * Wraps one database row in a fruitridiom and appends it to listidiom.
     */
    private fun initguesslist(id: Int, derivation: String, example: String, explanation: String, pinyin: String, word: String, abbreviation: String) {
        val guess = fruitridiom(id, derivation, example, explanation, pinyin, word, abbreviation)
        listidiom.add(guess)
    }

    /**
     * Restores the neutral colour, clears all four flags and checklist and hides the explanation,
     * so each new question starts with no accepted taps.
     */
    private fun setcvcolor() {
        findViewById<CardView>(R.id.cv_spell_check_1).setCardBackgroundColor(Color.parseColor("#FFD7DFE7"))
        findViewById<CardView>(R.id.cv_spell_check_2).setCardBackgroundColor(Color.parseColor("#FFD7DFE7"))
        findViewById<CardView>(R.id.cv_spell_check_3).setCardBackgroundColor(Color.parseColor("#FFD7DFE7"))
        findViewById<CardView>(R.id.cv_spell_check_4).setCardBackgroundColor(Color.parseColor("#FFD7DFE7"))
        check1 = 0
        check2 = 0
        check3 = 0
        check4 = 0
        checklist.clear()
        findViewById<CardView>(R.id.cv_spell_explain).visibility = View.GONE
    }

    /**
     * Assumes listidiom[0].word has exactly four characters, which getGUIContent checks before
     * calling here.
     */
    private fun setGUIContent() {
        findViewById<TextView>(R.id.tv_spell_title).text = "第 $num 题"
        findViewById<TextView>(R.id.tv_spell_text).text = listidiom[0].pinyin
        findViewById<TextView>(R.id.tv_spell_explain).text = listidiom[0].word + "：" + listidiom[0].explanation
        setcvcolor()
        // Cleared first so list holds exactly the four characters of the current idiom;
        // substring(i - 1, i) for i in 1..4 takes the characters at indices 0 to 3.
        list.clear()
        val showWord = ArrayList<String>()
        for (i in 1..4) {
            list.add(listidiom[0].word.substring((i - 1), i))
            showWord.add(listidiom[0].word.substring((i - 1), i))
        }
        // Only showWord is shuffled, so list keeps the answer order; the shuffle may also leave
        // the original order.
        Collections.shuffle(showWord)
        findViewById<TextView>(R.id.tv_spell_check_1).text = showWord[0]
        findViewById<TextView>(R.id.tv_spell_check_2).text = showWord[1]
        findViewById<TextView>(R.id.tv_spell_check_3).text = showWord[2]
        findViewById<TextView>(R.id.tv_spell_check_4).text = showWord[3]
    }

    /**
     * Opens the database on every call; ORDER BY RANDOM() LIMIT 1 means the loop below reads at
     * most one row.
     */
    private fun getGUIContent() {
        val databasePath = getDatabasePath("idiom.db").toString()
        // If the table is empty, nothing is loaded and the screen keeps whatever it showed before,
        // or stays blank on the first load.
        val db = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.ENABLE_WRITE_AHEAD_LOGGING)
        val cursor = db.rawQuery("select * from idiom ORDER BY RANDOM() LIMIT 1", null)
        if (cursor.count > 0) {
            cursor.moveToFirst()
            val questionnumber = cursor.count
            listidiom.clear()
            for (i in 0 until questionnumber) {
                cursor.moveToPosition(i)
                val id = cursor.getInt(cursor.getColumnIndex("id"))
                val derivation = cursor.getString(cursor.getColumnIndex("derivation"))
                val example = cursor.getString(cursor.getColumnIndex("example"))
                val explanation = cursor.getString(cursor.getColumnIndex("explanation"))
                val pinyin = cursor.getString(cursor.getColumnIndex("pinyin"))
                val word = cursor.getString(cursor.getColumnIndex("word"))
                val abbreviation = cursor.getString(cursor.getColumnIndex("abbreviation"))
                initguesslist(id, derivation, example, explanation, pinyin, word, abbreviation)
            }
            // Both are closed before the recursive retry, so repeated draws of non-four-character
            // words don't leave them open; the retries have no upper bound.
            cursor.close()
            db.close()
            // 只用四字成语，否则重新抽取
            if (listidiom[0].word.length == 4) {
                setGUIContent()
            } else {
                getGUIContent()
            }
        } else {
            cursor.close()
            db.close()
        }
    }

    /**
     * Sizes the top spacer to the system status bar height, since the fullscreen layout flags let
     * content draw under the bar.
     */
    private fun setbarheight() {
        //获取状态栏高度
        var statusBarHeight = 0
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // An identifier of 0 means the dimen was not found; the height then stays 0 and the spacer
        // collapses.
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId)
        }
        //设置view高度
        val layoutParams = findViewById<CardView>(R.id.cv_spell_totop).layoutParams as LinearLayout.LayoutParams
        layoutParams.height = statusBarHeight //高度设为状态栏高度
        findViewById<CardView>(R.id.cv_spell_totop).layoutParams = layoutParams
    }

    /**
     * Every close, including the back icon's finish(), plays the right_in/right_out transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.right_in, R.anim.right_out)
    }

    /**
     * list is the answer in idiom order and checklist the accepted taps so far; though declared
     * last, property initialisers run in the constructor, before onCreate uses them.
     */
    private val list = ArrayList<String>()
    private val checklist = ArrayList<String>()
}
