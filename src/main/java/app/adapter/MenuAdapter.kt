/*
 * Shows the main menu layers as rows sized so that four of them fill the parent's height. Each row
 * takes its title from its layer and its icon from a fixed table keyed by position. setListener
 * must be called before a row is tapped, because holders read the lateinit listener when clicked.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.listener.ClickListener
import com.bumptech.glide.RequestManager
import com.garvavia.nctbbooks.R
import com.garvavia.nctbbooks.data.response.LayerResponse
import com.garvavia.nctbbooks.view.KalpurushTextView

class MenuAdapter(
    private val menus: List<LayerResponse.Layer>,
    private val glide: RequestManager
) :
    RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {
    private lateinit var clickListener: ClickListener

    fun setListener(listener: ClickListener) {
        clickListener = listener
    }

    override fun getItemCount(): Int {
        return menus.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_main_menu, parent, false)

        val params = (view.layoutParams as ViewGroup.MarginLayoutParams)

        // Four rows fit the parent's height minus each row's vertical margins. For a 1000px parent
        // with 8px top and bottom margins: 1000 / 4 − 16 = 234px. parent.height is read when the
        // holder is created, so holders created before the parent is measured get a height based
        // on that earlier value.
        params.height =
            parent.height / 4 - (params.topMargin + params.bottomMargin)

        view.layoutParams = params

        return MenuViewHolder(view)
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        holder.itemView.findViewById<KalpurushTextView>(R.id.tvMenuName).apply {
            text = menus[position].title
        }

        // The icon depends only on position, not on the layer's data. Positions 0–6 get their own
        // drawables and every later position shares ic_my_class_color, so reordering menus changes
        // which icon each title shows.
        glide.load(
            when (position) {
                0 -> {
                    R.drawable.ic_pre_primary
                }

                1 -> {
                    R.drawable.ic_primary
                }

                2 -> {
                    R.drawable.ic_secondary
                }

                3 -> {
                    R.drawable.ic_ibtedayi
                }

                4 -> {
                    R.drawable.ic_dakhil
                }

                5 -> {
                    R.drawable.ic_multi_linguel
                }

                6 -> {
                    R.drawable.ic_karigori
                }

                else -> {
                    R.drawable.ic_my_class_color
                }
            }
        ).into(holder.itemView.findViewById<ImageView>(R.id.ivIcon))
    }

    inner class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // Reports the adapter position, which indexes menus, to the listener.
            itemView.setOnClickListener { clickListener.onItemClick(adapterPosition) }
        }
    }
}
