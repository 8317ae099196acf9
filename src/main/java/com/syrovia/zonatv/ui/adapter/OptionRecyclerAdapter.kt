/*
 * Shows one row per option and highlights a single selected position, with focus changes restyling
 * rows as focus moves across them. A click moves the selection, redraws the old and new rows, and
 * tells the listener which option was chosen. setOnItemClickListener must be called before any
 * click, because the listener is lateinit. Assigning options resets the selection to the first
 * row.
 */
package com.syrovia.zonatv.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.syrovia.zonatv.R
import com.syrovia.zonatv.model.OptionsItem

class OptionRecyclerAdapter : RecyclerView.Adapter<OptionRecyclerAdapter.ViewHolder>() {

    private lateinit var listener: OnItemClickListener
    /**
     * This is the index of the highlighted row, starting at 0. With an empty list it simply
     * matches no row.
     */
    private var selected = 0

    var options: List<OptionsItem> = ArrayList()
        set(value) {
            field = value
            selected = 0
            notifyDataSetChanged()
        }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        listener = onItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.row_opciones_category, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The click handler reads the position back from this tag, so it always uses the position
        // from the latest bind.
        holder.opcion.tag = position
        val opcion = options[position]
        holder.opcionText.text = opcion.variable

        // Gaining focus applies the selected background and losing it applies the gray one,
        // overriding the selection styling until the row is bound again.
        holder.itemView.setOnFocusChangeListener { view, b ->
            if (b) {
                holder.opcion.setBackgroundResource(R.drawable.shape_button_border_selector_none)
                holder.opcionText.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                holder.opcion.setBackgroundResource(R.drawable.shape_button_border_selector_gray)
                holder.opcionText.setTextColor(Color.parseColor("#FFFFFF"))
            }
        }

        if (selected == position) {
            holder.opcion.setBackgroundResource(R.drawable.shape_button_border_selector_none)
            holder.opcionText.setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            holder.opcion.setBackgroundResource(R.drawable.shape_button_border_selector_gray)
            holder.opcionText.setTextColor(Color.parseColor("#FFFFFF"))
        }

        holder.itemView.setOnClickListener {
            val pos = holder.opcion.tag as Int
            // Both rows are notified so the old highlight clears and the new one is drawn. For
            // example, with selected 2 and a tap on row 5, rows 2 and 5 rebind.
            notifyItemChanged(selected)
            selected = pos
            notifyItemChanged(selected)
            listener.onClick(opcion)
        }
    }

    override fun getItemCount(): Int {
        return options.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val opcion: LinearLayout = itemView.findViewById(R.id.opcion)
        val opcionText: TextView = itemView.findViewById(R.id.opcion_text)
    }

    interface OnItemClickListener {
        fun onClick(item: OptionsItem)
    }

}
