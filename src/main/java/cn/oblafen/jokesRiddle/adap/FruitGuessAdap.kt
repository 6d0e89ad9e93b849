/*
 * Shows the answer options of a guessing question as lettered cards and checks a tapped option
 * against the expected word passed in as num. onBindViewHolder labels each card and hides both
 * result marks. The click listener, set once in onCreateViewHolder, reveals the correct or the
 * error mark. A right answer also calls ShowCorrectDialog on the owning RiddleActivity, while a
 * wrong one hides its mark again after about a second.
 */
package cn.oblafen.jokesRiddle.adap

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import cn.oblafen.jokesRiddle.R
import cn.oblafen.jokesRiddle.activity.RiddleActivity
import cn.oblafen.jokesRiddle.fruitridiom

class FruitGuessAdap(
    val fruitListlike: ArrayList<fruitridiom>,
    val context: RiddleActivity,
    val num: String
) :
    RecyclerView.Adapter<FruitGuessAdap.ViewHolder>() {
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val adapBa: CardView = view.findViewById(R.id.fruit_riddle_ba)
        val adapOp: TextView = view.findViewById(R.id.fruit_riddle_option)
        val adapCo: TextView = view.findViewById(R.id.fruit_riddle_content)
        val adapCorr: CardView = view.findViewById(R.id.fruit_riddle_correct)
        val adapEr: CardView = view.findViewById(R.id.fruit_riddle_error)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.fruit_riddleswitch, parent, false)
        val viewHolder = ViewHolder(view)
        viewHolder.adapBa.setOnClickListener {
            val position = viewHolder.adapterPosition
            val fruit = fruitListlike[position]
            // The comparison is exact string equality, so a word that differs only in spacing or
            // case counts as wrong.
            if (fruit.word == num) {
                viewHolder.adapCorr.visibility = View.VISIBLE
                context.ShowCorrectDialog()
            } else {
                viewHolder.adapEr.visibility = View.VISIBLE
                //启动一个停留线程，让错误图像停留一会儿在消失
                val mThread: Thread = object : Thread() {
                    override fun run() {
                        try {
                            sleep(1000)
                            // sleep runs off the main thread, and post hands the hiding back to
                            // the view's UI thread, where view changes must happen.
                            viewHolder.adapEr.post {
                                viewHolder.adapEr.visibility = View.GONE
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                mThread.start()

            }
        }

        return viewHolder
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val fruit = fruitListlike[position]
        // Only positions 0 to 3 get a letter, so the labels assume at most four options.
        when (position) {
            0 -> {
                holder.adapOp.text = "A"
            }
            1 -> {
                holder.adapOp.text = "B"
            }
            2 -> {
                holder.adapOp.text = "C"
            }
            3 -> {
                holder.adapOp.text = "D"
            }
        }
        holder.adapCo.text = fruit.word

        // Both marks are reset on every bind, so a recycled holder does not carry an earlier tick
        // or cross onto another option.
        holder.adapCorr.visibility = View.GONE
        holder.adapEr.visibility = View.GONE
    }

    override fun getItemCount() = fruitListlike.size

}
