/*
 * Lets the user sketch with a finger. Touch events grow mPath; onDraw paints the committed strokes
 * from mBitmap and then the stroke in progress. On lift, the stroke is drawn into mBitmap and
 * mPath is reset. The colour methods change only mPaint, which both onDraw and the commit use, and
 * clearCanvas empties the bitmap and the path.
 */
package com.solratro.interview.aptitude;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Rough-work area: draws the path of the finger in the chosen pen colour. Finished strokes are
 * kept on a bitmap, so a colour change only affects the strokes drawn after it.
 */
public class CanvasView extends View {

    private Bitmap mBitmap;
    private Canvas mCanvas;
    private final Path mPath = new Path();
    private final Paint mPaint = new Paint();

    public CanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // 4 dp scaled by density, so the line keeps the same physical width on screens of
        // different density.
        mPaint.setStrokeWidth(4f * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new, empty bitmap is made on every size change, so earlier strokes are lost. Math.max
        // keeps it at least 1 by 1 pixel, because createBitmap rejects a zero width or height.
        mBitmap = Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // mBitmap stays null until the first layout calls onSizeChanged.
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPath.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                mPath.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                mPath.lineTo(x, y);
                // The finished stroke is committed in the current colour, or skipped while no
                // bitmap exists yet; then mPath is emptied so the next touch starts a new stroke.
                if (mCanvas != null) {
                    mCanvas.drawPath(mPath, mPaint);
                }
                mPath.reset();
                break;
            default:
                // Other actions are not consumed and cause no redraw.
                return false;
        }
        invalidate();
        // Returning true, above all for ACTION_DOWN, is what makes the view receive the following
        // MOVE and UP events.
        return true;
    }

    public void onClickRed(View v) {
        mPaint.setColor(Color.parseColor("#F44336"));
    }

    public void onClickGreen(View v) {
        mPaint.setColor(Color.parseColor("#4CAF50"));
    }

    public void onClickBlue(View v) {
        mPaint.setColor(Color.parseColor("#2196F3"));
    }

    public void onClickAmbar(View v) {
        mPaint.setColor(Color.parseColor("#FFC107"));
    }

    public void onClickGray(View v) {
        mPaint.setColor(Color.parseColor("#9E9E9E"));
    }

    /**
     * Wipes every stroke; the pen colour stays as it is.
     */
    public void clearCanvas() {
        mPath.reset();
        if (mBitmap != null) {
            // Clearing to TRANSPARENT lets the view's background show through again.
            mBitmap.eraseColor(Color.TRANSPARENT);
        }
        invalidate();
    }
}
