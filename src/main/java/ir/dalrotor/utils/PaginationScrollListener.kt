package ir.dalrotor.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Calls loadMore when a list scrolled down shows its last item and no page is loading. */
abstract class PaginationScrollListener(private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {

    abstract fun isLoading(): Boolean

    abstract fun loadMore()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy > 0 && !isLoading() && layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1) {
            loadMore()
        }
    }
}
