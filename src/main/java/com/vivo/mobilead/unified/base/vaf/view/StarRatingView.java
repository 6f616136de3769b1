package com.vivo.mobilead.unified.base.vaf.view;

import android.widget.RatingBar;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

/** A five-star rating element of an ad template. */
public class StarRatingView extends NativeViewBase {
    private final RatingBar ratingBar;

    public StarRatingView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        ratingBar = new RatingBar(context.forViewConstruction(), null, android.R.attr.ratingBarStyleSmall);
        ratingBar.setNumStars(5);
        ratingBar.setIsIndicator(true);
        __mNative = ratingBar;
    }

    public void setRating(float rating) {
        ratingBar.setRating(rating);
    }
}
