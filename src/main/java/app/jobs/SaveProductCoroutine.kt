/*
 * Saves the product being edited in AddProductActivity. The form fields are read and an empty name
 * is rejected with a field error. Creation and update times are stamped and the fields are copied
 * into the activity's product, which is created first if absent. A changed image is written to
 * shared storage through MediaStore, and its resolved file path is stored. The product is then
 * persisted through saveProductContinuation on the Default dispatcher, after which a toast is
 * shown and the activity finishes on the main thread.
 */
package app.jobs

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.widget.Toast
import app.dao.saveProductContinuation
import com.vp.stock.manager.activity.AddProductActivity
import kotlinx.android.synthetic.main.activity_add_product.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.vp.stock.manager.database.model.Product
import util.getDataColumn
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

suspend fun AddProductActivity.saveProduct() {
    val context = this@saveProduct

    if (product == null)
        product = Product()

    val productName = edtProductName.text.toString()
    val barcode = edtBarcode.text.toString()
    val color = edtColor.text.toString()
    val size = edtSize.text.toString()
    val type = edtType.text.toString()
    val weight = edtWeight.text.toString()
    val material = edtMaterial.text.toString()
    val description = edtDesc.text.toString()
    var openingStock = edtOpeningStock.text.toString()
    val sellingRate = edtPrice.text.toString().replace(",", ".")

    if (productName.isEmpty()) {
        withContext(Dispatchers.Main) {
            edtProductName.error = "Enter Product Name"
        }
        // Returning here leaves the product object created but unchanged, and nothing is saved.
        return
    } else {
        withContext(Dispatchers.Main) {
            edtProductName.error = null
        }
    }

    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    val now = formatter.format(Date())
    val saveProduct = product!!
    // An id of 0 marks a product not yet stored, so only a new product gets a creation time;
    // updatedTime is refreshed on every save.
    if (saveProduct.id == 0L) {
        saveProduct.createdTime = now
    }
    saveProduct.updatedTime = now
    saveProduct.productName = productName
    saveProduct.bcode = barcode
    saveProduct.color = color
    saveProduct.size = size
    saveProduct.type = type
    saveProduct.weight = weight
    saveProduct.material = material
    saveProduct.description = description
    // An empty price field leaves any existing price unchanged.
    if (sellingRate.isNotEmpty()) {
        saveProduct.price = sellingRate.toDouble()
    }

    // Empty opening stock is passed on as the text "0"; it is not parsed here.
    if (openingStock.isEmpty()) openingStock = "0"

    // saveImage returns null on any failure, and that null is stored as the image path. The flag
    // is cleared either way.
    if (isDirty) {
        val drawable = imgProduct.drawable as BitmapDrawable
        val bitmap = drawable.bitmap
        val format = Bitmap.CompressFormat.JPEG
        val path = saveImage(
            applicationContext,
            bitmap,
            saveProduct.productName,
            format
        )
        saveProduct.imagePath = path
        isDirty = false
    }

    withContext(Dispatchers.Default) {
        saveProductContinuation(saveProduct, dbHandler, openingStock)
    }
    withContext(Dispatchers.Main) {
        Toast.makeText(applicationContext, "Product saved", Toast.LENGTH_LONG).show()
        context.finish()
    }
}

/**
 * Returns a filesystem path for the stored image, or null if any step throws, because the outer
 * catch logs every exception.
 */
private fun saveImage(
    context: Context,
    bitmap: Bitmap,
    displayName: String?,
    format: Bitmap.CompressFormat
): String? {
    return try {
        // This gives Pictures/VPStock/Product. The values are only used by the Q and later branch,
        // where RELATIVE_PATH places the file.
        val sub = Environment.DIRECTORY_PICTURES + File.separator + "VPStock" + File.separator + "Product"
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(MediaStore.MediaColumns.RELATIVE_PATH, sub)
        }
        val resolver = context.contentResolver
        var uri: Uri? = null
        var outputStream: OutputStream? = null
        try {
            // Before Q the legacy insertImage call is used; the uri it returns is kept, or stays
            // null when it fails.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                uri = MediaStore.Images.Media.insertImage(resolver, bitmap, "thoothan_$displayName", "")?.let { Uri.parse(it) }
            } else {
                uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    ?: throw IOException("Failed to create new MediaStore record.")
                outputStream = resolver.openOutputStream(uri) ?: throw IOException("Failed to get output stream.")
                // Quality 100 is the highest JPEG setting. A false result from compress is turned
                // into an IOException so the cleanup below runs.
                if (!bitmap.compress(format, 100, outputStream)) throw IOException("Failed to save bitmap.")
            }
        } catch (e: IOException) {
            // The record inserted before the failure is deleted so no empty entry stays in the
            // collection. The rethrown error reaches the outer catch, which yields null.
            if (uri != null) resolver.delete(uri, null, null)
            throw e
        } finally {
            // Runs on both paths; before Q the stream is never opened and stays null.
            outputStream?.close()
        }
        // with no uri recorded this throws and the result is null
        resolveImagePath(context, uri!!)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Maps a uri to a filesystem path according to its provider or scheme. Anything unmatched gives
 * null.
 */
private fun resolveImagePath(context: Context, uri: Uri): String? {
    if (DocumentsContract.isDocumentUri(context, uri)) {
        when {
            "com.android.externalstorage.documents" == uri.authority -> {
                val split = Regex(":").split(DocumentsContract.getDocumentId(uri))
                val docId = split.toTypedArray()
                // A document id such as primary:Pictures/a.jpg splits into primary and
                // Pictures/a.jpg, giving the external storage root plus /Pictures/a.jpg.
                // Non-primary volumes give null.
                return if ("primary".equals(docId[0], true)) Environment.getExternalStorageDirectory()
                    .toString() + "/" + docId[1] else null
            }

            "com.android.providers.downloads.documents" == uri.authority -> {
                val docId = DocumentsContract.getDocumentId(uri)
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"),
                    java.lang.Long.valueOf(docId)
                )
                return getDataColumn(context, contentUri, null, null)
            }

            "com.android.providers.media.documents" == uri.authority -> {
                val split = Regex(":").split(DocumentsContract.getDocumentId(uri))
                val docId = split.toTypedArray()
                val type = docId[0]
                val contentUri = when (type) {
                    "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    else -> null
                }
                // An id like image:42 selects the images collection and queries _id = 42. An
                // unknown type passes a null uri to getDataColumn.
                return getDataColumn(context, contentUri, "_id=?", arrayOf(docId[1]))
            }
        }
    } else {
        when {
            "content".equals(uri.scheme, true) -> {
                // A content uri that is not a document uri is looked up directly, with no
                // selection.
                return getDataColumn(context, uri, null, null)
            }

            "file".equals(uri.scheme, true) -> {
                return uri.path
            }
        }
    }
    // Reached for document uris from other providers and for schemes other than content and file.
    return null
}
