/*
 * Shows answer options as tappable cards and checks the tapped card's key against the expected
 * answer in num. onCreateViewHolder attaches one click listener per holder, and it looks up the
 * current item by adapter position. onBindViewHolder sets the letter label and option text and
 * clears both result marks. A correct tap shows the correct mark and calls the activity's
 * ShowCorrectDialog. A wrong tap shows the error mark, which a background thread hides after one
 * second.
 */
package cn.oblafen.jokesRiddle

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import cn.oblafen.jokesRiddle.activity.RiddleActivity

import java.util.ArrayList

class FruitriddleAdap(val fruitListlike: ArrayList<fruittwister>, val context: RiddleActivity, val num: String) :
RecyclerView.Adapter<FruitriddleAdap.ViewHolder>() {
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val adapBa: CardView = view.findViewById(R.id.fruit_riddle_ba)
        val adapOp: TextView = view.findViewById(R.id.fruit_riddle_option)
        val adapCo: TextView = view.findViewById(R.id.fruit_riddle_content)
        val adapCorr: CardView = view.findViewById(R.id.fruit_riddle_correct)
        val adapEr: CardView = view.findViewById(R.id.fruit_riddle_error)


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fruit_riddleswitch, parent, false)
        val viewHolder = ViewHolder(view)
        viewHolder.adapBa.setOnClickListener {
            // Read at click time, so a recycled holder acts on the item it currently shows.
            val position = viewHolder.adapterPosition
            val fruit = fruitListlike[position]
            if (fruit.twisterKey == num) {
                viewHolder.adapCorr.visibility = View.VISIBLE
                context.ShowCorrectDialog()
            } else {
                viewHolder.adapEr.visibility = View.VISIBLE
                // Hide the error mark again after one second
                object : Thread() {
                    override fun run() {
                        try {
                            sleep(1000)
                            // The sleep runs off the UI thread, so the visibility change is posted
                            // back to the view's thread.
                            viewHolder.adapEr.post {
                                viewHolder.adapEr.visibility = View.GONE
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }.start()
            }


        }


        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val fruit = fruitListlike[position]

        // Only positions 0 to 3 get a letter; a later position keeps whatever label its recycled
        // view last had.
        when (position) {
            0 -> holder.adapOp.setText("A")
            1 -> holder.adapOp.setText("B")
            2 -> holder.adapOp.setText("C")
            3 -> holder.adapOp.setText("D")

            else -> {}
        }
        holder.adapCo.setText(fruit.twisterKey)

        // Clears both marks so a recycled holder doesn't carry over an earlier result.
        holder.adapCorr.visibility = View.GONE
        holder.adapEr.visibility = View.GONE
    }


    override fun getItemCount() = fruitListlike.size
}
