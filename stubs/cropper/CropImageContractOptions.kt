// Stand-in for the image cropper's CropImageContractOptions: the image to crop (null: the user picks
// one) and the crop settings.
package cropper

import android.net.Uri

class CropImageContractOptions(val uri: Uri?, val cropImageOptions: CropImageOptions)
