// Stand-in for Play in-app review com.google.android.play.core.review.ReviewInfo: the grant of one
// review flow (never given here).
package com.google.android.play.core.review;

public abstract class ReviewInfo {
}
