package app.ui.autosize;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.widget.TextView;

/** A one-line text that shrinks its text size until the text fits its width, with its own padding. */
public class AutoSizeTextView extends TextView {
    private int horizontalPadding;
    private int verticalPadding;
    private int bottomOffset;

    public AutoSizeTextView(Context context) {
        super(context);
    }

    public void setHorizontalPadding(int padding) {
        horizontalPadding = padding;
        applyPadding();
    }

    public void setVerticalPadding(int padding) {
        verticalPadding = padding;
        applyPadding();
    }

    public void setBottomOffset(int offset) {
        bottomOffset = offset;
        applyPadding();
    }

    private void applyPadding() {
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding + bottomOffset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int available = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        CharSequence text = getText();
        if (available <= 0 || text.length() == 0) {
            return;
        }
        Paint paint = new Paint(getPaint());
        float size = getTextSize();
        paint.setTextSize(size);
        while (size > 1 && paint.measureText(text, 0, text.length()) > available) {
            size -= 1;
            paint.setTextSize(size);
        }
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
