/*
 * Shows each checkpoint of a list as a numbered card and opens the screen for that checkpoint when
 * the card is tapped. onBindViewHolder writes the checkpoint number into the card. The listener,
 * set once per holder in onCreateViewHolder, reads the tapped item and picks the target screen
 * from the adapter-wide num. Both start helpers pass the tapped checkpoint number as the "num"
 * extra and this adapter's num as the "hint" extra, so the opened activity receives both values as
 * strings.
 */
package cn.oblafen.jokesRiddle.adap

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import cn.oblafen.jokesRiddle.R
import cn.oblafen.jokesRiddle.activity.BrainTeaser
import cn.oblafen.jokesRiddle.activity.RiddleActivity
import cn.oblafen.jokesRiddle.fruitlist

/**
 * num picks the target screen for every card: 1 to 4 open BrainTeaser, 5 to 16 open
 * RiddleActivity, and any other value starts nothing.
 */
class FruitAdap(val fruitListlike: List<fruitlist>, val context: Activity, val num: Int) :
    RecyclerView.Adapter<FruitAdap.ViewHolder>() {
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val adapCv : CardView = view.findViewById(R.id.cv_checkpoint)
        val adapTv : TextView = view.findViewById(R.id.tv_checkpoint)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.fruit_checkpoint, parent, false)
        val viewHolder = ViewHolder(view)
        viewHolder.adapCv.setOnClickListener {
            // The position is read at click time rather than captured at creation, because one
            // holder is reused for different items as the list scrolls.
            val position = viewHolder.adapterPosition
            val fruit = fruitListlike[position]
            // Example: with num 7 and a tapped item whose checkpointnum is 3, the 5 to 16 branch
            // starts RiddleActivity with extras num "3" and hint "7".
            when (num) {
                1 -> {
                    intent2BrainTeaser(fruit.checkpointnum.toString())
                }

                2 -> {
                    intent2BrainTeaser(fruit.checkpointnum.toString())
                }
                3 -> {
                    intent2BrainTeaser(fruit.checkpointnum.toString())
                }
                4 -> {
                    intent2BrainTeaser(fruit.checkpointnum.toString())
                }
                5 -> {
                    intent2RiddleActivity(fruit.checkpointnum.toString())
                }
                6 -> {
                    intent2RiddleActivity(fruit.checkpointnum.toString())
                }
                7 -> {
                    intent2RiddleActivity(fruit.checkpointnum.toString())
                }
                8 -> {
                    intent2RiddleActivity(fruit.checkpointnum.toString())
                }
                9 -> {
                    intent2RiddleActivity(fruit.checkpointnum.toString())
                }
                10 -> {
                    intent2RiddleActivity(fruit.checkpointnum.toString())
                }
                11 -> {
                    intent2RiddleActivity(fruit.checkpointnum.toString())
                }
                12 -> {
                    intent2RiddleActivity(fruit.checkpointnum.toString())
                }
                13 -> {
                    intent2RiddleActivity(fruit.checkpointnum.toString())
                }
                14 -> {
                    intent2RiddleActivity(fruit.checkpointnum.toString())
                }
                15 -> {
                    intent2RiddleActivity(fruit.checkpointnum.toString())
                }
                16 ->{
                    intent2RiddleActivity(fruit.checkpointnum.toString())
                }

            }

        }

        return viewHolder
    }

    private fun intent2BrainTeaser(s: String) {
        val intent = Intent(context, BrainTeaser::class.java)
        intent.putExtra("num", s)
        intent.putExtra("hint", num.toString())
        // The new screen is started from the activity passed in as context, so it opens on top of
        // that activity.
        context.startActivity(intent)
    }

    private fun intent2RiddleActivity(s: String) {
        val intent = Intent(context, RiddleActivity::class.java)
        intent.putExtra("num", s)
        intent.putExtra("hint", num.toString())
        context.startActivity(intent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val fruit = fruitListlike[position]
        // Only the number is bound here; the click listener needs no rebinding because it looks up
        // the item by position.
        holder.adapTv.text = fruit.checkpointnum.toString()


    }

    override fun getItemCount() = fruitListlike.size

}
