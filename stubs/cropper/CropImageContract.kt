// Stand-in for the image cropper's CropImageContract: lets the user pick an image with the system
// picker (ACTION_GET_CONTENT, image/*) and returns its Uri uncropped. A cancelled pick gives an
// unsuccessful result without error; a pick that returns no image gives one with an error. The
// options are not read: the app passes no image of its own, and nothing is cropped.
package cropper

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.vp.stock.manager.helper.cropper.CropImageView

class CropImageContract : ActivityResultContract<CropImageContractOptions, CropImageView.CropResult>() {
    override fun createIntent(context: Context, input: CropImageContractOptions): Intent =
        Intent(Intent.ACTION_GET_CONTENT).setType("image/*")

    override fun parseResult(resultCode: Int, intent: Intent?): CropImageView.CropResult {
        if (resultCode != Activity.RESULT_OK) return CropImageView.CropResult(null, null)
        val uri = intent?.data
        return CropImageView.CropResult(uri, if (uri == null) IllegalStateException("No image was picked") else null)
    }
}
