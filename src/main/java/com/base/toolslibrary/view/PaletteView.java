package com.base.toolslibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** A canvas for finger drawing that keeps every stroke, so that strokes can be undone. */
public class PaletteView extends View {

    /** One drawn stroke. */
    public static class DrawingInfo {
        public final Path path;
        public final Paint paint;

        public DrawingInfo(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }

    /** Told when the drawing changes. */
    public interface Callback {
        void onChanged();
    }

    public List<DrawingInfo> drawingList = new ArrayList<>();
    public List<DrawingInfo> removedList;
    public boolean hasDrawing;
    public Callback callback;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path currentPath;
    private float lastX;
    private float lastY;

    public PaletteView(Context context) {
        this(context, null);
    }

    public PaletteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.BLACK);
    }

    /** Draws the kept strokes again. */
    public void redraw() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (DrawingInfo info : drawingList) {
            canvas.drawPath(info.path, info.paint);
        }
        if (currentPath != null) {
            canvas.drawPath(currentPath, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (currentPath != null) {
                    currentPath.lineTo(x, y);
                    drawingList.add(new DrawingInfo(currentPath, new Paint(paint)));
                    currentPath = null;
                    hasDrawing = true;
                    if (callback != null) {
                        callback.onChanged();
                    }
                }
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}
