/*
 * Runs a one-screen idiom quiz that shows a four-character idiom with one character wrong and asks
 * the player to tap the wrong one. getGUIContent pulls one random row from the idiom_error table
 * into listpick. setGUIContent then splits that row's answer into list and puts the question's
 * characters on four cards. Each card's click handler compares its character with the answer
 * character at the same position, flashing red on a match and turning green on a mismatch. A
 * mismatch also opens a dialog whose "next" button bumps num and starts the cycle again.
 */
package cn.oblafen.jokesRiddle.activity

import android.app.Dialog
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView

import cn.hhw.da.core.DaStar
import cn.oblafen.jokesRiddle.R
import cn.oblafen.jokesRiddle.fruitpick
import cn.oblafen.jokesRiddle.privacyview.AppUtil

import kotlinx.android.synthetic.main.activity_idiom_pick.*

class IdiomPickActivity : AppCompatActivity() {

    // Holds the rows from the latest query; getGUIContent clears it first, so only index 0 is ever
    // read.
    private val listpick: ArrayList<fruitpick> = ArrayList()
    // Question counter shown in the title; it starts at 1 and only the dialog's next button raises
    // it.
    private var num = 1
    // The four characters of the correct idiom, index 0 to 3, rebuilt on each setGUIContent.
    val list = ArrayList<String>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_idiom_pick)
        tv_pick_title.text = "第 $num 题"
        setbarheight()
        // These flags let content draw under the status bar, which setbarheight compensates for
        // with a spacer of the bar's height.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        getGUIContent()
        setOnclick()
        DaStar.get().getDaBlsAd(this,"hight",90,"containerid","FL_pick")
    }

    // The four card handlers differ only in index. A card whose character equals the answer at its
    // position is not the wrong one, so it flashes red and resets. Otherwise it is the planted
    // error, so it turns green and the correct character is revealed.
    private fun setOnclick() {
        iv_pick_back.setOnClickListener {
            finish()
        }
        cv_pick_check_1.setOnClickListener {
            // For example, with answer "ABCD" and question "ABXD", tapping card 3 shows "X", which
            // does not equal list[2] "C", so the else branch runs.
            if (tv_pick_check_1.text==(list[0])){
                cv_pick_check_1.setCardBackgroundColor(Color.parseColor("#FFE06149"))
                // The background thread waits one second so the red flash stays visible without
                // blocking the UI thread.
                object : Thread() {
                    override fun run() {
                        try {
                            sleep(1000)
                            // View changes must happen on the main thread, hence post rather than
                            // setting the colour directly from the thread.
                            cv_pick_check_1.post {
                                cv_pick_check_1.setCardBackgroundColor(Color.parseColor("#FFD7DFE7"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }.start()
            }else{
                cv_pick_check_1.setCardBackgroundColor(Color.parseColor("#FF00CD5A"))
                tv_pick_explain.text="正确：${(list[0])}"
                cv_pick_explain.visibility=View.VISIBLE
                shownextDialog()
            }
        }
        cv_pick_check_2.setOnClickListener {
            if (tv_pick_check_2.text==(list[1])){
                cv_pick_check_2.setCardBackgroundColor(Color.parseColor("#FFE06149"))
                object : Thread() {
                    override fun run() {
                        try {
                            sleep(1000)
                            cv_pick_check_2.post {
                                cv_pick_check_2.setCardBackgroundColor(Color.parseColor("#FFD7DFE7"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }.start()
            }else{
                cv_pick_check_2.setCardBackgroundColor(Color.parseColor("#FF00CD5A"))
                tv_pick_explain.text="正确：${(list[1])}"
                cv_pick_explain.visibility=View.VISIBLE
                shownextDialog()
            }
        }
        cv_pick_check_3.setOnClickListener {
            if (tv_pick_check_3.text==(list[2])){
                cv_pick_check_3.setCardBackgroundColor(Color.parseColor("#FFE06149"))
                object : Thread() {
                    override fun run() {
                        try {
                            sleep(1000)
                            cv_pick_check_3.post {
                                cv_pick_check_3.setCardBackgroundColor(Color.parseColor("#FFD7DFE7"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }.start()
            }else{
                cv_pick_check_3.setCardBackgroundColor(Color.parseColor("#FF00CD5A"))
                tv_pick_explain.text="正确：${(list[2])}"
                cv_pick_explain.visibility=View.VISIBLE
                shownextDialog()
            }
        }
        cv_pick_check_4.setOnClickListener {
            if (tv_pick_check_4.text==(list[3])){
                cv_pick_check_4.setCardBackgroundColor(Color.parseColor("#FFE06149"))
                object : Thread() {
                    override fun run() {
                        try {
                            sleep(1000)
                            cv_pick_check_4.post {
                                cv_pick_check_4.setCardBackgroundColor(Color.parseColor("#FFD7DFE7"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }.start()
            }else{
                cv_pick_check_4.setCardBackgroundColor(Color.parseColor("#FF00CD5A"))
                tv_pick_explain.text="正确：${(list[3])}"
                cv_pick_explain.visibility=View.VISIBLE
                shownextDialog()
            }
        }
    }

    // The dialog appears after every correct pick. Dismiss only closes it, leaving the solved
    // board in place, while next loads a new question.
    private fun shownextDialog() {
        val dialog = Dialog(this, R.style.DialogTheme)
        dialog.setContentView(View.inflate(this@IdiomPickActivity, R.layout.dialog_correct, null))
        val window = dialog.window
        window?.setGravity(Gravity.CENTER);  //此处可以设置dialog显示的位置
        window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        dialog.show()
        dialog.findViewById<CardView>(R.id.dialog_correct_dismiss).setOnClickListener {
            dialog.dismiss()
        }
        dialog.findViewById<CardView>(R.id.dialog_correct_next).setOnClickListener {
            // num is raised before getGUIContent so the new title already shows the next number.
            num++
            getGUIContent()
            dialog.dismiss()
            AppUtil.RandomChapin(this)
        }
    }
    private fun initguesslist(
        id: Int,
        level: Int,
        question: String,
        answer: String
    ) {
        val p = fruitpick(id, level, question, answer)
        listpick.add(p)
    }
    // Restores all four cards to the neutral grey and hides the explanation left by the previous
    // question.
    private fun setcvColor(){
        cv_pick_check_1.setCardBackgroundColor(Color.parseColor("#FFD7DFE7"))
        cv_pick_check_2.setCardBackgroundColor(Color.parseColor("#FFD7DFE7"))
        cv_pick_check_3.setCardBackgroundColor(Color.parseColor("#FFD7DFE7"))
        cv_pick_check_4.setCardBackgroundColor(Color.parseColor("#FFD7DFE7"))
        cv_pick_explain.visibility=View.GONE
    }

    // Reads the first four characters of listpick[0]'s question and answer. Each i in 1..4 maps to
    // substring(i-1, i), a single character at index 0 to 3.
    private fun setGUIContent() {
        tv_pick_title.text = "第 $num 题"
        setcvColor()
        list.clear()
        val questionChars = ArrayList<String>()
        for (i in 1..4) {
            list.add(listpick[0].answer.substring(i-1,i))
            questionChars.add(listpick[0].question.substring(i-1,i))
        }
        tv_pick_check_1.text = questionChars[0]
        tv_pick_check_2.text = questionChars[1]
        tv_pick_check_3.text = questionChars[2]
        tv_pick_check_4.text = questionChars[3]
    }

    // Opens idiom.db from the app's database directory on each call and closes it before
    // rendering.
    private fun getGUIContent() {
        val db = SQLiteDatabase.openDatabase(
            getDatabasePath("idiom.db").toString(), null,
            SQLiteDatabase.ENABLE_WRITE_AHEAD_LOGGING
        )
        // RANDOM() with LIMIT 1 returns at most one row, so count is 0 or 1.
        val cursor = db.rawQuery("select * from idiom_error ORDER BY RANDOM() LIMIT 1", null)
        if (cursor.count > 0) {
            cursor.moveToFirst()
            val count = cursor.count
            listpick.clear()
            for (i in 0 until count) {
                cursor.moveToPosition(i)
                val id = cursor.getInt(cursor.getColumnIndex("id"))
                val level = cursor.getInt(cursor.getColumnIndex("level"))
                val question = cursor.getString(cursor.getColumnIndex("question"))
                val answer = cursor.getString(cursor.getColumnIndex("answer"))
                initguesslist(id, level, question, answer)
            }
            cursor.close()
            db.close()
            // Only four-character answers fit the four cards. Any other length triggers a
            // recursive call, which draws another random row.
            if (listpick[0].answer.length==4){
                setGUIContent()
            }else{
                getGUIContent()
            }
        }else{
            cursor.close()
            db.close()
        }
    }

    // Sizes the cv_pick_totop spacer to the status bar height so content does not sit under the
    // bar.
    private fun setbarheight() {
        //适配不同大小嗖屏
        var statusBarHeight = 0
        // getIdentifier returns 0 when the resource is missing, leaving the spacer at height 0.
        val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId)
        }

        // The cast requires cv_pick_totop's parent to be a LinearLayout.
        val layoutParams =
            cv_pick_totop.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = statusBarHeight
        cv_pick_totop.layoutParams = layoutParams
    }

    // Because the back icon and system back both end here, every exit uses the right_in/right_out
    // animation.
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.right_in, R.anim.right_out)
    }
}
