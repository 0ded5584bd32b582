package util

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/**
 * The file path a content provider keeps for uri in its "_data" column (the first row matching
 * selection), or null when there is no such row.
 */
fun getDataColumn(context: Context, uri: Uri?, selection: String?, selectionArgs: Array<String>?): String? {
    val column = MediaStore.MediaColumns.DATA
    // uri must not be null, since the !! throws before any query runs. A null cursor skips the
    // block and gives null, like an empty one.
    context.contentResolver.query(uri!!, arrayOf(column), selection, selectionArgs, null)?.use { cursor ->
        if (cursor.moveToFirst()) return cursor.getString(cursor.getColumnIndexOrThrow(column))
    }
    return null
}
