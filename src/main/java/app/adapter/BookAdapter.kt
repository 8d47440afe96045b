/*
 * Shows a mixed list of books and native ads in a RecyclerView. getItemViewType gives each
 * position a row type from the item's runtime class, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills it in. Book rows show the title, a downloaded icon when a PDF
 * for that book exists on disk, and a filled bookmark when the repository holds the book.
 * setListeners must run before any book row is tapped, because the holders read the lateinit
 * listeners at click time and an unset one throws.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.data.repository.DataRepository
import app.listener.BookmarkListener
import app.listener.ClickListener
import app.storage.DownloadStorage
import com.garvavia.ads.AdUtil
import com.garvavia.ads.viewholder.NativeAdViewHolder
import com.garvavia.nctbbooks.R
import com.garvavia.nctbbooks.model.Book
import com.garvavia.nctbbooks.view.KalpurushTextView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import java.io.File

class BookAdapter(
    private val context: Context,
    private val items: List<Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var clickListener: ClickListener
    private lateinit var bookmarkListener: BookmarkListener
    /**
     * Queried on every book bind, so a row shows the current bookmark state only after it is
     * rebound, for example after notifyItemChanged.
     */
    private val bookmarks = DataRepository.getInstance()

    fun setListeners(clickListener: ClickListener, bookmarkListener: BookmarkListener) {
        this.clickListener = clickListener
        this.bookmarkListener = bookmarkListener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // 1 for native ad rows, 0 for book rows
    override fun getItemViewType(position: Int): Int {
        return if (items[position] is UnifiedNativeAd) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is Book -> {
                holder.itemView.findViewById<KalpurushTextView>(R.id.tvBookName).apply {
                    text = item.title
                }

                holder.itemView.findViewById<ImageView>(R.id.ivIcon).apply {
                    // The file name is built from the book id, so a book with id 12 shows the
                    // downloaded icon only when "12.pdf" is in the download directory. The disk
                    // check runs on each bind.
                    if (File(DownloadStorage.getDownloadDir(context), "${item.id}.pdf").exists())
                        setImageResource(R.drawable.ic_book_downloaded)
                    else setImageResource(R.drawable.ic_book_border)
                }

                holder.itemView.findViewById<ImageButton>(R.id.btnBookmark).apply {
                    if (bookmarks.hasBook(item.id)) setImageResource(R.drawable.ic_bookmark)
                    else setImageResource(R.drawable.ic_bookmark_border)
                }
            }

            else -> {
                // The cast relies on getItemViewType having returned 1 for this position, so that
                // onCreateViewHolder built a NativeAdViewHolder.
                val adHolder = holder as NativeAdViewHolder
                AdUtil.populateNativeAdView(
                    item as UnifiedNativeAd,
                    adHolder.adView
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Type 0 matches the book rows from getItemViewType. Every other type gets the native
            // ad layout.
            0 -> {
                BookViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_book, parent, false)
                )
            }

            else -> {
                NativeAdViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_book_native_ad_layout, parent, false)
                )
            }
        }
    }

    /**
     * Inner so the click handlers can reach the adapter's listener fields. Handlers are attached
     * once, when the holder is created, and read adapterPosition at click time, so they stay
     * correct after the holder is reused for another row.
     */
    inner class BookViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                // The position indexes the mixed items list, ads included, so the listener must
                // look up the item itself.
                clickListener.onItemClick(adapterPosition)
            }

            itemView.findViewById<ImageButton>(R.id.btnBookmark).setOnClickListener {
                bookmarkListener.onBookmarkClick(adapterPosition)
            }
        }
    }
}
