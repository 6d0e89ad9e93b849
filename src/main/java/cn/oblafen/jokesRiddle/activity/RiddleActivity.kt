/*
 * Shows one quiz question at a time: either a four-choice idiom guess, or a four-choice item from
 * a numbered block of sayings or riddles, chosen by the "hint" extra. onCreate reads the question
 * number and mode. getGuessidiom or getquestion then loads rows from a SQLite file into a list,
 * and setGuesstext or settextOntext puts the clue on screen and gives four options plus the answer
 * to a RecyclerView adapter. ShowCorrectDialog advances numm and reloads through the same two
 * paths. The fields numm and hint carry the question and mode between these calls as strings,
 * parsed with toInt each time they are used.
 */
package cn.oblafen.jokesRiddle.activity

import android.app.Dialog
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.hhw.da.core.DaStar
import cn.oblafen.jokesRiddle.FruitriddleAdap
import cn.oblafen.jokesRiddle.R
import cn.oblafen.jokesRiddle.adap.FruitGuessAdap
import cn.oblafen.jokesRiddle.fruitridiom
import cn.oblafen.jokesRiddle.fruittwister
import cn.oblafen.jokesRiddle.privacyview.AppUtil
import kotlin.random.Random

class RiddleActivity : AppCompatActivity() {

