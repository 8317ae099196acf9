/*
 * Shows ChannelItem entries as RecyclerView rows, each with a channel image and the channel name,
 * and passes a tapped row to one listener. Replacing channels refreshes all rows. Binding sets the
 * name at once and starts a Picasso load. On success it plays a short fade on the name and makes
 * the name visible. setOnItemClickListener must run before the first tap, because the click
 * handler reads the lateinit listener.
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
import com.syrovia.zonatv.model.ChannelItem

import android.view.animation.AlphaAnimation
import android.view.animation.DecelerateInterpolator

class CategoryListAdapter() : RecyclerView.Adapter<CategoryListAdapter.ViewHolder>() {
    /**
     * Only a new assignment notifies the view, and the setter calls notifyDataSetChanged for the
     * whole list.
     */
    var channels: List<ChannelItem> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    interface OnItemClickListener {
        fun onClick(channelItem: ChannelItem)
    }

    private lateinit var listener: OnItemClickListener

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        listener = onItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v: View = LayoutInflater.from(parent.context).inflate(R.layout.row_channels, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val chann = channels[position]
        // The name is set at once, so it is present even if the image never loads.
        holder.title.text = chann.canal

        Picasso.get().load("https://sv.media-host.example/img/${chann.img}.png")
            .into(holder.imageview, object : Callback {
                // Runs only on success. The fade goes from opaque to transparent over 200 ms on a
                // decelerating curve, and then the label is made visible with its name set again.
                override fun onSuccess() {
                    val fadeOut = AlphaAnimation(1f, 0f)
                    fadeOut.interpolator = DecelerateInterpolator()
                    fadeOut.duration = 200
                    holder.title.startAnimation(fadeOut)
                    holder.title.visibility = View.VISIBLE
                    holder.title.text = chann.canal
                }

                override fun onError(e: Exception?) {
                    // Failures are only printed, and the row keeps the name set above.
                    e?.printStackTrace()
                }
            })

        holder.itemView.setOnClickListener {
            listener.onClick(chann)
        }
    }

    override fun getItemCount(): Int {
        return channels.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageview: ImageView = itemView.findViewById(R.id.image)
        /**
         * The channel name goes into the view whose id is flags.
         */
        val title: TextView = itemView.findViewById(R.id.flags)

    }
}
