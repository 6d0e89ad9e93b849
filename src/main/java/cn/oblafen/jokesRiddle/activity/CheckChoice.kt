/*
 * Shows a level picker. onCreate builds 80 numbered entries and reads the "hint" extra as a
 * checkpoint number. It uses that number to set the title and passes it, with the list, to
 * FruitAdap in a five-column vertical grid. setbarheight pads the top for the status bar because
 * the window is laid out fullscreen. finish adds a slide animation.
 */
package cn.oblafen.jokesRiddle.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.hhw.da.core.DaStar
import cn.oblafen.jokesRiddle.R
import cn.oblafen.jokesRiddle.adap.FruitAdap
import cn.oblafen.jokesRiddle.fruitlist
import kotlinx.android.synthetic.main.activity_check_choice.*

class CheckChoice : AppCompatActivity() {
    // Filled once by FilltoList with entries 1 to 80 before the adapter is built; the adapter
    // receives this same list.
    private val fruitchecklist:MutableList<fruitlist> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_choice)
        setbarheight()
        window.decorView.systemUiVisibility=View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        FilltoList()
        setOnclick()
        val checkpoint=intent.getStringExtra("hint")
        whenCheckpoint(checkpoint!!.toInt())
        val layoutManager=StaggeredGridLayoutManager(5,StaggeredGridLayoutManager.VERTICAL)
        rv_checkpoint.layoutManager=layoutManager
        val adapter=FruitAdap(fruitchecklist,this, checkpoint.toInt())
        rv_checkpoint.adapter=adapter
        DaStar.get().getDaBlsAd(this, "hight", 90, "containerid", "FL_choice")


    }

    //设置标题
    private fun whenCheckpoint(num: Int) {
        // Numbers 1 to 16 each get a fixed title; any other number leaves the text as the layout
        // defines it.
        when(num){
            1->tv_checkpoint_hint.text =  "简单模式"
            2->tv_checkpoint_hint.text =  "一般模式"
            3->tv_checkpoint_hint.text = "进阶模式"
            4->tv_checkpoint_hint.text = "困难模式"
            5->tv_checkpoint_hint.text = "经典歇后语"
            6->tv_checkpoint_hint.text = "动物歇后语"
            7->tv_checkpoint_hint.text = "谐音歇后语"
            8->tv_checkpoint_hint.text = "季节歇后语"
            9->tv_checkpoint_hint.text = "昆虫歇后语"
            10->tv_checkpoint_hint.text = "人物歇后语"
            11->tv_checkpoint_hint.text = "节气歇后语"
            12->tv_checkpoint_hint.text ="经典谜语"
            13->tv_checkpoint_hint.text ="爱情谜语"
            14->tv_checkpoint_hint.text ="搞笑谜语"
            15->tv_checkpoint_hint.text ="字谜谜语"
            16->tv_checkpoint_hint.text ="动物谜语"
        }
    }

    private fun setOnclick() {
        iv_checkchoice_back.setOnClickListener {
            finish()
        }
    }

    private fun FilltoList(){
        for (i in 1..80){
            fruitchecklist.add(fruitlist(i))
        }
    }

    private fun setbarheight() {
        // If the platform dimen is not found the id is 0, so the spacer collapses to height 0. The
        // cast below assumes the spacer's parent is a LinearLayout.
        val resId=resources.getIdentifier("status_bar_height","dimen","android")
        var height=0
        if (resId>0){
            height=resources.getDimensionPixelSize(resId)
        }
        val layoutParams = cv_checkchoice_totop.layoutParams as LinearLayout.LayoutParams
        layoutParams.height=height
        cv_checkchoice_totop.layoutParams=layoutParams
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.right_in,R.anim.right_out)
    }
}
