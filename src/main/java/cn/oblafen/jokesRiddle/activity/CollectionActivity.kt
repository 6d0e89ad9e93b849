/*
 * Lists the user's collected items of one kind and can clear them all. The "type" extra picks the
 * source: 1 reads riddles marked as collected in riddle.db, and any other value reads saved jokes
 * from the JokesColl database. Both paths fill listjoker and pass it to a single-column
 * FruitCollectAdap. The delete dialog clears the same source for type 1 or 2 and then shows an
 * empty list.
 */
package cn.oblafen.jokesRiddle.activity

import android.app.Dialog
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.hhw.da.core.DaStar
import cn.oblafen.jokesRiddle.R
import cn.oblafen.jokesRiddle.adap.FruitCollectAdap
import cn.oblafen.jokesRiddle.sql.MyDatabase
import kotlinx.android.synthetic.main.activity_collection.*

class CollectionActivity : AppCompatActivity() {
    //riddle or jokes
    private var type=1
    // Holds the texts shown in the list. setrecycontent appends to it, and the delete handler
    // clears it before building a new empty adapter.
    private val listjoker=ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_collection)
        setbarheight()
        window.decorView.systemUiVisibility=View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // A missing "type" extra throws at !!, and a non-numeric one throws NumberFormatException.
        // Values other than 1 or 2 leave the title unchanged.
        type=intent.getStringExtra("type")!!.toInt()
        when(type){
            1->{
                tv_collect_hint.text = "我收藏的脑筋急转弯"
            }
            2->tv_collect_hint.text = "我收藏的笑话"
        }
        setOnclick()
        setrecycontent(type)
        DaStar.get().getDaBlsAd(this, "hight", 90, "containerid", "FL_coll")

    }

    private fun setOnclick() {
        iv_collect_back.setOnClickListener {
            finish()
        }
        iv_collect_delete.setOnClickListener {
            showDeleteDialog()
        }
    }

    // The dialog is shown before its buttons are looked up. Cancel only dismisses, while confirm
    // changes the database for the current type and then dismisses.
    private fun showDeleteDialog() {
        val dialog= Dialog(this, R.style.DialogTheme)
        dialog.setContentView(View.inflate(this, R.layout.dialog_delete,null))
        val dialogWindow = dialog.window
        dialogWindow?.setGravity(Gravity.CENTER)
        dialogWindow?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
        dialog.findViewById<CardView>(R.id.dialog_delete_dismiss).setOnClickListener {
            dialog.dismiss()
        }
        //点击确认删除按钮
        dialog.findViewById<CardView>(R.id.dialog_delete_next).setOnClickListener {
            when(type){
                1->{
                    val path=getDatabasePath("riddle.db").toString()
                    // CREATE_IF_NECESSARY is not passed, so this open fails if riddle.db does not
                    // already exist. With only the write-ahead logging flag, the database still
                    // opens read-write.
                    val db=SQLiteDatabase.openDatabase(path,null,SQLiteDatabase.ENABLE_WRITE_AHEAD_LOGGING)
                    val bindArgs = arrayOf("无","有")
                    // Riddle rows are not removed: every row whose remark is '有' is set to '无', so
                    // the query in setrecycontent no longer matches them.
                    db.execSQL("update twister set twisterRemark = ? WHERE twisterRemark = ?",bindArgs)
                    db.close()
                    // Clearing the list and setting a fresh adapter makes the screen show no items
                    // without reloading from the database.
                    listjoker.clear()
                    val layoutManager=StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL)
                    rv_collect.layoutManager=layoutManager
                    val adapter=FruitCollectAdap(listjoker,this)
                    rv_collect.adapter=adapter
                }
                2->{
                    val jokes=MyDatabase(this,"JokesColl",1)

                    val db=jokes.writableDatabase
                    // Unlike riddles, jokes are deleted outright: every row of JOKES is removed.
                    db.execSQL("delete from JOKES")
                    jokes.close()

                    listjoker.clear()
                    val layoutManager=StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL)
                    rv_collect.layoutManager=layoutManager
                    val adapter=FruitCollectAdap(listjoker,this)
                    rv_collect.adapter=adapter
                }
            }
            dialog.dismiss()
        }

    }

    private fun setrecycontent(type: Int) {
        // Only type 1 takes the riddle path; 2 and any other value fall into the else branch and
        // read jokes.
        if (type==1){
            val path=getDatabasePath("riddle.db").toString()
            val db=SQLiteDatabase.openDatabase(path,null,SQLiteDatabase.ENABLE_WRITE_AHEAD_LOGGING)
            val cursor=db.rawQuery("select * from twister WHERE twisterRemark = '有'",null)
            // moveToFirst is false on an empty result, so the loop is skipped and the list stays
            // empty. Otherwise each matching row adds its twisterDes text in query order.
            if (cursor.moveToFirst()){
                do {
                    val txt=cursor.getString(cursor.getColumnIndex("twisterDes"))
                    listjoker.add(txt)
                }while (cursor.moveToNext())
            }
            cursor.close()
            db.close()
            val layoutManager=StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL)
            rv_collect.layoutManager=layoutManager
            val adapter=FruitCollectAdap(listjoker,this)
            rv_collect.adapter=adapter
        }else {
            val jokes=MyDatabase(this,"JokesColl",1)
            val db=jokes.writableDatabase
            val cursor=db.rawQuery("select * from JOKES",null)
            // The same cursor walk as the riddle branch, but it reads the content column of every
            // JOKES row with no filter.
            if (cursor.moveToFirst()){
                do {
                    val txt=cursor.getString(cursor.getColumnIndex("content"))
                    listjoker.add(txt)
                }while (cursor.moveToNext())
            }
            cursor.close()
            db.close()
            val layoutManager=StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL)
            rv_collect.layoutManager=layoutManager
            val adapter=FruitCollectAdap(listjoker,this)
            rv_collect.adapter=adapter
        }
    }

    private fun setbarheight() {
        val resId=resources.getIdentifier("status_bar_height","dimen","android")
        var height=0
        if (resId>0){
            height=resources.getDimensionPixelSize(resId)
        }
        val layoutParams = cv_collect_totop.layoutParams as LinearLayout.LayoutParams
        layoutParams.height=height
        cv_collect_totop.layoutParams=layoutParams
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.right_in, R.anim.right_out)
    }
}
