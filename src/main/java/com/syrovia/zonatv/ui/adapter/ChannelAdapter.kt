/*
 * Builds list-view rows for ChannelItem entries in one of two modes, chosen by a type string. In
 * the default channel mode each row loads the channel image with Picasso. Once the image arrives,
 * the label shows the item's flag text, or it fades out and is hidden when there is no flag. In
 * events mode no image is loaded, and the image view only marks whether the event is playing.
 * setType should be called before rows are drawn, because getView reads the type each time.
 */
package com.syrovia.zonatv.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.syrovia.zonatv.R
import com.syrovia.zonatv.model.ChannelItem

import android.view.animation.AlphaAnimation
import android.view.animation.DecelerateInterpolator

class ChannelAdapter(context: Context,
                     private val layoutResource: Int,
                     private val values: List<ChannelItem>): ArrayAdapter<ChannelItem>(context, layoutResource, values) {

    /**
     * Any value other than events, including this default, selects channel mode.
     */
    private var type: String = "channel"

    override fun getItem(position: Int): ChannelItem {
        return values[position]
    }

    override fun getCount(): Int {
        return values.size
    }

    fun setType(type: String){
        this.type = type
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val layoutInflater = context
            .getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        val rowView = view ?: layoutInflater.inflate(layoutResource, parent, false)
        val currentItem = values[position]

        val etiqueta :TextView = rowView.findViewById(R.id.flags)
        val imgView :ImageView = rowView.findViewById(R.id.image)

        // The label is reset to visible because a recycled row may have had it hidden by an
        // earlier success callback.
        etiqueta.visibility = View.VISIBLE
        etiqueta.text  = currentItem.canal

        // The comparison is exact and case-sensitive, so only the string events picks this branch.
        if (type == "events") {
            // For events the image only shows whether the event is playing
            imgView.visibility = if (currentItem.isEventPlay) View.VISIBLE else View.GONE
        } else {
            Picasso.get().load("https://sv.media-host.example/img/${currentItem.img}.png").into(imgView, object :
                Callback {
                override fun onSuccess() {
                    // For example, a channel whose flag is HD shows HD in place of its name, while
                    // a channel with an empty flag shows only its image.
                    if (currentItem.flag.isEmpty()) {
                        val fadeOut = AlphaAnimation(1f, 0f)
                        fadeOut.interpolator = DecelerateInterpolator()
                        fadeOut.duration = 200
                        etiqueta.startAnimation(fadeOut)
                        etiqueta.visibility = View.GONE
                        etiqueta.text  = currentItem.canal
                    }else {
                        etiqueta.text  = currentItem.flag
                    }
                }

                override fun onError(e: Exception?) {
                    // Failures are printed, and the label keeps the channel name set above.
                    e?.printStackTrace()
                }
            })
        }

        return rowView
    }
}
