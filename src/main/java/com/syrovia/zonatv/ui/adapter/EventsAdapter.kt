/*
 * Fills list-view rows for NewEventItem matches: two team names and crests around the event hour
 * and date. getView reuses or inflates the row and then calls loadImage once for each team.
 * loadImage starts a Picasso load into a circular image and fades that team's name label when the
 * crest arrives. A missing crest address is replaced by a fixed fallback address, so Picasso
 * always receives a string.
 */
package com.syrovia.zonatv.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.syrovia.zonatv.R
import com.syrovia.zonatv.model.NewEventItem

import de.hdodenhof.circleimageview.CircleImageView

import android.view.animation.AlphaAnimation
import android.view.animation.DecelerateInterpolator

class EventsAdapter(
    context: Context,
    private val layoutResource: Int,
    private val values: List<NewEventItem>
) :
    ArrayAdapter<NewEventItem>(context, layoutResource, values) {



    override fun getItem(position: Int): NewEventItem {
        return values[position]
    }

    override fun getCount(): Int {
        return values.size
    }

    /**
     * convertView is a recycled row. When it is null, the layout given to the constructor is
     * inflated, and that layout must hold all the ids used below.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val rowView = convertView ?: layoutInflater.inflate(layoutResource, parent, false)
        val event = values[position]

        val teamOneTv: TextView = rowView.findViewById(R.id.tvTeamOne)
        // The crest load starts first and the name is set after it. The callback only changes the
        // label's animation and visibility, not its text.
        loadImage(rowView.findViewById(R.id.imgTeamOne), event.teamOneImage ?: "https://google.com", teamOneTv)
        teamOneTv.text = event.teamOneName

        rowView.findViewById<TextView>(R.id.tvEventHour).text = event.eventHour
        rowView.findViewById<TextView>(R.id.tvEventDate).text = event.eventDate

        val teamTwoTv: TextView = rowView.findViewById(R.id.tvTeamoTwo)
        // The second team goes through the same steps, with the fallback used when teamTwoImage is
        // null.
        loadImage(rowView.findViewById(R.id.imgTeamTwo), event.teamTwoImage ?: "https://google.com", teamTwoTv)
        teamTwoTv.text = event.teamTwoName

        return rowView
    }

    /**
     * Shared by both teams. textView is the label that belongs to the same team as imageView.
     */
    private fun loadImage(imageView: CircleImageView, imageUrl: String, textView: TextView) {
        Picasso.get().load(imageUrl).into(imageView, object : Callback {
            override fun onSuccess() {
                // A 200 ms decelerating fade from opaque to transparent is played once the crest
                // shows, and then the label is set visible.
                val fadeOut = AlphaAnimation(1f, 0f).apply {
                    interpolator = DecelerateInterpolator()
                    duration = 200
                }
                textView.startAnimation(fadeOut)
                textView.visibility = View.VISIBLE
            }

            override fun onError(e: java.lang.Exception?) {
                // Errors are only printed, and the label's text and visibility stay as getView set
                // them.
                e?.printStackTrace()
            }
        })
    }
}
