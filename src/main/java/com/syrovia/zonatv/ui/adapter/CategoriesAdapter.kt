/*
 * Binds a fixed list of HomeItem entries into list-view rows, each showing a title, a description
 * and a remote picture. getView reuses a recycled row when the list offers one and fills its text
 * views. It then hands the image to Picasso, which loads it in the background and changes the
 * scale type once the picture arrives.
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
import com.syrovia.zonatv.model.HomeItem

class CategoriesAdapter(context: Context,
                        private val layoutResource: Int,
                        private val values: List<HomeItem>): ArrayAdapter<HomeItem>(context, layoutResource, values) {


    /**
     * Reads from the list passed to the constructor, so position must lie between 0 and getCount
     * minus one.
     */
    override fun getItem(position: Int): HomeItem {
        return values[position]
    }

    override fun getCount(): Int {
        return values.size
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val layoutInflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        // A non-null view is a recycled row of the same layout, so only a null one is inflated.
        // The layout must contain the three ids looked up below.
        val rowView = view ?: layoutInflater.inflate(layoutResource, parent, false)
        val currentItem = values[position]

        val title :TextView = rowView.findViewById(R.id.title_category)
        val imgView :ImageView = rowView.findViewById(R.id.image_cat)
        val desc :TextView = rowView.findViewById(R.id.desc_category)

        title.text = currentItem.title
        desc.text = currentItem.description

        // The address is the image name plus a png suffix, so an image value of sports loads
        // sports.png. The progress placeholder shows until the load finishes.
        Picasso.get().load("https://sv.media-host.example/img/${currentItem.image}.png")
            .placeholder(R.drawable.progress_animation)
            .into(imgView, object : Callback {
            override fun onSuccess() {
                imgView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            }

            // Load failures are ignored, and the scale type stays as the layout set it.
            override fun onError(e: Exception?) {}
        })
        return rowView
    }

}
