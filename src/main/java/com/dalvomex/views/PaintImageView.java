/*
 * An ImageView that records finger strokes and redraws them over its image. The touch listener
 * starts a new point list on ACTION_DOWN, stores the current Paint at the same index, and appends
 * points on move and up. onDraw walks both lists and joins consecutive points. A brush change
 * swaps in a new Paint, so earlier strokes keep their style, and cancel removes the newest stroke.
 */
package com.dalvomex.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.dalvomex.utils.ResourcesUtils;

import java.util.ArrayList;

public class PaintImageView extends ImageView {

    /**
     * strokes and paints are parallel: stroke i is drawn with paints.get(i), so both lists must
     * gain and lose entries together.
     */
    ArrayList<ArrayList<Point>> strokes;
    ArrayList<Paint> paints;
    ArrayList<Point> currentStroke;
    Paint paint;

    private Brush brush;

    private DrawingCallback drawingCallback;

    private OnTouchListener touchListener = new OnTouchListener() {

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Point currentpoint = new Point((int) event.getX(), (int) event.getY());

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                currentStroke = new ArrayList<Point>();
                currentStroke.add(currentpoint);

                // Every stroke started before the next brush change shares this Paint object.
                paints.add(paint);
                strokes.add(currentStroke);
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Relies on an earlier ACTION_DOWN having created currentStroke.
                currentStroke.add(currentpoint);
                PaintImageView.this.postInvalidate();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                currentStroke.add(currentpoint);
                PaintImageView.this.postInvalidate();
            }
            // Consuming every event keeps the gesture's MOVE and UP events coming to this
            // listener.
            return true;
        }
    };

    public PaintImageView(Context context) {
        super(context);
        super.setOnTouchListener(touchListener);

        float defaultBrushSize = ResourcesUtils.dimen("ml_hc_default_brush_size");
        brush = new Brush(defaultBrushSize, Color.RED);

        paints = new ArrayList<Paint>();
        strokes = new ArrayList<ArrayList<Point>>();

        paint = new Paint();
        brush.update(paint);
    }

    public void cancel() {
        // Undoes only the most recent stroke and does nothing when no stroke exists.
        if (paints.size() > 0) {
            strokes.remove(strokes.size() - 1);
            paints.remove(paints.size() - 1);

            PaintImageView.this.postInvalidate();
        }
    }

    public float getBrushSize() {
        return brush.getSize();
    }

    public int getColor() {
        return brush.getColor();
    }

    public boolean isDrawed() {
        if (paints.size() > 0) {
            return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < paints.size(); i++) {
            ArrayList<Point> path = strokes.get(i);
            // Each segment from point j to j+1 draws a line plus a circle of half the stroke width
            // at its start to round the joint; width 8 gives radius 4. A tap adds two equal points
            // and draws one dot, and the last point gets no circle.
            for (int j = 0; j < path.size() - 1; j++) {
                canvas.drawLine(path.get(j).x, path.get(j).y, path.get(j + 1).x, path.get(j + 1).y,
                        paints.get(i));
                canvas.drawCircle(path.get(j).x, path.get(j).y, paints.get(i).getStrokeWidth() / 2f,
                        paints.get(i));
            }
            // Fires once per stored stroke on every redraw, not once per frame.
            if (drawingCallback != null) {
                drawingCallback.onDrawing();
            }

        }
    }

    public void setBrushSize(float size) {
        // A fresh Paint rather than changing the old one keeps strokes already drawn at their old
        // size.
        paint = new Paint();
        brush.setSize(size);
        brush.update(paint);
    }

    public void setColor(int color) {
        paint = new Paint();
        brush.setColor(color);
        brush.update(paint);
    }

    /**
     * call this method, when you really want to do something while drawing
     *
     * @param drawingCallback the callback invoked while strokes are drawn
     */
    public void setOnDrawingCallback(DrawingCallback drawingCallback) {
        this.drawingCallback = drawingCallback;
    }

    public interface DrawingCallback {
        public void onDrawing();
    }

}
