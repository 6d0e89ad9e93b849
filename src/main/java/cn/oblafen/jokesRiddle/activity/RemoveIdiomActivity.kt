/*
 * Runs a fill-in-the-blanks grid puzzle: each round reads one random row from the idiom_pinjie
 * table, splits its content into lines of the form "x,y,text,flag" and places them on a 100-cell,
 * 10-column board. Cells with flag 0 become blanks: their texts are shuffled into an option grid
 * and their cell indices are kept sorted in canonclicklist, with desconclick pointing at the blank
 * currently being filled. The two adapters receive this activity, and ifCorrect checks a chosen
 * option against that blank and redraws the board. Each new round, whether from the refresh card
 * or the "next" dialog button, resets all three lists before rebuilding both grids.
 */
package cn.oblafen.jokesRiddle.activity

import android.app.Dialog
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.oblafen.jokesRiddle.R
import cn.oblafen.jokesRiddle.adap.FruitRmDiscAdap
import cn.oblafen.jokesRiddle.adap.FruitRmOptionAdap
import cn.oblafen.jokesRiddle.fruitremove
import cn.oblafen.jokesRiddle.privacyview.AppUtil

class RemoveIdiomActivity : AppCompatActivity() {
    /**
     * Board index of the blank an answer is checked against; it starts as the lowest blank index
     * and is public so it can be changed from outside this class.
     */
    var desconclick = 0
    /**
     * Question counter shown in the title; only the dialog's "next" button increments it, so the
     * refresh card keeps the same number.
     */
    private var num = 1
    /**
     * Always 100 cells after setRemovetext, indexed row by row with 10 per row.
     */
    private val fruitlist = ArrayList<fruitremove>()
    private val fruitoptionlist = ArrayList<String>()
    private var listidiom = ArrayList<String>()
    /**
     * Board indices of the still-unfilled blanks, kept in ascending order.
     */
    private val canonclicklist = ArrayList<Int>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_remove_idiom)
        findViewById<TextView>(R.id.tv_remove_title).text = "第 $num 题"
        setbarheight()
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        setOnclick()
        getRemoveidiom()
    }

    private fun setOnclick() {
        findViewById<ImageView>(R.id.iv_remove_back).setOnClickListener {
            finish()
        }
        // Loads another random puzzle in place of the current one.
        findViewById<CardView>(R.id.cv_remove_ina).setOnClickListener {
            getRemoveidiom()
        }
    }

    //把两位坐标字符串转换成10x10网格中的下标
    private fun coordinate2subscript(i: String): Int {
        // Digit one is the column and digit two a row counted from the bottom, so the result is (9
        // - second) * 10 + first. For example, "37" gives (9 - 7) * 10 + 3 = 23 and "09" gives 0.
        // Any other string also gives 0.
        when (i) {
            "00" -> return 90
            "01" -> return 80
            "02" -> return 70
            "03" -> return 60
            "04" -> return 50
            "05" -> return 40
            "06" -> return 30
            "07" -> return 20
            "08" -> return 10
            "09" -> return 0
            "10" -> return 91
            "11" -> return 81
            "12" -> return 71
            "13" -> return 61
            "14" -> return 51
            "15" -> return 41
            "16" -> return 31
            "17" -> return 21
            "18" -> return 11
            "19" -> return 1
            "20" -> return 92
            "21" -> return 82
            "22" -> return 72
            "23" -> return 62
            "24" -> return 52
            "25" -> return 42
            "26" -> return 32
            "27" -> return 22
            "28" -> return 12
            "29" -> return 2
            "30" -> return 93
            "31" -> return 83
            "32" -> return 73
            "33" -> return 63
            "34" -> return 53
            "35" -> return 43
            "36" -> return 33
            "37" -> return 23
            "38" -> return 13
            "39" -> return 3
            "40" -> return 94
            "41" -> return 84
            "42" -> return 74
            "43" -> return 64
            "44" -> return 54
            "45" -> return 44
            "46" -> return 34
            "47" -> return 24
            "48" -> return 14
            "49" -> return 4
            "50" -> return 95
            "51" -> return 85
            "52" -> return 75
            "53" -> return 65
            "54" -> return 55
            "55" -> return 45
            "56" -> return 35
            "57" -> return 25
            "58" -> return 15
            "59" -> return 5
            "60" -> return 96
            "61" -> return 86
            "62" -> return 76
            "63" -> return 66
            "64" -> return 56
            "65" -> return 46
            "66" -> return 36
            "67" -> return 26
            "68" -> return 16
            "69" -> return 6
            "70" -> return 97
            "71" -> return 87
            "72" -> return 77
            "73" -> return 67
            "74" -> return 57
            "75" -> return 47
            "76" -> return 37
            "77" -> return 27
            "78" -> return 17
            "79" -> return 7
            "80" -> return 98
            "81" -> return 88
            "82" -> return 78
            "83" -> return 68
            "84" -> return 58
            "85" -> return 48
            "86" -> return 38
            "87" -> return 28
            "88" -> return 18
            "89" -> return 8
            "90" -> return 99
            "91" -> return 89
            "92" -> return 79
            "93" -> return 69
            "94" -> return 59
            "95" -> return 49
            "96" -> return 39
            "97" -> return 29
            "98" -> return 19
            "99" -> return 9
            else -> return 0
        }
    }

    /**
     * Returns false without changing anything when s differs from the current blank's text. It
     * does not move desconclick to another blank.
     */
    fun ifCorrect(s: String): Boolean {
        if (s == fruitlist[desconclick].text) {
            // Marking the cell with flag 1 is what the rebuilt board adapter receives for this
            // cell.
            fruitlist[desconclick].flag = 1
            Log.e("xwhremoveint", canonclicklist.toString())
            // The list holds Int values, so this removes the element equal to the board index, not
            // the item at that position.
            canonclicklist.remove(desconclick)
            Log.e("xwhremoveint", canonclicklist.toString())
            // A new layout manager and adapter are built so the whole board is drawn again from
            // the updated fruitlist and canonclicklist.
            val layoutManager = StaggeredGridLayoutManager(10, LinearLayoutManager.VERTICAL)
            findViewById<RecyclerView>(R.id.rv_remove_disc).layoutManager = layoutManager
            val adapter = FruitRmDiscAdap(fruitlist, this, canonclicklist)
            findViewById<RecyclerView>(R.id.rv_remove_disc).adapter = adapter
            return true
        }
        return false
    }

    fun shownextDialog() {
        //创建自定义样式dialog
        val dialog = Dialog(this, R.style.DialogTheme)
        //设置布局
        dialog.setContentView(View.inflate(this, R.layout.dialog_correct, null))
        // Layout can only be set through the dialog's window, which may be null, hence the safe
        // calls.
        val window = dialog.window
        //设置居中
        window?.setGravity(Gravity.CENTER)
        //设置宽度撑满
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        //显示对话框
        dialog.show()
        // Dismissing just closes the dialog and leaves the current puzzle and counter unchanged.
        dialog.findViewById<CardView>(R.id.dialog_correct_dismiss).setOnClickListener {
            dialog.dismiss()
        }
        dialog.findViewById<CardView>(R.id.dialog_correct_next).setOnClickListener {
            // The counter is bumped and the title redrawn before a new puzzle is loaded.
            num++
            findViewById<TextView>(R.id.tv_remove_title).text = "第 $num 题"
            getRemoveidiom()
            //关闭dialog
            dialog.dismiss()
            AppUtil.RandomChapin(this)
        }
    }

    /**
     * The three lists are cleared first because this runs again for every new puzzle.
     */
    private fun setRemovetext() {
        fruitlist.clear()
        canonclicklist.clear()
        fruitoptionlist.clear()
        for (x in 0 until 100) {
            // Every cell starts as "--" with flag 3, and only cells named in the puzzle data are
            // overwritten.
            fruitlist.add(fruitremove("--", 3))
        }
        // Reads the second line, so the data must have at least two lines.
        Log.e("xwhremove", listidiom[1].toString())
        for (x in listidiom) {
            // Each line needs at least four comma-separated fields, and the fourth must parse as
            // an integer.
            val strings = x.split(",")
            Log.e("xwhremove", strings[0] + strings[1])
            val subscript = coordinate2subscript(strings[0] + strings[1])
            fruitlist[subscript].text = strings[2]
            fruitlist[subscript].flag = strings[3].toInt()
            // Only flag-0 cells become choices, and each one's text and board index are recorded
            // together.
            if (strings[3].toInt() == 0) {
                fruitoptionlist.add(strings[2])
                canonclicklist.add(subscript)
            }
            Log.e("xwhremove", strings[2])
            Log.e("xwhremove", strings[3])
        }
        fruitoptionlist.shuffle()
        // Sorting makes the first blank the one with the lowest index, i.e. nearest the top-left.
        // This needs at least one flag-0 line, because taking item 0 of an empty list throws.
        canonclicklist.sort()
        desconclick = canonclicklist[0]
        Log.e("xwhremovedesc", canonclicklist.toString())
        val layoutManager = StaggeredGridLayoutManager(10, LinearLayoutManager.VERTICAL)
        findViewById<RecyclerView>(R.id.rv_remove_disc).layoutManager = layoutManager
        val adapter = FruitRmDiscAdap(fruitlist, this, canonclicklist)
        findViewById<RecyclerView>(R.id.rv_remove_disc).adapter = adapter

        // The option grid uses 6 columns, separate from the 10-column board.
        val layoutManager2 = StaggeredGridLayoutManager(6, LinearLayoutManager.VERTICAL)
        findViewById<RecyclerView>(R.id.rv_remove_options).layoutManager = layoutManager2
        val adapter2 = FruitRmOptionAdap(fruitoptionlist, this)
        findViewById<RecyclerView>(R.id.rv_remove_options).adapter = adapter2
    }

    private fun getRemoveidiom() {
        // The database is opened from the app's database folder on every call and closed after the
        // query.
        val path = getDatabasePath("idiom.db").toString()
        val db = SQLiteDatabase.openDatabase(
            path,
            null, SQLiteDatabase.ENABLE_WRITE_AHEAD_LOGGING
        )
        // Picks one row at random, so the same puzzle can come up again.
        val sql = "select * from idiom_pinjie ORDER BY RANDOM() LIMIT 1"
        val c = db.rawQuery(sql, null)
        // If the table has no rows, the lists and grids keep the previous puzzle.
        if (c.count > 0) {
            c.moveToFirst()
            listidiom.clear()
            c.moveToPosition(0)
            val content = c.getString(c.getColumnIndex("content"))
            // One line of the content column is one board entry.
            listidiom = ArrayList(content.split("\n"))
            setRemovetext()
        }
        c.close()
        db.close()
    }

    /**
     * The window is laid out under the status bar, so this spacer card is set to the status bar
     * height; it stays 0 if the system dimension is not found.
     */
    private fun setbarheight() {
        var result = 0
        val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        // The cast needs the card's parent to be a LinearLayout.
        val layoutParams = findViewById<CardView>(R.id.cv_remove_totop).layoutParams as LinearLayout.LayoutParams
        layoutParams.height = result
        findViewById<CardView>(R.id.cv_remove_totop).layoutParams = layoutParams
    }

    override fun finish() {
        super.finish()
        // Runs after every finish, including the back arrow, so exits always use the right-side
        // animations.
        overridePendingTransition(R.anim.right_in, R.anim.right_out)
    }
}
