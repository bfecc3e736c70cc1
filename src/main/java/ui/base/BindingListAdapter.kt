/*
 * Holds a mutable item list for a RecyclerView adapter and leaves creating and binding view
 * holders to subclasses. attach must run before layoutInflater or activity is read. It stores the
 * activity, builds the inflater from it once, then calls initData. setItems replaces the whole
 * list and redraws every row.
 */
package ui.base

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BindingListAdapter<T, TT : RecyclerView.ViewHolder> : RecyclerView.Adapter<TT>() {

    private lateinit var mLayoutInflater: LayoutInflater
    private var mActivity: Activity? = null
    private var mItems = mutableListOf<T>()

    fun ensureLayoutInflater() {
        // An inflater already set through setLayoutInflater is kept; only an unset one is built
        // from the activity.
        if (!::mLayoutInflater.isInitialized) {
            setLayoutInflater(LayoutInflater.from(mActivity))
        }
    }

    val layoutInflater: LayoutInflater get() {
        return mLayoutInflater
    }

    val activity: Activity get() {
        // Throws if read before attach.
        return mActivity!!
    }

    val items: MutableList<T> get() {
        return mItems
    }

    fun attach(life: Activity) {
        this.mActivity = life
        ensureLayoutInflater()
        initData()
    }

    fun setItems(listNew: List<T>) {
        // The copy is taken first so that clearing items cannot also empty listNew when both are
        // the same list.
        val copy = listNew.toList()
        items.clear()
        items.addAll(copy)

        notifyDataChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun notifyDataChanged() {
        notifyDataSetChanged()
    }

    fun refreshItem(position: Int) {
        notifyItemChanged(position)
        notifyItemRangeChanged(position, itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TT {
        return createViewHolder()
    }

    abstract fun createViewHolder(): TT

    abstract fun bindItem(holder: TT, position: Int)

    abstract fun initData()

    fun setLayoutInflater(layoutInflater: LayoutInflater) {
        this.mLayoutInflater = layoutInflater
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: TT, position: Int) {
        bindItem(holder, position)
    }
}
