/*
 * Hosts a three-tab home screen: three fragments are added to one container once, then switched by
 * hiding all and showing one, with the bottom-bar icons and markers updated to match. On creation
 * it calls a copy routine for two bundled SQLite database files. In a block posted to run once the
 * fragment views exist, it wires the cards that open other activities and starts four network
 * fetches, each writing its text into a preview TextView on the UI thread. Every start recounts
 * saved riddles and saved jokes from two databases, and the back key opens an exit dialog that
 * finishes the activity on confirm.
 */
package cn.oblafen.jokesRiddle.activity

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import cn.hhw.da.core.DaStar
import cn.oblafen.jokesRiddle.R
import cn.oblafen.jokesRiddle.fragment.eden
import cn.oblafen.jokesRiddle.fragment.main
import cn.oblafen.jokesRiddle.fragment.my
import cn.oblafen.jokesRiddle.privacyview.AppUtil
import cn.oblafen.jokesRiddle.privacyview.ExitDialog
import cn.oblafen.jokesRiddle.sql.MyDatabase
import cn.oblafen.jokesRiddle.sql.MyDatabaseHelper
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.Collections
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

class MainActivity : AppCompatActivity() {
    object HttpUtil{
        /**
         * Builds a new client for every call and enqueues the request, so this returns at once;
         * OkHttp calls the callback on its own background thread, which is why the callers wrap
         * view updates in runOnUiThread.
         */
        fun sendOkHttpRequest(address: String, callback: Callback) {
            val client = OkHttpClient.Builder()
                .proxySelector(object : ProxySelector() {
                    override fun select(uri: URI): MutableList<Proxy> {
                        return Collections.singletonList(Proxy.NO_PROXY)
                    }


                    // Nothing is recorded here; a failed request still reaches the caller through
                    // Callback.onFailure.
                    override fun connectFailed(uri: URI, socketAddress: SocketAddress, exception: IOException) {
                    }
                })
                .proxy(Proxy.NO_PROXY)
                .build()

            val request = Request.Builder()
                .url(address)
                .build()

            client.newCall(request).enqueue(callback)
        }
    }


    /**
     * The three fragments are created once with the activity, added together in initFragment and
     * never removed, so each keeps its state while hidden.
     */
    private val fm_main: Fragment = main()
    private val fm_eden: Fragment = eden()
    private val fm_my: Fragment = my()
    /**
     * These lateinit cards are assigned in initView; touching them earlier, as initbutt does,
     * would throw UninitializedPropertyAccessException.
     */
    private  lateinit var bt_home : CardView
    private  lateinit var bt_eden : CardView
    private  lateinit var bt_my : CardView
    /**
     * These names serve both settingSQL and getDatabasePath in getcollect, so they must match the
     * file the copy routine writes.
     */
    private  val riddlesql = "riddle.db"//数据库的名称
    private  val idiomsql = "idiom.db"//成语数据库

