// Stand-in for the image cropper's CropImageOptions: the crop settings, kept but not applied, since
// the stand-in contract returns the picked image without cropping it.
package cropper

import com.vp.stock.manager.helper.cropper.CropImageView

class CropImageOptions {
    var scaleType = CropImageView.ScaleType.CENTER
    var cropShape = CropImageView.CropShape.RECTANGLE
    var guidelines = CropImageView.Guidelines.ON
}
