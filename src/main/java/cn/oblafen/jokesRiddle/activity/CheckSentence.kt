/*
 * Lets the user pick a saying category by swiping through seven fragments in a ViewPager2 and then
 * confirming. The page change callback keeps pager2_num equal to the selected page. The confirm
 * handler turns that index into the "hint" extra that CheckChoice parses as its checkpoint number.
 * Status bar padding and the closing slide animation follow the same steps as in CheckChoice.
 */
package cn.oblafen.jokesRiddle.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import cn.hhw.da.core.DaStar
import cn.oblafen.jokesRiddle.R
import cn.oblafen.jokesRiddle.adap.ViewPagerAdapter
import cn.oblafen.jokesRiddle.fragment.animal
import cn.oblafen.jokesRiddle.fragment.classic
import cn.oblafen.jokesRiddle.fragment.figure
import cn.oblafen.jokesRiddle.fragment.homo
import cn.oblafen.jokesRiddle.fragment.insects
import cn.oblafen.jokesRiddle.fragment.season
import cn.oblafen.jokesRiddle.fragment.terms
import kotlinx.android.synthetic.main.activity_check_sentence.*

class CheckSentence : AppCompatActivity() {
    // Starts at 0, so confirming before any swipe opens the first category; only onPageSelected
    // updates it.
    private var pager2_num=0
    // Each fragment is created once per activity instance and kept in a field, so the adapter gets
    // these same objects for the activity's lifetime.
    private val fmclassic=classic()
    private val fmanimal=animal()
    private val fmhomo=homo()
    private val fmseason=season()
    private val fminsects=insects()
    private val fmfigure=figure()
    private val fmterms=terms()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_sentence)
        setbarheight()
        window.decorView.systemUiVisibility=View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        setOnclick()
        settingViewpager2()
        DaStar.get().getDaBlsAd(this, "hight", 90, "containerid", "FL_sen")
    }

    private fun settingViewpager2() {
        // List order fixes the page index: classic is page 0 and terms is page 6. The confirm
        // handler depends on this order, so reordering here changes which category each page
        // opens.
        val list=ArrayList<Fragment>()
        list.add(fmclassic)
        list.add(fmanimal)
        list.add(fmhomo)
        list.add(fmseason)
        list.add(fminsects)
        list.add(fmfigure)
        list.add(fmterms)
        val adapter=ViewPagerAdapter(this,list)
        vp_checksentence.adapter=adapter
        // Keeps up to five pages on each side of the current one attached, so swiping between
        // nearby pages does not recreate their fragments.
        vp_checksentence.offscreenPageLimit=5
        vp_checksentence.registerOnPageChangeCallback(object:ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                pager2_num=position
            }
        })
    }

    private fun setOnclick() {
        iv_checksentence_back.setOnClickListener {
            finish()
        }
        cv_sentence_confirm.setOnClickListener {
           // The page index plus 5 gives the hint: page 0 sends "5", page 3 sends "8" and page 6
           // sends "11", matching CheckChoice titles 5 to 11. An index outside 0 to 6 starts
           // nothing.
           when(pager2_num){
               0->{
                   val intent=Intent(this,CheckChoice::class.java)
                       intent.putExtra("hint","5")
                       startActivity(intent)
               }
               1->{
                   val intent=Intent(this,CheckChoice::class.java)
                   intent.putExtra("hint","6")
                   startActivity(intent)
               }
               2->{
                   val intent=Intent(this,CheckChoice::class.java)
                   intent.putExtra("hint","7")
                   startActivity(intent)
               }
               3->{
                   val intent=Intent(this,CheckChoice::class.java)
                   intent.putExtra("hint","8")
                   startActivity(intent)
               }
               4->{
                   val intent=Intent(this,CheckChoice::class.java)
                   intent.putExtra("hint","9")
                   startActivity(intent)
               }
               5->{
                   val intent=Intent(this,CheckChoice::class.java)
                   intent.putExtra("hint","10")
                   startActivity(intent)
               }
               6->{
                   val intent=Intent(this,CheckChoice::class.java)
                   intent.putExtra("hint","11")
                   startActivity(intent)
               }
           }
        }
    }

    private fun setbarheight() {
        val resId=resources.getIdentifier("status_bar_height","dimen","android")
        var height=0
        if (resId>0){
            height=resources.getDimensionPixelSize(resId)
        }
        val layoutParams = cv_checksentence_totop.layoutParams as LinearLayout.LayoutParams
        layoutParams.height=height
        cv_checksentence_totop.layoutParams=layoutParams
    }

    // super.finish() runs first, then overridePendingTransition replaces the default exit
    // animation with the right-side slide.
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.right_in,R.anim.right_out)
    }
}
