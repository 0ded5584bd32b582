// Stand-in for the image cropper's CropImageView: here only its option enums and the result that
// CropImageContract hands back (no crop view: the stand-in returns the picked image uncropped).
package com.vp.stock.manager.helper.cropper

import android.net.Uri

class CropImageView private constructor() {
    enum class ScaleType { CENTER }
    enum class CropShape { RECTANGLE }
    enum class Guidelines { ON }

    /** The picked image's Uri, or the error that kept it from coming back. */
    class CropResult(val uriContent: Uri?, val error: Exception?) {
        val isSuccessful: Boolean
            get() = uriContent != null && error == null
    }
}
