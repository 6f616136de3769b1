/*
 * A ViewHost subtype that redeclares getActivity with the same return type.
 */
package ads.adapter;

import android.app.Activity;

public interface ActivityHost extends ViewHost {
    @Override
    Activity getActivity();
}
