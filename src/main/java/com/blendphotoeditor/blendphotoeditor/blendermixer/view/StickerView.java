/*
 * An ImageView that draws a dashed white frame over its image while inEdit is true, and follows a
 * dragging finger by changing its translation. Raw screen coordinates are used, so moving the view
 * does not distort the next delta. Every touch down turns the frame on, and lifting the finger
 * calls performClick, which SecondEditPageActivity uses to select the view. Translation leaves the
 * layout params from addSticker untouched.
 */
package com.blendphotoeditor.blendphotoeditor.blendermixer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A sticker or a rendered text on the second edit page. It is dragged with a finger and shows a
 * dashed frame while it is in edit; setInEdit(false) hides the frame (before a save, or on a tap
 * beside it).
 */
public class StickerView extends AppCompatImageView {
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts true, so a newly added view shows its frame at once.
     */
    private boolean inEdit = true;
    private float lastX;
    private float lastY;

    public StickerView(Context context) {
        super(context);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        // The stroke is 3 dp wide, e.g. 6 px at density 2.
        framePaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        // Dash and gap lengths are 12 and 8 px, not scaled by density.
        framePaint.setPathEffect(new DashPathEffect(new float[]{12f, 8f}, 0f));
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (inEdit) {
            // Insetting by half the stroke keeps the whole stroke inside the view's bounds.
            float half = framePaint.getStrokeWidth() / 2;
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // getRawX and getRawY are screen coordinates. View-relative coordinates would
                // shift as the view itself moves.
                lastX = event.getRawX();
                lastY = event.getRawY();
                setInEdit(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // The movement since the last event is added to the translation: a finger moving
                // from x 500 to 520 shifts the view 20 px.
                setTranslationX(getTranslationX() + event.getRawX() - lastX);
                setTranslationY(getTranslationY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                // This runs on every lift, including the end of a drag, so a drag also counts as a
                // click.
                performClick();
                return true;
            default:
                // Other actions, such as cancel or extra pointers, get the default ImageView
                // handling.
                return super.onTouchEvent(event);
        }
    }
}
