/*
 * Feeds a navigation menu list from two parallel resource arrays, titles and icons, both read at
 * the list position. The title array alone decides the row count and the items. Each getView call
 * inflates a fresh data-binding layout without reusing convertView. It chooses the divider layout
 * at position 6 and the plain item layout everywhere else.
 */
package co.kr.braterex.toptv.presenter.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import androidx.databinding.DataBindingUtil

import co.kr.braterex.toptv.R
import co.kr.braterex.toptv.databinding.ListDividerNavigationBinding
import co.kr.braterex.toptv.databinding.ListItemNavigationBinding

/**
 * The inflater defaults to one built from the context, so callers normally pass only the context.
 */
class NavigationMenuListAdapter constructor(
    val context: Context,
    val inflater: LayoutInflater = LayoutInflater.from(context)
) : BaseAdapter() {

    class ViewHolder {

    }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        // Position 6 is shown with the divider layout
        return if (position == 6) {
            val dividerNavigationBinding =
                DataBindingUtil.inflate<ListDividerNavigationBinding>(
                    inflater,
                    R.layout.list_divider_navigation,
                    parent,
                    false)
            with(dividerNavigationBinding) {

                // Reads the icon id at the same index as the title, recycling the typed array
                // inside also so the id is still returned; a missing entry yields -1.
                navMenuListIcon.setImageResource(context.resources.obtainTypedArray(R.array.menu_icon_navigation).run { getResourceId(position, -1).also { recycle() } })
                // For example, position 6 shows the seventh title.
                navMenuListTitle.text = context.resources.getStringArray(R.array.menu_title_navigation)[position]

            }
            dividerNavigationBinding.root
        } else {
            val itemNavigationBinding =
                DataBindingUtil.inflate<ListItemNavigationBinding>(
                    inflater,
                    R.layout.list_item_navigation,
                    parent,
                    false)
            with(itemNavigationBinding) {
                navMenuListIcon.setImageResource(context.resources.obtainTypedArray(R.array.menu_icon_navigation).run { getResourceId(position, -1).also { recycle() } })
                navMenuListTitle.text = context.resources.getStringArray(R.array.menu_title_navigation)[position]
            }
            itemNavigationBinding.root
        }

    }

    /**
     * Returns the title at the position, and like getCount it reads the array from resources again
     * on every call.
     */
    override fun getItem(position: Int) = context.resources.getStringArray(R.array.menu_title_navigation)[position]

    /**
     * The position itself serves as the row id.
     */
    override fun getItemId(position: Int) = position.toLong()

    /**
     * The title array's length sets how many rows exist, and the icon array is read at those same
     * indices.
     */
    override fun getCount() = context.resources.getStringArray(R.array.menu_title_navigation).size
}
