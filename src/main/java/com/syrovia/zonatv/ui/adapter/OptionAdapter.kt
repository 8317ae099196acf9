/*
 * Supplies option items to AdapterView-based lists through ArrayAdapter, reading every value from
 * the list given to the constructor.
 */
package com.syrovia.zonatv.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView

import com.syrovia.zonatv.R
import com.syrovia.zonatv.model.OptionsItem

class OptionAdapter(
    context: Context, private val layoutResource: Int,
    private val values: List<OptionsItem>
) : ArrayAdapter<OptionsItem>(context, layoutResource, values) {

    /**
     * getItem and getCount both read the constructor list, so they stay in step with getView.
     */
    override fun getItem(position: Int): OptionsItem {
        return values[position]
    }

    override fun getCount(): Int {
        return values.size
    }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var view = convertView

        // A recycled row is reused when one is passed in, and the layout is inflated only when
        // convertView is null.
        if (view == null) {
            view = layoutInflater.inflate(layoutResource, parent, false)
        }
        val opcion = view!!.findViewById<LinearLayout>(R.id.opcion)
        // The container carries its position as a tag, so code holding the view can recover which
        // option it shows.
        opcion.tag = position
        view.findViewById<TextView>(R.id.opcion_text).text = values[position].variable

        return view
    }
}
