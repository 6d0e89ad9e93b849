/*
 * Lists plain strings, one per card, inflated from the fruit_collect layout; each bound holder
 * shows the string at its position as the card's text.
 */
package cn.oblafen.jokesRiddle.adap

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import cn.oblafen.jokesRiddle.R

class FruitCollectAdap(val fruitListlike: ArrayList<String>, val context: Activity) :
    RecyclerView.Adapter<FruitCollectAdap.ViewHolder>() {
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val adapBa: CardView = view.findViewById(R.id.fruit_collect_ba)
        val adapCo: TextView = view.findViewById(R.id.fruit_collect_content)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.fruit_collect, parent, false)
        val viewHolder = ViewHolder(view)
        viewHolder.adapBa.setOnClickListener {

        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Rebinding overwrites the text, so a recycled card never keeps the previous string.
        val fruit = fruitListlike[position]
        holder.adapCo.text = fruit

    }

    /**
     * The count follows the list size, so an empty list shows no cards.
     */
    override fun getItemCount() = fruitListlike.size

}
