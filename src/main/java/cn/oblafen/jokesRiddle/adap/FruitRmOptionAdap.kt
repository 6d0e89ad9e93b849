/*
 * Shows the candidate words of a puzzle as cards and scores each tap through the owning
 * RemoveIdiomActivity. A tapped word is passed to ifCorrect. A right word turns its card green and
 * joins yeslist, and a wrong one flashes red for about a second. Once every option is in yeslist,
 * shownextDialog is called, and tapping an already correct card after that calls it again.
 */
package cn.oblafen.jokesRiddle.adap

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import cn.oblafen.jokesRiddle.R
import cn.oblafen.jokesRiddle.activity.RemoveIdiomActivity

class FruitRmOptionAdap(val fruitListlike: ArrayList<String>, val context: RemoveIdiomActivity) :
    RecyclerView.Adapter<FruitRmOptionAdap.ViewHolder>() {

    /**
     * Holds the positions of options already answered correctly; each position is added only once,
     * because the branch that adds it runs only for positions not yet listed.
     */
    private val yeslist = ArrayList<Int>()

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val adapBa: CardView = view.findViewById(R.id.fruit_remove_option_ba)
        val adapTxt: TextView = view.findViewById(R.id.fruit_remove_option_txt)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.fruit_remove_option, parent, false)
        val viewHolder = ViewHolder(view)
        viewHolder.adapBa.setOnClickListener {
            val position = viewHolder.adapterPosition
            if (!yeslist.contains(position)) {//不包含
                //ifCorrect返回true,代表选择正确
                if (context.ifCorrect(viewHolder.adapTxt.text.toString())) {
                    viewHolder.adapBa.setCardBackgroundColor(Color.parseColor("#FF00CD5A"))
                    yeslist.add(position)//添加进正确的list
                    // Example: with four options, the third right answer leaves yeslist at size 3
                    // and nothing happens; the fourth makes the sizes equal and opens the next
                    // dialog.
                    if (fruitListlike.size == yeslist.size) {
                        context.shownextDialog()
                    }
                } else {
                    //选择错误，让其停顿一下显示红色背景
                    viewHolder.adapBa.setCardBackgroundColor(Color.parseColor("#FFE06149"))//红色
                    //启动一个停留线程，让红色背景停留一会儿再恢复
                    val mThread: Thread = object : Thread() {
                        override fun run() {
                            try {
                                sleep(1000)
                                // After one second the default colour is restored, posted to the
                                // view so it runs on the main thread, unless the option has been
                                // answered correctly in the meantime.
                                viewHolder.adapBa.post {
                                    if (!yeslist.contains(position))
                                        viewHolder.adapBa.setCardBackgroundColor(Color.parseColor("#FFD7DFE7"))
                                }
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    mThread.start()
                }
            } else {
                // A repeat tap on a correct card only matters once the puzzle is complete, where
                // it opens the next dialog again.
                if (fruitListlike.size == yeslist.size) {
                    context.shownextDialog()
                }
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val word = fruitListlike[position]
        // The listener reads the word back from this TextView, so the text bound here is what
        // ifCorrect receives.
        holder.adapTxt.text = word

    }

    override fun getItemCount() = fruitListlike.size

}
