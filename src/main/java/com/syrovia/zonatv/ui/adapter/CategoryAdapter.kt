/*
 * Feeds HomeItem categories into a RecyclerView and reports taps on a row to a single registered
 * listener. Assigning categories replaces the whole list and redraws every row. Each bound row
 * gets its title, its description and a remote image loaded by Picasso. The listener must be set
 * before any row is tapped, because the click handler reads it without a check.
 */
package com.syrovia.zonatv.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.syrovia.zonatv.R
import com.syrovia.zonatv.model.HomeItem

class CategoryAdapter : RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {
    /**
     * The setter is the only place that notifies the view, so the list refreshes only when a new
     * list is assigned.
     */
    var categories: List<HomeItem> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * This is lateinit, so a tap before setOnItemClickListener has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: OnItemClickListener

    interface OnItemClickListener {
        fun onClick(homeItem: HomeItem)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        listener = onItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v: View = LayoutInflater.from(parent.context).inflate(R.layout.row_categories, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val homeItem = categories[position]
        holder.title.text = homeItem.title
        holder.desc.text = homeItem.description

        Picasso.get().load("https://sv.media-host.example/img/${homeItem.image}.png")
            .placeholder(R.drawable.progress_animation).into(holder.imageview)
        // A new click handler is set on every bind, so a recycled row reports the item it shows
        // now.
        holder.itemView.setOnClickListener {
            listener.onClick(homeItem)
        }
    }

    override fun getItemCount(): Int {
        return categories.size
    }


    /**
     * Looks up the three views once, when the row is created, so binding does not search the
     * layout again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageview: ImageView = itemView.findViewById(R.id.image_cat)
        val title: TextView = itemView.findViewById(R.id.title_category)
        val desc :TextView = itemView.findViewById(R.id.desc_category)
    }
}