    /**
     * Rows of the current saying or riddle block, appended by initlist. settextOntext reads it by
     * 0-based position, with random picks up to 79, so it needs at least 80 rows before that call.
     */
    private val list = ArrayList<fruittwister>()
    /**
     * The four random idiom rows of the current question; the row at index 0 is the answer.
     */
    private val listidiom=ArrayList<fruitridiom>()
    /**
     * Current 1-based question number, kept as text and parsed with toInt on each use.
     */
    private var numm="1";
    /**
     * Mode code: 18 selects idiom guessing, and every other value goes through the when in
     * getquestion.
     */
    private var hint="5";
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_riddle)
        setbarheight()
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        setOnclick()
        // Both extras must be numeric strings. A missing extra becomes the text "null", and the
        // toInt calls below then throw NumberFormatException.
        numm= intent.getStringExtra("num").toString();
        hint= intent.getStringExtra("hint").toString();
    // Idiom mode has no fixed count, so its title leaves out the /80 total shown in the other
    // branch.
    if(hint.toInt()==18){
        findViewById<TextView>(R.id.tv_riddle_title).text = "第 "+numm+" 题"
        getGuessidiom()
    }else {
        getquestion(hint.toInt(), numm.toInt())
    findViewById<TextView>(R.id.tv_riddle_title).text = "第 "+numm+"/80 题"
    }

        DaStar.get().getDaBlsAd(this, "hight", 90, "containerid", "FL_riddle")
    }

    private fun initlist(
        i: Int,
        des: String,
        key: String,
        kind: String,
        remark: String
    ) {
        list.add(fruittwister(i, des, key, kind, remark))
    }
 private fun initguesslist(
        i: Int,
        der: String,
        exa: String,
        exp: String,
        py: String,
        word: String,
        abb: String
    ) {
        listidiom.add(fruitridiom(i,der, exa, exp, py, word, abb))
    }
    /**
     * Builds a full-width, centered dialog that back presses cannot dismiss. Its next button
     * advances numm by one and reloads through the same mode switch as onCreate.
     */
    fun ShowCorrectDialog() {
        val dialog = Dialog(
            this,
            R.style.DialogTheme
        )
        val view: View = View.inflate(this, R.layout.dialog_correct, null)
        dialog.setContentView(view)
        dialog.setCancelable(false)
        val window: Window? = dialog.window
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.show()
        dialog.findViewById<CardView>(R.id.dialog_correct_dismiss)
            .setOnClickListener { //点击按钮关闭Dialog
                dialog.dismiss()
            }
        dialog.findViewById<CardView>(R.id.dialog_correct_next).setOnClickListener {
            // In idiom mode there is no upper bound: each tap fetches four new random rows.
            if (hint.toInt() == 18) {
                numm =(numm.toInt()+1).toString();
                getGuessidiom()
                findViewById<TextView>(R.id.tv_riddle_title).text = "第 "+numm+" 题"
                dialog.dismiss()
            } else {
            // Saying and riddle blocks stop at 80. At numm 80 the dialog closes and a toast
            // appears instead of loading question 81.
            if(numm.toInt()>=80){
                dialog.dismiss()
                val toast =
                    Toast.makeText(applicationContext, "没有下一题啦！", Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0)
                toast.show()
            } else{

                numm=(numm.toInt()+1).toString();
                getquestion(hint.toInt(),numm.toInt())
                dialog.dismiss()
                findViewById<TextView>(R.id.tv_riddle_title).text = "第 "+numm+"/80 题"}}
            // Runs on every tap of next, including the end-of-block case.
            AppUtil.RandomChapin(this)
        }
    }

    private fun settextOntext(num: Int,types:String) {
        val fts = list[num]
        findViewById<TextView>(R.id.tv_riddle_hint).text=types
        findViewById<TextView>(R.id.tv_riddle_text).text = fts.twisterDes
        // Collects four distinct indices: the answer num plus random draws from 0 to 79 (nextInt
        // excludes 80). The set drops duplicates, so the loop repeats until four remain. For
        // example, num 5 with draws 5, 12, 12, 40, 77 yields {5, 12, 40, 77}.
        val set = HashSet<Int>(4)
        set.add(num) //存入的第一个元素就是答案
        while (set.size < 4) {
            set.add(Random.nextInt(0, 80))
        }
        val list2 = ArrayList<fruittwister>()
        // HashSet iteration follows hashing, not insertion order, so the answer is not necessarily
        // the first option.
        for (item in set) {
            Log.e("item", item.toString())
            val i = list[item].twisterId
            val dec = list[item].twisterDes
            val key = list[item].twisterKey
            val kin = list[item].twisterKind
            val rem = list[item].twisterRemark
            list2.add(
                fruittwister(
                    i,
                    dec,
                    key,
                    kin,
                    rem
                )
            )
        }

        val layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        findViewById<RecyclerView>(R.id.rv_riddle).layoutManager = layoutManager
        // The adapter gets the four copied rows plus the answer's key text.
        val adp = FruitriddleAdap(list2, this,fts.twisterKey)
        findViewById<RecyclerView>(R.id.rv_riddle).adapter = adp
    }

    private fun setGuesstext(types: String) {
        // Row 0 of the random fetch is the answer, and its explanation becomes the clue.
        val fts  = listidiom[0]
        findViewById<TextView>(R.id.tv_riddle_hint).text=types
        findViewById<TextView>(R.id.tv_riddle_text).text = fts.explanation



        // Copies rows 0 to 3, so listidiom must hold four rows; if fewer came back, listidiom[i]
        // throws IndexOutOfBoundsException.
        val list2 = ArrayList<fruitridiom>()
        for(i in 0..3) {
            val id = listidiom[i].id
            val dec =listidiom[i].derivation
            val exa = listidiom[i].example
            val rem = listidiom[i].explanation
            val py = listidiom[i].pinyin
            val word = listidiom[i].word
            val ab = listidiom[i].abbreviation
            list2.add(
                fruitridiom(
                    id,
                    dec,
                    exa,
                    rem,
                    py,
                    word,
                    ab
                )
            )
        }
        // Without shuffling, the answer would always be the first option.
        list2.shuffle()
        val layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        findViewById<RecyclerView>(R.id.rv_riddle).layoutManager = layoutManager
        val adp = FruitGuessAdap(list2, this,fts.word)
        findViewById<RecyclerView>(R.id.rv_riddle).adapter = adp
    }
    private  fun getGuessidiom(){
        // Opens the idiom file at the app's database path; openDatabase throws if the file is not
        // there.
        val filesDirPath = getDatabasePath("idiom.db").toString()
        val db = SQLiteDatabase.openDatabase(//调用静态方法
            filesDirPath,  //数据库文件路径
            null,  //游标工厂
            SQLiteDatabase.ENABLE_WRITE_AHEAD_LOGGING //打开标志（预写日志）
        )
        // Each call draws four random rows, so the same idiom can come up again in later
        // questions.
        val  randomgues="select * from idiom ORDER BY RANDOM() LIMIT 4"
        var cursor = db.rawQuery(randomgues, null)
        if (cursor.count>0){
            cursor.moveToFirst()//把游标移动到首位
            val count=cursor.count
            // Clearing before the fill keeps listidiom at exactly the rows just fetched.
            listidiom.clear()
            for (i in 0 until count){
                cursor.moveToPosition(i)
                val id = cursor.getInt(cursor.getColumnIndex("id"))
                val der = cursor.getString(cursor.getColumnIndex("derivation"))
                val exa = cursor.getString(cursor.getColumnIndex("example"))
                val rem = cursor.getString(cursor.getColumnIndex("explanation"))
                val py = cursor.getString(cursor.getColumnIndex("pinyin"))
                val word = cursor.getString(cursor.getColumnIndex("word"))
                val ab = cursor.getString(cursor.getColumnIndex("abbreviation"))
                initguesslist(id,der,exa,rem,py,word,ab)
                                                }
           // The screen changes only when rows came back. With an empty table the previous
           // question stays on screen.
           setGuesstext("猜成语")
        }
        cursor.close()
        db.close()

    }
    private fun getquestion(hint: Int, num: Int) {

        val filesDirPath = getDatabasePath("riddle.db").toString()
        val db = SQLiteDatabase.openDatabase(//调用静态方法
            filesDirPath,  //数据库文件路径
            null,  //游标工厂
            SQLiteDatabase.ENABLE_WRITE_AHEAD_LOGGING //打开标志（预写日志）
        )
        var isRiddle = false;
        // Defaults for the classic sayings block; the cases below override title, range and table.
        // BETWEEN is inclusive, so a range such as 81 AND 160 spans 80 ids, matching the
        // 80-question cap.
        var range="241 AND 320";
        var title="经典歇后语";
         when(hint) {
            6 -> {
                title="动物歇后语"
                range="81 AND 160"
            }
            7 -> {
                title="谐音歇后语"
                range="161 AND 240"
            }
            9 -> {
                title="昆虫歇后语"
                range="321 AND 400"
            }
            10 -> {
                title="人物歇后语"
                range="401 AND 480"
            }
            // Mode 8 keeps the default 241 AND 320 range on the saying table.
            8 -> {
                title="季节歇后语"

            }
            11 -> {
                title="节气歇后语"
                range="481 AND 560"
            }
            // Mode 14 switches to the riddle table but keeps the default 241 AND 320 range.
            14 -> {
                title="搞笑谜语"
                isRiddle=true;
            }
             15 -> {
                 title="字谜谜语"
                 range="480 AND 559"
                 isRiddle=true;
             }
             16 -> {
                 title="动物谜语"
                 range="81 AND 160"
                 isRiddle=true;
             }
            12 -> {
                title="经典谜语"
                range="1 AND 80"
                isRiddle=true;
            }
            13 -> {
                title="爱情谜语"
                range="161 AND 240"
                isRiddle=true;
            }
             else-> {range="1 AND 80"

             }
         }

        if (isRiddle==false) {
            // range only comes from the literals in the when above, so the interpolated SQL always
            // has one of those fixed shapes.
            val sayings = "select * from saying WHERE sayingId BETWEEN $range"
            val csayings = db.rawQuery(sayings, null)
            if (csayings.count > 0) {
                csayings.moveToFirst()//把游标移动到首位
                val count = csayings.count
                for (i in 0 until count) {
                    csayings.moveToPosition(i)
                    val id = csayings.getInt(csayings.getColumnIndex("sayingId"))
                    val des = csayings.getString(csayings.getColumnIndex("sayingDes"))
                    val key = csayings.getString(csayings.getColumnIndex("sayingKey"))
                    val kind = csayings.getString(csayings.getColumnIndex("sayingKind"))
                    val remark = csayings.getString(csayings.getColumnIndex("sayingRemark"))
                    initlist(id, des, key, kind, remark)

                }
                // num - 1 turns the 1-based question number into a list position: question 1 reads
                // list[0].
                settextOntext(num - 1,title)
                csayings.close()
            }
        }else {
            val riddles = "select * from riddle WHERE riddleId BETWEEN $range"
            val cursor = db.rawQuery(riddles, null)
            if (cursor.count > 0) {
                cursor.moveToFirst()//把游标移动到首位
                val count = cursor.count
                for (i in 0 until count) {
                    cursor.moveToPosition(i)
                    val id = cursor.getInt(cursor.getColumnIndex("riddleId"))
                    val des = cursor.getString(cursor.getColumnIndex("riddleDes"))
                    val key = cursor.getString(cursor.getColumnIndex("riddleKey"))
                    val kind = cursor.getString(cursor.getColumnIndex("riddleKind"))
                    val remark = cursor.getString(cursor.getColumnIndex("riddleRemark"))
                    initlist(id, des, key, kind, remark)
                }
                // Same 1-based to 0-based conversion as for sayings.
                settextOntext(num - 1,title)
                cursor.close()
            }
        }
        db.close()
    }

    /**
     * The platform dimen is looked up by name. If it is not found, the height stays 0 and the
     * spacer collapses.
     */
    private fun setbarheight() {
        //获取到手机顶部状态栏的高度
        val resourceId =
            resources.getIdentifier("status_bar_height", "dimen", "android")
        var statusBarHeight = 0
        if (resourceId > 0) {
            statusBarHeight = resources
                .getDimensionPixelSize(resourceId)
        }
        // The layout may draw behind the status bar because of the flags set in onCreate, so this
        // sets the top spacer card to the status bar height. The cast requires the card's parent
        // to be a LinearLayout.
        val pm = findViewById<CardView>(R.id.cv_riddle_totop).layoutParams as LinearLayout.LayoutParams
        pm.height = statusBarHeight
        findViewById<CardView>(R.id.cv_riddle_totop).layoutParams = pm
    }
    private fun setOnclick() {
        findViewById<ImageView>(R.id.iv_riddle_back).setOnClickListener{
            finish()
        }
    }

    /**
     * The transition is applied after super.finish, so the back arrow and any other finish call
     * leave with the right-side animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.right_in, R.anim.right_out)
    }
}
