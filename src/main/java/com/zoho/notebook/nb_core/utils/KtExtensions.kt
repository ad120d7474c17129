/*
 * Collects extension helpers for RecyclerView dividers and clicks, toasts, list reordering, null
 * checks, file and Uri access, splitting "||"-joined encrypted text, main-thread dispatch, secure
 * random numbers and cursor mapping. longToastOnUi goes through Context.runOnUiThread, which runs
 * inline on the main thread and otherwise hops there with a coroutine. InvalidatableLazyImpl uses
 * the UNINITIALIZED_VALUE object to mark an empty slot, and invalidate puts that object back so
 * the next read computes the value again.
 */
package com.zoho.notebook.nb_core.utils

import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.zoho.notebook.nb_core.R
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.security.SecureRandom
import java.util.Date
import java.util.Locale
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object KtExtensions {

    inline fun RecyclerView.addItemDecoration() {
        val divider = DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL)
        val drawable: Drawable? = context.resources.getDrawable(R.drawable.list_divider)
        // A missing list_divider drawable is reported by throwing IllegalArgumentException instead
        // of adding a divider with no drawable.
        if (drawable == null) {
            throw IllegalArgumentException("Drawable cannot be null.")
        } else {
            divider.setDrawable(drawable)
            this.addItemDecoration(divider)
        }
    }

    inline fun <T : RecyclerView.ViewHolder> T.clickListen(noinline event: (adapterPosition: Int, itemViewType: Int, view: View) -> Unit): T {
        itemView.setOnClickListener {
            // adapterPosition is read when the click happens, not when the listener is set, so it
            // follows later moves in the adapter.
            event(adapterPosition, itemViewType, it)
        }
        return this
    }


    inline fun Activity.toast(msg: String) {
        // Activity's own runOnUiThread is used here, so these can be called from a background
        // thread.
        runOnUiThread {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        }
    }

    inline fun Activity.toast(resource: Int) {
        runOnUiThread {
            Toast.makeText(this, resources.getString(resource), Toast.LENGTH_SHORT).show()
        }
    }

    inline fun Context.toast(message: String) {
        // Unlike the Activity variants, these do not switch threads.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    inline fun Context.toast(message: Int) {
        Toast.makeText(this, resources.getString(message), Toast.LENGTH_SHORT).show()
    }

    inline fun <T: List<*>> T.move(fromPosition: Int, toPosition: Int): T {
        val list = this.toMutableList()
        // Works on a copy, so the receiver is unchanged. For [a,b,c,d].move(0, 2), removing a
        // gives [b,c,d], and inserting it at 2 gives [b,c,a,d]. Indexes out of range throw.
        list.add(toPosition, list.removeAt(fromPosition))
        return list as T
    }

    inline fun <T> ifLet(vararg elements: T?, closure: (List<T>) -> Unit) {
        // With no arguments, all() is true, so the closure still runs with an empty list.
        if (elements.all { it != null }) {
            closure(elements.filterNotNull())
        }
    }

    inline fun isValidList(elements: Any?, action: (flag: Boolean) -> Unit) {
        var flag = false
        // flag is true only for a non-empty List with no null entries. Null, a non-list value or
        // an empty list gives false, and action is called in every case.
        if (elements is List<*> && elements.all { it != null } && elements.isNotEmpty()) {
            flag = true
        }
        action(flag)
    }

    fun String.getFile(): File = File(this)

    @Throws(FileNotFoundException::class)
    fun File.getFileInputStream(): FileInputStream = FileInputStream(this)

    @Throws(FileNotFoundException::class)
    fun File.getFileOutputStream(): FileOutputStream = FileOutputStream(this)

    fun Uri.getMimeType(context: Context): String? {
        return when (scheme) {
            "content" -> {
                // Content URIs are asked of the ContentResolver, which may return null.
                context.contentResolver.getType(this)
            }
            "file" -> {
                return MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(this.toString()).lowercase(Locale.US))
            }
            else -> null
        }
    }

    fun Uri.lastPathSegment(): String? {
        return this.lastPathSegment
    }

    inline fun String.getCipherTextFromAESEncryptedText(): String? {
        // Needs exactly two parts: "abc||xyz" gives "abc", while "abc" or "a||b||c" gives null.
        val chunks = this.split("||");
        return if (chunks.size == 2) {
            chunks[0];
        } else {
            null;
        }
    }

    inline fun String.getAuthTagFromAESEncryptedText(): String? {
        // The auth tag is the part after "||", under the same two-part rule as the cipher text.
        val chunks = this.split("||");
        return if (chunks.size == 2) {
            chunks[1];
        } else {
            null;
        }
    }

    fun Long.toDate(): Date {
        return Date(this)
    }

    fun Context.longToast(message: Int) {
        Toast.makeText(this, resources.getString(message), Toast.LENGTH_LONG).show()
    }

    fun Context.longToastOnUi(message: Int) {
        runOnUiThread {
            longToast(message)
        }
    }

    /**
     * The plain function and the Context extension below have the same JVM signature, so this one
     * gets another JVM name to avoid the clash.
     */
    @JvmName("runOnUiThreadFor")
    fun runOnUiThread(context: Context, action: () -> Unit) = context.runOnUiThread(action)

    fun Context.runOnUiThread(action: () -> Unit) {
        // On the main thread the action runs at once, before this returns. From any other thread
        // it is launched on Dispatchers.Main and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                action()
            }
        }
    }

    inline fun String?.removeHtmlTag(): String {
        return if (this != null && !TextUtils.isEmpty(this)) {
            // Only these exact literal tags are removed, so "<html>Hi</html>" becomes "Hi", while
            // other tags or different letter case stay in place.
            this.replace("<!DOCTYPE html>", "").replace("<html>", "").replace("</html>", "")
        } else {
            return ""
        }
    }

    inline fun nextInt(size: Int): Int {
        val random = SecureRandom()
        // The result lies in 0 until size, and size must be positive.
        return random.nextInt(size)
    }

    inline fun nextInt(min: Int, max: Int): Int {
        val random = SecureRandom()
        // Both ends are included: for min 3 and max 5, nextInt(3) gives 0 to 2, plus 3 gives 3 to
        // 5. max - min + 1 must come out positive.
        return random.nextInt(max - min + 1) + min
    }

    /**
     * An extension function for Cursor to map rows to a List of objects.
     */
    fun <T> Cursor.toList(block: (Cursor) -> T): List<T> {
        val list: MutableList<T> = ArrayList()
        // use closes the cursor after the loop, even if block throws. Rows are read from the
        // cursor's current position, so rows it has already passed are skipped.
        use { cursor ->
            while (cursor.moveToNext()) {
                list += block(cursor);
            }
            return list;
        }
    }

    /**
     * A Lazy whose value can be reset, so it is computed again on the next access.
     */
    class InvalidatableLazyImpl<T>(private val initializer: () -> T, lock: Any? = null) : Lazy<T> {

        /**
         * Volatile so that the unlocked first read in value sees a value stored by another thread.
         */
        @Volatile
        private var _value: Any? = UNINITIALIZED_VALUE
        private val lock = lock ?: this

        override val value: T
            get() {
                val _v1 = _value
                if (_v1 !== UNINITIALIZED_VALUE) {
                    @Suppress("UNCHECKED_CAST")
                    return _v1 as T
                }
                // The check is repeated under the lock, so the initializer runs once per
                // invalidation even when threads read at the same time. If it throws, the slot
                // stays empty and the next read tries again.
                return synchronized(lock) {
                    val _v2 = _value
                    if (_v2 !== UNINITIALIZED_VALUE) {
                        @Suppress("UNCHECKED_CAST") (_v2 as T)
                    } else {
                        val typedValue = initializer()
                        _value = typedValue
                        typedValue
                    }
                }
            }

        override fun isInitialized(): Boolean = _value !== UNINITIALIZED_VALUE

        /**
         * Does not start the computation when no value is stored.
         */
        override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

        fun setValue(any: Any, property: KProperty<*>, t: T) {
            // Stores t directly, without the initializer or the lock; the first two arguments are
            // ignored.
            this._value = t
        }

        fun invalidate(){
            // The next read of value runs the initializer again.
            this._value = UNINITIALIZED_VALUE
        }
    }

    /**
     * A private marker distinct from every T, including null, so a stored null still counts as
     * initialized.
     */
    object UNINITIALIZED_VALUE


}
