/*
 * Shows one riddle at a time from a block of rows in the local riddle.db, chosen by the hint
 * extra. getquestion fills list from the twister table, then settextOntext shows the entry at numm
 * - 1. numm is the shared 1-based position that the previous and next buttons move within 1 to 80.
 * The collect button flips twisterRemark both in list and in the database, so the icon stays right
 * when the user comes back to that question.
 */
package cn.oblafen.jokesRiddle.activity

import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView

import cn.hhw.da.core.DaStar
import cn.oblafen.jokesRiddle.R
import cn.oblafen.jokesRiddle.fruittwister

@Suppress("DEPRECATION")
class BrainTeaser : AppCompatActivity() {
    private val list = ArrayList<fruittwister>()
    /**
     * 1-based question number kept as a String and parsed on each use; list index is numm - 1.
     */
    private var numm: String = "1"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_brain_teaser)
        setbarheight()
        // Lets content draw under the status bar; setbarheight sizes a spacer card to make up for
        // it.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        setOnclick()
        // The launching intent must carry numeric "num" and "hint" extras, or the parsing at the
        // getquestion call throws.
        numm = intent.getStringExtra("num").toString()
        val hint = intent.getStringExtra("hint")
        findViewById<TextView>(R.id.tv_brainteaser_title).text = "第 $numm/80 题"
        Log.d("hint", hint.toString())
        getquestion(hint!!.toInt(), numm.toInt())
        DaStar.get().getDaBlsAd(this, "hight", 90, "containerid", "FL_brain")
    }

    private fun getquestion(hint: Int, num: Int) {
        val dbfile = getDatabasePath("riddle.db").toString()
        val db = SQLiteDatabase.openDatabase(dbfile, null, SQLiteDatabase.ENABLE_WRITE_AHEAD_LOGGING)
        // Fallback for any hint outside 1 to 4, the same range as hint 1; for example hint 2 gives
        // ids 1 to 80, which is 80 rows if every id exists.
        var units = "321 AND 400"

        when (hint) {
            1 -> units = "321 AND 400"
            2 -> units = "1 AND 80"
            3 -> units = "401 AND 480"
            4 -> units = "481 AND 560"
        }

        // The interpolated range always comes from the fixed strings above, never from the
        // intent's text.
        val cursor = db.rawQuery("select * from twister WHERE twisterId BETWEEN $units", null)
        // With no matching rows, list stays empty and no question is shown.
        if (cursor.count > 0) {
            cursor.moveToFirst()
            val count = cursor.count
            for (i in 0 until count) {
                cursor.moveToPosition(i)
                val id = cursor.getInt(cursor.getColumnIndex("twisterId"))
                val des = cursor.getString(cursor.getColumnIndex("twisterDes"))
                val key = cursor.getString(cursor.getColumnIndex("twisterKey"))
                val kind = cursor.getString(cursor.getColumnIndex("twisterKind"))
                val remark = cursor.getString(cursor.getColumnIndex("twisterRemark"))
                initlist(id, des, key, kind, remark)
            }
            // Converts the 1-based number to a list index, for example num 5 shows list[4].
            settextOntext(num - 1)
        }
        cursor.close()
        db.close()
    }

    private fun settextOntext(num: Int) {
        val fruittwister = list[num]
        findViewById<TextView>(R.id.tv_brainteaser_text).text = fruittwister.twisterDes
        findViewById<TextView>(R.id.tv_brainteaser_answer).text = fruittwister.twisterKey
        // The remark value picks the filled or the outline collect icon.
        if (fruittwister.twisterRemark == "有") {
            findViewById<ImageView>(R.id.iv_brainteaser_collect).setImageResource(R.drawable.collect_d)
        } else {
            findViewById<ImageView>(R.id.iv_brainteaser_collect).setImageResource(R.drawable.collect)
        }
    }

    private fun initlist(i: Int, des: String, key: String, kind: String, remark: String) {
        val intwister = fruittwister(i, des, key, kind, remark)
        list.add(intwister)
    }

    private fun setOnclick() {
        //返回
        findViewById<ImageView>(R.id.iv_brainteaser_back).setOnClickListener {
            finish()
        }
        //显示答案
        findViewById<CardView>(R.id.cv_brainteaser_showanswer).setOnClickListener {
            // Toggles the answer card between hidden and shown.
            if (findViewById<CardView>(R.id.cv_brainteaser_answer).visibility == View.GONE) {
                findViewById<CardView>(R.id.cv_brainteaser_answer).visibility = View.VISIBLE
            } else {
                findViewById<CardView>(R.id.cv_brainteaser_answer).visibility = View.GONE
            }

        }
        //上一条
        findViewById<ImageView>(R.id.iv_brainteaser_last).setOnClickListener {
            // Bounds are the fixed 1 to 80, not list.size; at "1" only a toast appears.
            if (numm.toInt() <= 1) {
                Toast.makeText(applicationContext, "已经是第一条啦！", Toast.LENGTH_SHORT).apply {
                    setGravity(Gravity.CENTER_HORIZONTAL, 0, 0)
                    show()
                }
            } else {
                numm = (numm.toInt() - 1).toString()
                findViewById<TextView>(R.id.tv_brainteaser_title).text = "第 $numm/80 题"
                settextOntext(numm.toInt() - 1)
                // Hides the answer again so the newly shown question starts unrevealed.
                findViewById<CardView>(R.id.cv_brainteaser_answer).visibility = View.GONE
            }
        }
        //下一条
        findViewById<ImageView>(R.id.iv_brainteaser_next).setOnClickListener {
            if (numm.toInt() >= 80) {
                Toast.makeText(applicationContext, "已经是最后一条啦！", Toast.LENGTH_SHORT).apply {
                    setGravity(Gravity.CENTER_HORIZONTAL, 0, 0)
                    show()
                }
            } else {
                numm = (numm.toInt() + 1).toString()
                findViewById<TextView>(R.id.tv_brainteaser_title).text = "第 $numm/80 题"
                settextOntext(numm.toInt() - 1)
                findViewById<CardView>(R.id.cv_brainteaser_answer).visibility = View.GONE
            }
        }
        //是否收藏
        findViewById<ImageView>(R.id.iv_brainteaser_collect).setOnClickListener {
            // Opens the database on each tap and closes it after the single update.
            val fruittwister = list[numm.toInt() - 1]
            val twisterId: Int = fruittwister.twisterId
            val dbfile = getDatabasePath("riddle.db").toString()
            val db = SQLiteDatabase.openDatabase(dbfile, null, SQLiteDatabase.ENABLE_WRITE_AHEAD_LOGGING)
            // Only an exact match of this value sets the mark; any other remark value is cleared
            // to it.
            if (fruittwister.twisterRemark == "无") {
                findViewById<ImageView>(R.id.iv_brainteaser_collect).setImageResource(R.drawable.collect_d)
                // Updating the in-memory entry as well lets settextOntext show the new state
                // without reloading.
                fruittwister.twisterRemark = "有"
                db.execSQL(
                    "update twister set twisterRemark = ? WHERE twisterId = ?",
                    arrayOf<Any>("有", twisterId)
                )
            } else {
                findViewById<ImageView>(R.id.iv_brainteaser_collect).setImageResource(R.drawable.collect)
                fruittwister.twisterRemark = "无"
                db.execSQL(
                    "update twister set twisterRemark = ? WHERE twisterId = ?",
                    arrayOf<Any>("无", twisterId)
                )
            }
            db.close()
        }
    }

    //设置状态栏高度
    private fun setbarheight() {
        var result = 0
        // Looks up the platform status_bar_height dimension; if it isn't found, result stays 0 and
        // the spacer collapses.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        // The cast needs the spacer card's parent to be a LinearLayout, or a ClassCastException is
        // thrown.
        val layoutParams = findViewById<CardView>(R.id.cv_brainteaser_totop).layoutParams as LinearLayout.LayoutParams
        layoutParams.height = result
        findViewById<CardView>(R.id.cv_brainteaser_totop).layoutParams = layoutParams
    }
    override fun finish() {
        super.finish()
        // Every close, including the back icon, plays the slide-out animation.
        overridePendingTransition(R.anim.right_in,R.anim.right_out)
    }
}
