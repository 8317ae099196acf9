/*
 * Binds a list of slider items into rows that each show a channel name and a remote image, and
 * passes taps back to the owner through OnItemClickListener. Assigning sliders replaces the whole
 * list and redraws every row. onBindViewHolder then loads each image with Picasso and sets the
 * scale type only after loading succeeds: crop on TV devices, stretch elsewhere.
 */
package com.syrovia.zonatv.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.syrovia.zonatv.R
import com.syrovia.zonatv.model.SliderItem
import com.syrovia.zonatv.util.Utils

class HomeViewPagerAdapter(private val listener: OnItemClickListener) : RecyclerView.Adapter<HomeViewPagerAdapter.ViewHolder>() {

    /**
     * The setter redraws all rows, so callers should assign a new list; changes made to the old
     * list in place go unnoticed.
     */
    var sliders: List<SliderItem> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewPagerAdapter.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.row_slider_item, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: HomeViewPagerAdapter.ViewHolder, position: Int) {
        val slider = sliders[position]
        holder.tvName.text = slider.canal
        // The URL is the item's image name between a fixed prefix and ".png", and the placeholder
        // stays until loading ends.
        Picasso.get().load("https://images.example/img/" + slider.image + ".png").placeholder(R.drawable.progress_animation).into(holder.imageView, object : Callback {
            override fun onSuccess() {
                holder.imageView.scaleType = if (Utils().isTvDevice(holder.itemView.context)) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_XY
            }

            override fun onError(ex: Exception?) {

            }
        })

        // The handler captures this row's item at bind time, so each rebind replaces it with the
        // current item.
        holder.itemView.setOnClickListener {
            listener.onClick(slider)
        }
    }

    override fun getItemCount(): Int {
        return sliders.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvName: TextView = itemView.findViewById(R.id.txt_title)
        val imageView: ImageView = itemView.findViewById<ImageView>(R.id.image)
    }

    interface OnItemClickListener {
        fun onClick(item: SliderItem)
    }
}
