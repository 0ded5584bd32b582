// Stand-in for Play in-app review com.google.android.play.core.review.ReviewManager: there is no Play
// Store here, so a review flow is never granted and none is shown.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ReviewManager {

    ReviewManager() {
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED,
                "In-app review needs the Play Store, which is not available.")));
    }

    /** Like the real flow, it completes without telling whether anything was shown (nothing is). */
    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return Tasks.forResult(null);
    }
}
