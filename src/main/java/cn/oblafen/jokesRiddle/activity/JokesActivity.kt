/*
 * Shows jokes one at a time: it starts from an entry passed in the launching intent, then fetches
 * more entries from one of four web endpoints chosen by the type extra. Every entry shown is
 * appended to list, and num is its 1-based position, so the visible text is always list[num-1].
 * The previous and next buttons move through that cache; pressing next past the end starts a
 * fetch, and the fetch's callback appends the result and moves num to it. coll records collected
 * positions and is mirrored by inserts and deletes of the text in the JOKES table.
 */
package cn.oblafen.jokesRiddle.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView

import cn.hhw.da.core.DaStar
import cn.oblafen.jokesRiddle.R
import cn.oblafen.jokesRiddle.sql.MyDatabase

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONArray
import org.json.JSONObject

class JokesActivity : AppCompatActivity() {

    /**
     * Holds the first entry's text from the intent; if the extra is absent, Kotlin's
     * null.toString() stores the string "null".
     */
    private var contentone= "--"
    /**
     * 1-based position of the shown entry in list; the title shows this number.
     */
    private var num=1
    /**
     * Selects the fetcher: values 1 to 4 map to the four get methods, and any other value fetches
     * nothing.
     */
    private var type=1
    /**
     * Cache of every entry shown, in order, so that index num-1 holds position num.
     */
    private val list = ArrayList<String>()
    /**
     * Positions collected in this activity instance; nothing loads it from the database, so it
     * starts empty each time.
     */
    private val coll = ArrayList<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before setbarheight and setOnclick, because both look up views in
        // it.
        setContentView(R.layout.activity_jokes)
        setbarheight()
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        setOnclick()
        contentone = intent.getStringExtra("content").toString()
        // Both numeric extras use !! and toInt(), so a missing or non-numeric value throws here.
        num = intent.getStringExtra("num")!!.toInt()
        type = intent.getStringExtra("type")!!.toInt()
        // The intent's text becomes entry 1 of the cache, which getanytext relies on when num is
        // 1.
        list.add(contentone)
        findViewById<TextView>(R.id.tv_jokes_title).text = "第 $num 条"
        getanytext(num,type)
        DaStar.get().getDaBlsAd(this,
            "hight", 90, "containerid", "FL_joke")
    }

    private fun setOnclick(){
        findViewById<ImageView>(R.id.iv_jokes_back).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.iv_jokes_last).setOnClickListener {
            // Position 1 is the lowest, so the button only shows a message instead of moving.
            if (num == 1){
                Toast.makeText(this,"已经是第一条啦！",Toast.LENGTH_SHORT).show()
            }else{
                num -= 1
                findViewById<TextView>(R.id.tv_jokes_title).text = "第 $num 条"
                findViewById<TextView>(R.id.tv_jokes_text).text = list[num-1]
            }
            // Collection is tracked by position, so after each move the icon is reset and then
            // marked again if coll contains the new num.
            findViewById<ImageView>(R.id.iv_jokes_collect).setImageResource(R.drawable.collect)
            var collget = false
            for (i in coll){
                if (num == i){
                    collget = true
                }
            }
            if (collget){
                findViewById<ImageView>(R.id.iv_jokes_collect).setImageResource(R.drawable.collect_d)
            }
        }
        findViewById<ImageView>(R.id.iv_jokes_next).setOnClickListener {
            // A later cached entry exists while num < list.size; for example, with 3 cached
            // entries and num 2, it shows list[2].
            if (num < list.size){
                num += 1
                findViewById<TextView>(R.id.tv_jokes_title).text = "第 $num 条"
                findViewById<TextView>(R.id.tv_jokes_text).text = list[num-1]
            }else{
                // num moves to the new entry only when the callback appends it, so a pending or
                // failed fetch leaves num on the entry shown.
                // Past the cached entries: fetch a new one for the current category
                when(type){
                    1 -> getfunnyclause()
                    2 -> getclassicjokes()
                    3 -> getgodreplies()
                    4 -> getconnojokes()
                }
            }
            // This check runs right after a fetch starts, so it still reflects the old num; a
            // successful callback later resets the icon to not collected.
            findViewById<ImageView>(R.id.iv_jokes_collect).setImageResource(R.drawable.collect)
            var collget = false
            for (i in coll){
                if (num == i){
                    collget = true
                }
            }
            if (collget){
                findViewById<ImageView>(R.id.iv_jokes_collect).setImageResource(R.drawable.collect_d)
            }
        }

        // Toggles collection of the shown entry, and the same click updates both coll and the
        // JOKES table.
        findViewById<ImageView>(R.id.iv_jokes_collect).setOnClickListener {
            // A database helper is opened on each click and closed at the end of the handler.
            val collset = MyDatabase(this, "JokesColl", 1)
            var getcoll =false
            var numget =0
            // withIndex gives the slot j of num inside coll, which removeAt needs because coll
            // stores positions, not indexes.
            for ((j,i) in coll.withIndex()){
                if (num == i){
                    getcoll =true
                    numget =j
                }
            }
            if (getcoll){
                coll.removeAt(numget)
                val content = findViewById<TextView>(R.id.tv_jokes_text).text
                val db = collset.writableDatabase
                // Deletes by text, so this removes every row whose content equals the shown text.
                db.execSQL("delete from JOKES where content=?",arrayOf(content))
                findViewById<ImageView>(R.id.iv_jokes_collect).setImageResource(R.drawable.collect)
            }else{
                coll.add(num)
                val content = findViewById<TextView>(R.id.tv_jokes_text).text
                val db = collset.writableDatabase
                // The text is passed as a bind argument, not spliced into the SQL string.
                db.execSQL("insert into JOKES (content) values(?)",arrayOf(content))
                findViewById<ImageView>(R.id.iv_jokes_collect).setImageResource(R.drawable.collect_d)
            }
            collset.close()
        }
    }

    /**
     * Position 1 already has its text in the cache; any other starting position dispatches a fetch
     * by type.
     */
    private fun getanytext(nums:Int,types:Int){
        if (nums == 1){
            findViewById<TextView>(R.id.tv_jokes_text).text = contentone
        }else{
            when(types){
                1 -> getfunnyclause()
                2 -> getclassicjokes()
                3 -> getgodreplies()
                4 -> getconnojokes()
            }
        }
    }

    /**
     * Expects a JSON object and shows only its "msg" value; a response without "msg" changes
     * nothing and shows no message.
     */
    private fun getfunnyclause(){
        val address = "https://zj.v.api.aa1.cn/api/wenan-gaoxiao/?type=json"
        MainActivity.HttpUtil.sendOkHttpRequest(address, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("xwhfunny", "okhttponFailure")
                e.printStackTrace()
                runOnUiThread{ Toast.makeText(this@JokesActivity,"加载失败，请稍后再试",Toast.LENGTH_SHORT).show() }
            }
            override fun onResponse(call: Call, response: Response) {
                // Reads the whole body as a string; a body that is not JSON makes JSONObject
                // throw, and the catch below logs it.
                val responseText = response.body?.string()
                try {
                    val jsonObject = JSONObject(responseText)
                    if (jsonObject.has("msg")){
                        val msg = jsonObject["msg"]
                        // OkHttp calls back on a background thread, so the list, num and the views
                        // are updated on the UI thread; num becomes the new entry's position, which
                        // nothing has collected yet.
                        runOnUiThread{
                            list.add(msg.toString())
                            num = list.size
                            findViewById<ImageView>(R.id.iv_jokes_collect).setImageResource(R.drawable.collect)
                            findViewById<TextView>(R.id.tv_jokes_text).text = msg.toString()
                            findViewById<TextView>(R.id.tv_jokes_title).text = "第 $num 条"
                        }
                    }
                }catch (e:Exception){
                    Log.e("xwhfunny", "okhttperror")
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * The endpoint returns plain text, so the whole body is stored and shown as the entry.
     */
    private fun getclassicjokes(){
        val address = "https://api.vvhan.com/api/text/joke?type=text"
        MainActivity.HttpUtil.sendOkHttpRequest(address, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("xwhclassic", "okhttponFailure")
                e.printStackTrace()
                runOnUiThread{ Toast.makeText(this@JokesActivity,"加载失败，请稍后再试",Toast.LENGTH_SHORT).show() }
            }
            override fun onResponse(call: Call, response: Response) {
                val responseText = response.body?.string()
                try {
                    runOnUiThread{
                        list.add(responseText.toString())
                        num = list.size
                        findViewById<ImageView>(R.id.iv_jokes_collect).setImageResource(R.drawable.collect)
                        findViewById<TextView>(R.id.tv_jokes_text).text = responseText
                        findViewById<TextView>(R.id.tv_jokes_title).text = "第 $num 条"
                    }
                    // Runs on the callback thread, possibly before the posted UI update has run.
                    Log.e("xwhclassic", responseText.toString())
                }catch (e:Exception){
                    Log.e("xwhclassic", "okhttperror")
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Called from a click, so this toast runs on the UI thread before the request starts.
     */
    private fun getgodreplies(){
        Toast.makeText(this,"加载中...",Toast.LENGTH_SHORT).show()
        val address = "https://v.api.aa1.cn/api/api-wenan-shenhuifu/index.php?aa1=json"
        MainActivity.HttpUtil.sendOkHttpRequest(address, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("xwhgod", "okhttponFailure")
                e.printStackTrace()
                runOnUiThread{ Toast.makeText(this@JokesActivity,"加载失败，请稍后再试",Toast.LENGTH_SHORT).show() }
            }
            override fun onResponse(call: Call, response: Response) {
                val responseText = response.body?.string()
                try {
                    // Expects a JSON array and appends one entry per element; an array of 3 items
                    // adds 3 entries and leaves num on the last one.
                    val jsonArray = JSONArray(responseText)
                    for (i in 0 until jsonArray.length()){
                        val jsonObject = jsonArray.getJSONObject(i)
                        val shenhuifu = jsonObject.getString("shenhuifu")
                        // Question and reply are separated by the last "<br>"
                        val onegod = shenhuifu.substring(0, shenhuifu.lastIndexOf("<br>"))
                        // Adds 4, the length of "<br>", to skip the marker; for "Q<br>A" the
                        // marker is at index 1, so the question is "Q" and the reply starts at
                        // index 5 with "A". If the marker is missing, lastIndexOf returns -1 and
                        // substring throws, which the catch logs; entries posted for earlier
                        // elements stay.
                        val twogod = shenhuifu.substring(shenhuifu.lastIndexOf("<br>") + 4)
                        Log.e("xwhgod", shenhuifu)
                        runOnUiThread{
                            // The question and reply are joined with a blank line between them.
                            list.add("$onegod\n\n$twogod")
                            num = list.size
                            findViewById<ImageView>(R.id.iv_jokes_collect).setImageResource(R.drawable.collect)
                            findViewById<TextView>(R.id.tv_jokes_text).text = "$onegod\n\n$twogod"
                            findViewById<TextView>(R.id.tv_jokes_title).text = "第 $num 条"
                        }
                    }
                }catch (e:Exception){
                    Log.e("xwhgod", "okhttperror")
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * The endpoint returns plain text, and the text is cleaned before it is cached.
     */
    private fun getconnojokes(){
        val address = "http://hbkgds.com/api/qwxh.php"
        MainActivity.HttpUtil.sendOkHttpRequest(address, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("xwhconno", "okhttponFailure")
                e.printStackTrace()
                runOnUiThread{ Toast.makeText(this@JokesActivity,"加载失败，请稍后再试",Toast.LENGTH_SHORT).show() }
            }
            override fun onResponse(call: Call, response: Response) {
                val responseText = response.body?.string()
                try {
                    var textone = "--"
                    Log.e("xwhconno", responseText.toString())
                    try {
                        // "\\n" in Kotlin is a backslash followed by n, so this strips that
                        // literal two-character sequence and leaves real line breaks; a null body
                        // becomes the string "null".
                        textone = responseText?.replace("\\n","").toString()
                    }catch (e:Exception){
                        textone = responseText.toString()
                    }
                    runOnUiThread{
                        list.add(textone)
                        num = list.size
                        findViewById<ImageView>(R.id.iv_jokes_collect).setImageResource(R.drawable.collect)
                        findViewById<TextView>(R.id.tv_jokes_text).text = textone
                        findViewById<TextView>(R.id.tv_jokes_title).text = "第 $num 条"
                    }
                }catch (e:Exception){
                    Log.e("xwhconno", "okhttperror")
                    e.printStackTrace()
                }
            }
        })
    }

    // Sizes the top spacer card to the status bar height
    private fun setbarheight(){
        // Stays 0 when the platform dimension is not found, which collapses the spacer.
        var barHeight = 0
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            barHeight = resources.getDimensionPixelSize(resourceId)
        }
        // The cast requires the card's parent to be a LinearLayout; any other parent throws
        // ClassCastException.
        val params = findViewById<CardView>(R.id.cv_jokes_totop).layoutParams as LinearLayout.LayoutParams
        params.height = barHeight
        // The params are assigned back so the card is laid out again with the new height.
        findViewById<CardView>(R.id.cv_jokes_totop).layoutParams = params
    }

    /**
     * Every finish call, including the back button, plays these exit animations; calling it after
     * super.finish applies them to this activity's closing transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.right_in, R.anim.right_out)
    }

}
