/*
 * Draws the answer cells of a puzzle and tracks which empty cell is currently selected for
 * filling. canonclick lists the positions that may be chosen. A tap on one of them while its text
 * is empty stores it in nowonclick and in the activity's desconclick, then rebinds every cell so
 * the highlight moves. Filled cells, flagged 1, show their text in the normal colour, and the
 * selected empty cell gets the highlight colour.
 */
package cn.oblafen.jokesRiddle.adap

import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import cn.oblafen.jokesRiddle.R
import cn.oblafen.jokesRiddle.activity.RemoveIdiomActivity
import cn.oblafen.jokesRiddle.fruitremove

class FruitRmDiscAdap(
    val fruitListlike: ArrayList<fruitremove>,
    val context: RemoveIdiomActivity,
    val canonclick: ArrayList<Int>
) :
    RecyclerView.Adapter<FruitRmDiscAdap.ViewHolder>() {
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val adapBa: CardView = view.findViewById(R.id.fruit_remove_desc_ba)
        val adapTxt: TextView = view.findViewById(R.id.fruit_remove_desc_txt)
    }

    /**
     * 200 means no cell is chosen yet. The first holder created replaces it with canonclick[0]
     * when that list is not empty; for example, canonclick [2, 5] highlights cell 2 at the start.
     */
    private var nowonclick: Int = 200

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.fruit_remove_disc, parent, false)
        val viewHolder = ViewHolder(view)
        if (canonclick.size != 0 && nowonclick == 200) {
            nowonclick = canonclick[0]
        }
        viewHolder.adapBa.setOnClickListener {
            val position = viewHolder.adapterPosition
            if (canonclick.contains(position) && viewHolder.adapTxt.text == "") {
                Log.e("xwhremovecanonclick", "1")
                nowonclick = position
                context.desconclick = position
                // Every cell is rebound, not only the tapped one, so the previously highlighted
                // cell returns to the normal colour.
                notifyDataSetChanged()
            }
        }

        return viewHolder
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Holders are not recycled, so the empty-text test below reads the text that this holder
        // itself was given.
        holder.setIsRecyclable(false)
        val fruit = fruitListlike[position]
        Log.e("xwhremovecanonclick", "2")
        if (fruit.flag == 1) {
            holder.adapTxt.text = fruit.text
            holder.adapBa.setCardBackgroundColor(Color.parseColor("#FFE2781B"))
        } else if (fruit.flag == 0 && nowonclick == position && holder.adapTxt.text == "") {
            holder.adapBa.setCardBackgroundColor(Color.parseColor("#FFF6D661"))
            // Binding the highlighted cell also reports it to the activity, which keeps
            // desconclick in step with the initial choice made in onCreateViewHolder.
            context.desconclick = position
            Log.e("xwhremovecanonclick", "3")
        } else if (fruit.flag == 0) {
            holder.adapBa.setCardBackgroundColor(Color.parseColor("#FFE2781B"))
        }

    }

    override fun getItemCount() = fruitListlike.size

}