    /**
     * oncreat
     * */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)//加载布局
        // Fragments are added before setmainonclick(0), whose hide and show act on fragments
        // already in the manager; both transactions commit in that order.
        initFragment()//初始化fragment
        initView()//初始化布局
        // Must run after initView, which assigns the cards it attaches listeners to.
        initbutt()//初始化按钮
        setmainonclick(0)//初始化界面
        // The copy happens here in onCreate, before onStart's getcollect opens riddle.db by path.
        settingSQL(riddlesql)//引用函数以刷新数据库
        settingSQL(idiomsql)
        val thisview = findViewById<FrameLayout>(R.id.this_main)
        // The code below looks up views that live inside the fragments, so it is posted to run
        // later, after the committed fragment transaction has attached their views.
        thisview.post{
            intobarheding()
            setOnclick()
            getfunnyclause()
            getclassicjokes()
            getgodreplies()
            getconnojokes()

            // Opens the JokesColl database once through MyDatabase and closes it without any
            // query.
            val dbHelper = MyDatabase(this@MainActivity, "JokesColl", 1)
            val db = dbHelper.writableDatabase
            db.close()
        }
        AppUtil.getTodayAd(this)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on first launch and on every return to this screen, for example back from
        // CollectionActivity, so the counts are refreshed each time.
        getcollect()
    }

    /**
     * 点击事件
     * */
    private fun setOnclick(){
        // Every difficulty or category card opens CheckChoice and differs only in the "hint"
        // string it passes.
        findViewById<CardView>(R.id.cv_easy_brain).setOnClickListener {
            val it = Intent(this, CheckChoice::class.java)
            it.putExtra("hint","1")
            startActivity(it)
        }
        findViewById<CardView>(R.id.cv_general_barin).setOnClickListener {
            val it = Intent(this, CheckChoice::class.java)
            it.putExtra("hint","2")
            startActivity(it)
        }
        findViewById<CardView>(R.id.cv_advance_barin).setOnClickListener {
            val it = Intent(this, CheckChoice::class.java)
            it.putExtra("hint","3")
            startActivity(it)
        }
        findViewById<CardView>(R.id.cv_difficult_barin).setOnClickListener {
            val it = Intent(this, CheckChoice::class.java)
            it.putExtra("hint","4")
            startActivity(it)
        }
        findViewById<CardView>(R.id.cv_sentence).setOnClickListener {
            startActivity(Intent(this, CheckSentence::class.java))
        }
        findViewById<CardView>(R.id.cv_classicriddle).setOnClickListener {
            val it = Intent(this, CheckChoice::class.java)
            it.putExtra("hint","12")
            startActivity(it)
        }
        findViewById<CardView>(R.id.cv_loveriddle).setOnClickListener {
            val it = Intent(this, CheckChoice::class.java)
            it.putExtra("hint","13")
            startActivity(it)
        }
        findViewById<CardView>(R.id.cv_funnyriddle).setOnClickListener {
            val it = Intent(this, CheckChoice::class.java)
            it.putExtra("hint","14")
            startActivity(it)
        }
        findViewById<CardView>(R.id.cv_puzzleriddle).setOnClickListener {
            val it = Intent(this, CheckChoice::class.java)
            it.putExtra("hint","15")
            startActivity(it)
        }
        findViewById<CardView>(R.id.cv_animalriddle).setOnClickListener {
            val it = Intent(this, CheckChoice::class.java)
            it.putExtra("hint","16")
            startActivity(it)
        }
        findViewById<CardView>(R.id.cv_guessidiom).setOnClickListener {
            // The idiom-guess card alone goes to RiddleActivity and sends both "num" and "hint".
            val it = Intent(this, RiddleActivity::class.java)
            it.putExtra("num","1")
            it.putExtra("hint","18")
            startActivity(it)
        }
        findViewById<CardView>(R.id.cv_removeidiom).setOnClickListener {
            startActivity(Intent(this, RemoveIdiomActivity::class.java))
        }
        findViewById<CardView>(R.id.cv_spellidiom).setOnClickListener {
            startActivity(Intent(this, SpellIdiomActivity::class.java))
        }
        findViewById<CardView>(R.id.cv_idiompick).setOnClickListener {
            startActivity(Intent(this, IdiomPickActivity::class.java))
        }
        findViewById<CardView>(R.id.cv_funnyclause).setOnClickListener {
            // Each preview has two entry points: the card sends num "1" and the text button num
            // "2"; type "1" to "4" marks the section; content is the TextView's text at click
            // time, which is the layout's initial text if the fetch has not finished.
            val intent = Intent(this, JokesActivity::class.java).apply {
                putExtra("num","1")
                putExtra("type","1")
                putExtra("content",findViewById<TextView>(R.id.tv_funnyclause).text)
            }
            startActivity(intent)
        }
        findViewById<TextView>(R.id.bt_funnyclause).setOnClickListener {
            val intent = Intent(this, JokesActivity::class.java).apply {
                putExtra("num","2")
                putExtra("type","1")
                putExtra("content",findViewById<TextView>(R.id.tv_funnyclause).text)
            }
            startActivity(intent)
        }
        findViewById<CardView>(R.id.cv_classicjokes).setOnClickListener {
            val intent = Intent(this, JokesActivity::class.java).apply {
                putExtra("num","1")
                putExtra("type","2")
                putExtra("content",findViewById<TextView>(R.id.tv_classicjokes).text)
            }
            startActivity(intent)
        }
        findViewById<TextView>(R.id.bt_classicjokes).setOnClickListener {
            val intent = Intent(this, JokesActivity::class.java).apply {
                putExtra("num","2")
                putExtra("type","2")
                putExtra("content",findViewById<TextView>(R.id.tv_classicjokes).text)
            }
            startActivity(intent)
        }
        findViewById<CardView>(R.id.cv_godreplies).setOnClickListener {
            val intent = Intent(this, JokesActivity::class.java).apply {
                putExtra("num","1")
                putExtra("type","3")
                putExtra("content",findViewById<TextView>(R.id.tv_godreplies).text)
            }
            startActivity(intent)
        }
        findViewById<TextView>(R.id.bt_godreplies).setOnClickListener {
            val intent = Intent(this, JokesActivity::class.java).apply {
                putExtra("num","2")
                putExtra("type","3")
                putExtra("content",findViewById<TextView>(R.id.tv_godreplies).text)
            }
            startActivity(intent)
        }
        findViewById<CardView>(R.id.cv_connojokes).setOnClickListener {
            val intent = Intent(this, JokesActivity::class.java).apply {
                putExtra("num","1")
                putExtra("type","4")
                putExtra("content",findViewById<TextView>(R.id.tv_connojokes).text)
            }
            startActivity(intent)
        }
        findViewById<TextView>(R.id.bt_connojokes).setOnClickListener {
            val intent = Intent(this, JokesActivity::class.java).apply {
                putExtra("num","2")
                putExtra("type","4")
                putExtra("content",findViewById<TextView>(R.id.tv_connojokes).text)
            }
            startActivity(intent)
        }
        // The jokes collection card sends type "2", the riddle collection card type "1".
        findViewById<CardView>(R.id.cv_my_jokescoll).setOnClickListener {
            val intent = Intent(this, CollectionActivity::class.java).apply {
                putExtra("type","2")
            }
            startActivity(intent)
        }
        findViewById<CardView>(R.id.cv_my_braincoll).setOnClickListener {
            val intent = Intent(this, CollectionActivity::class.java).apply {
                putExtra("type","1")
            }
            startActivity(intent)
        }
    }

    /**
     * 拷贝数据库文件
     * */
    private fun settingSQL(name:String){
        // An IOException from the copy is only printed, so onCreate carries on either way.
        val dbHelper = MyDatabaseHelper(this,name)
        try {
            dbHelper.CopyDBFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun getcollect(){
        //收藏脑筋急转弯数量
        val path: String = getDatabasePath(riddlesql).toString()
        // Opened directly by path instead of through a helper; with only the WAL flag the database
        // opens read-write, since the read-write open mode is the zero value.
        val dataBase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.ENABLE_WRITE_AHEAD_LOGGING)
        // Only the cursor's row count is used; for example three rows marked '有' display as
        // "数据：3".
        val brainCursor = dataBase.rawQuery("select * from twister WHERE twisterRemark = '有'", null)
        Log.e("xwhsqlnao", brainCursor.count.toString())
        findViewById<TextView>(R.id.tv_my_braincoll).text = "数据：" + brainCursor.count
        brainCursor.close()
        dataBase.close()
        // 收藏笑话数量
        val dbHelper = MyDatabase(this@MainActivity, "JokesColl", 1)
        val db = dbHelper.writableDatabase
        val jokesCursor = db.rawQuery("select * from JOKES",null)
        Log.e("xwhsqlxiao", jokesCursor.count.toString())
        findViewById<TextView>(R.id.tv_my_jokescoll).text = "数据：" + jokesCursor.count
        jokesCursor.close()
        db.close()
    }

    /**
     * 随机返回笑话
     * */

    //随机返回幽默语句并放到tv中
    private fun getfunnyclause(){
        // execute() blocks, and Android forbids network calls on the main thread, so the request
        // runs on a plain background thread.
        Thread {
            val httpClient = OkHttpClient()
            val request_funny = Request.Builder().url("https://zj.v.api.aa1.cn/api/wenan-gaoxiao/?type=json").build()
            // use closes the response even if the block throws.
            httpClient.newCall(request_funny).execute().use { response ->
                if (response.isSuccessful) {
                    val jsonString = response.body?.string()
                    try {
                        // A body that is not a JSON object, or has no "msg" key, throws here; it
                        // is caught below, and the TextView keeps its earlier text.
                        val jObject = JSONObject(jsonString!!)
                        var i = 0
                        val len = jObject.length()
                        while (i < len) {
                            val msg = jObject["msg"]
                            // Views may only be changed on the UI thread, so the text is posted
                            // back to it.
                            runOnUiThread {
                                findViewById<TextView>(R.id.tv_funnyclause).text = msg.toString()
                            }
                            i++
                        }
                    } catch (e: Exception) {
                        Log.e("xwhfunny","okhttperror")
                        e.printStackTrace()
                    }
                } else {
                    println("请求失败，状态码：" + response.code)
                }
            }
        }.start()
    }

    //随机返回经典笑话并放到tv中
    private fun getclassicjokes(){
        Thread{
            val httpClient = OkHttpClient()
            // The response is read as plain text and shown as is, with no JSON parsing.
            val request_funny = Request.Builder().url("https://api.vvhan.com/api/text/joke?type=text").addHeader("Cache-Control", "no-cache").addHeader("User-Agent", System.getProperty("http.agent")).get().build()
            httpClient.newCall(request_funny).execute().use { response ->
                if (response.isSuccessful) {
                    val jsonString = response.body?.string()
                    Log.e("xwhclassic", "okhttperror：" + jsonString)
                    runOnUiThread {
                        findViewById<TextView>(R.id.tv_classicjokes).text = jsonString
                    }
                } else {
                    println("请求失败，状态码：" + response.code)
                }
            }
        }.start()
    }

    //随机返回神回复并放到tv中
    private fun getgodreplies(){
        HttpUtil.sendOkHttpRequest("https://v.api.aa1.cn/api/api-wenan-shenhuifu/index.php?aa1=json", object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("xwhgod","okhttponFailure")
                e.printStackTrace()

            }

            override fun onResponse(call: Call, response: Response) {
                val jsonString = response.body?.string()
                try {
                    // Expects a JSON array of objects with a "shenhuifu" string; every element
                    // writes to the same TextView, so the last element stays on screen.
                    val jArray = JSONArray(jsonString)
                    var i = 0
                    val len = jArray.length()
                    while (i < len) {
                        val jObject = jArray.getJSONObject(i)
                        val gods = jObject.getString("shenhuifu")
                        // Splits at the last "<br>", and the +4 skips the four characters of the
                        // tag: "A<br>B" gives reply "A" and question "B", while "A<br>B<br>C"
                        // gives "A<br>B" and "C"; with no "<br>", lastIndexOf is -1 and
                        // substring(0, -1) throws, which the catch below handles.
                        val reply = gods.substring(0, gods.lastIndexOf("<br>"))
                        val question = gods.substring(gods.lastIndexOf("<br>") + 4)
                        Log.e("xwhgod",gods)
                        runOnUiThread {
                            findViewById<TextView>(R.id.tv_godreplies).text = "$reply\n$question"
                        }
                        i++
                    }
                } catch (e: Exception) {
                    Log.e("xwhgod","okhttperror")
                    e.printStackTrace()
                }
            }
        })
    }

    //获取脑洞笑话并放到tv中
    private fun getconnojokes(){
        HttpUtil.sendOkHttpRequest("http://hbkgds.com/api/qwxh.php", object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("xwhconno","okhttponFailure")
                e.printStackTrace()
            }

            override fun onResponse(call: Call, response: Response) {
                val jsonString = response.body?.string()
                try {
                    Log.e("xwhconno",jsonString.toString())
                    val jokes = try {
                        // In Kotlin source "\\n" is a backslash followed by n, so this strips
                        // literal escape text, not real line breaks; a null body makes the safe
                        // call yield null, and toString then gives "null".
                        jsonString?.replace("\\n","").toString()
                    } catch (e:Exception){
                        jsonString.toString()
                    }

                    runOnUiThread {
                        findViewById<TextView>(R.id.tv_connojokes).text = jokes
                    }
                } catch (e: Exception) {
                    Log.e("xwhconno","okhttperror")
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * 沉浸+上拉
     **/

    /**
     * 适配刘海屏
     * */
    private fun intobarheding(){
        // Looks up the platform's status bar height; if the resource is absent the id is 0 and
        // both header cards get height 0.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        var statusBarHeight = 0
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId)
        }
        // The cast requires each card's parent to be a LinearLayout, else it throws
        // ClassCastException; assigning layoutParams back makes the new height take effect.
        val heade = findViewById<CardView>(R.id.cv_eden_totop).layoutParams as LinearLayout.LayoutParams
        val heade2 = findViewById<CardView>(R.id.cv_my_totop).layoutParams as LinearLayout.LayoutParams
        heade.height = statusBarHeight
        heade2.height = statusBarHeight
        findViewById<CardView>(R.id.cv_eden_totop).layoutParams = heade
        findViewById<CardView>(R.id.cv_my_totop).layoutParams = heade2
    }

    /**
     * 页面切换
     * */

    //初始化fragment
    private fun initFragment() {
        // commit() schedules the transaction on the main thread instead of running it immediately.
        val transaction = supportFragmentManager.beginTransaction()//开始事务
        transaction.add(R.id.container, fm_main)//添加页面
        transaction.add(R.id.container, fm_eden)//添加页面
        transaction.add(R.id.container, fm_my)//添加页面
        transaction.commit()//执行事务
    }

    //隐藏fragment
    private fun hideFragment(transaction: FragmentTransaction) {
        // Every fragment is hidden first so that the branch in setmainonclick leaves exactly one
        // visible.
        transaction.hide(fm_main)//隐藏页面
        transaction.hide(fm_eden)//隐藏页面
        transaction.hide(fm_my)//隐藏页面
    }

    //初始化
    private fun initView() {
        bt_home = findViewById(R.id.main_card_home)
        bt_eden = findViewById(R.id.main_card_eden)
        bt_my = findViewById(R.id.main_card_me)
    }

    //将imageview恢复
    private fun defabut (){
        findViewById<ImageView>(R.id.main_but_main).setImageResource(R.drawable.home)//设置图标
        findViewById<ImageView> (R.id.main_but_eden).setImageResource(R.drawable.paradise)//设置图标
        findViewById<ImageView> (R.id.main_but_me).setImageResource(R.drawable.my)//设置图标
        findViewById<CardView> (R.id.main_cvba_main).visibility = View.GONE
        findViewById<CardView> (R.id.main_cvba_eden).visibility = View.GONE
        findViewById<CardView> (R.id.main_cvba_me).visibility = View.GONE
    }

    //切换fragment
    private fun setmainonclick(xuhao: Int) {//开始设置被选中事件
        // Each switch uses a new transaction; an index outside 0 to 2 matches no branch, leaving
        // all three fragments hidden and the icons unchanged.
        val transaction = supportFragmentManager.beginTransaction()//开始事务
        hideFragment(transaction)//隐藏其他的布局

        when (xuhao) {
            0 -> {
                //主页面
                //先将其余的页面切换为非选中
                defabut()
                //修改
                findViewById<ImageView>(R.id.main_but_main).setImageResource(R.drawable.home_d)//设置图标
                findViewById<CardView> (R.id.main_cvba_main).visibility = View.VISIBLE
                transaction.show(fm_main)//显示页面
                // Each branch sets the same flags: content extends behind the status bar, and the
                // status bar draws dark icons for a light background.
                this.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }

            1 -> {
                //乐园
                defabut()
                //修改
                findViewById<ImageView>(R.id.main_but_eden).setImageResource(R.drawable.paradise_d)//设置图标
                findViewById<CardView> (R.id.main_cvba_eden).visibility = View.VISIBLE
                transaction.show(fm_eden)//显示页面
                this.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }

            2 -> {
                //我的
                //先将其余的页面切换为非选中
                defabut()
                //修改
                findViewById<ImageView>(R.id.main_but_me).setImageResource(R.drawable.my_d)//设置图标
                findViewById<CardView> (R.id.main_cvba_me).visibility = View.VISIBLE
                transaction.show(fm_my)//切换fragment
                this.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
        transaction.commit()//执行事务
    }//结束设置被选中事件

    //页面切换按钮监听
    private fun initbutt() {//开始设置监听
        // Index 0 is the home fragment, 1 the eden fragment and 2 the my fragment, matching the
        // branches in setmainonclick.
        bt_home.setOnClickListener { setmainonclick(0) }
        bt_eden.setOnClickListener { setmainonclick(1) }
        bt_my.setOnClickListener { setmainonclick(2) }
    }

    /*
     * 退出
     * */

    //显示退出dialog
    private fun ShowExitDialog() {
        val dialog = ExitDialog(this)
        val button = dialog.findViewById<TextView>(R.id.btn_exit)
        val cancel = dialog.findViewById<TextView>(R.id.btn_enter)
        dialog.show()
        // The sizes below are applied after show(), using the default display's size in pixels.
        val d = windowManager.defaultDisplay // 为了获取屏幕宽、高
        val p =
            dialog.window?.attributes // 获取对话框当前的参数值
        // For a 1080 by 2400 pixel screen this gives a 972-pixel-wide, 1200-pixel-high dialog;
        // toInt truncates any fraction.
        p?.width = (d.width * 0.9).toInt() // 宽度设置为屏幕的0.9
        p?.height = (d.height * 0.5).toInt() // 高度设置为屏幕的0.5
        dialog.window?.attributes = p

        //设置点击事件
        button.setOnClickListener {
            // The dialog is dismissed before finish so it is not left attached to a finishing
            // activity.
            dialog.dismiss()
            finish()
        }
        cancel.setOnClickListener {
            dialog.dismiss()
        }
    }

    //点击返回键监听
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the first event of a press acts, so holding back does not open a stack of dialogs;
        // repeat events are still consumed below.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            DaStar.get().getDaCpAd(this)
            ShowExitDialog()
        }
        // Only the back key is consumed, so its default handling never runs; other keys, such as
        // volume, go on to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event)
    } //返回键处理结束

}
