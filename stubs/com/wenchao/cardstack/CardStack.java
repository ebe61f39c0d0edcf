// Stand-in for the CardStack swipeable card view (not served on Maven Central). A FrameLayout that
// shows the adapter's current card, inflated from the content resource and bound by the adapter's
// getView. A horizontal or vertical swipe the listener accepts in swipeEnd, or discardTop, discards
// it: the index moves on, discarded(index, direction) is reported and the next card is shown.
// A touch that barely moves is a tap (topCardTapped).
package com.wenchao.cardstack;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

public class CardStack extends FrameLayout {

    public interface CardEventListener {
        /** Called when a swipe ends; returning true discards the top card. */
        boolean swipeEnd(int section, float distance);

        boolean swipeStart(int section, float distance);

        boolean swipeContinue(int section, float distanceX, float distanceY);

        void discarded(int index, int direction);

        void topCardTapped();
    }

    private ArrayAdapter<?> lObjAdapter;
    private CardEventListener lObjListener;
    private int lIntContentResource, lIntStackMargin, lIntIndex;
    private float lFltDownX, lFltDownY;
    private boolean lBlnSwiping;

    public CardStack(Context context) {
        super(context);
    }

    public CardStack(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContentResource(int layoutResource) {
        lIntContentResource = layoutResource;
    }

    public void setStackMargin(int margin) {
        lIntStackMargin = margin;
    }

    public void setListener(CardEventListener listener) {
        lObjListener = listener;
    }

    public void setAdapter(ArrayAdapter<?> adapter) {
        lObjAdapter = adapter;
        lIntIndex = 0;
        showTopCard();
    }

    public ArrayAdapter<?> getAdapter() {
        return lObjAdapter;
    }

    /** Index in the adapter of the card on top; equals the count once every card is discarded. */
    public int getCurrIndex() {
        return lIntIndex;
    }

    /**
     * Discards the top card as an accepted swipe does. direction is the swipe section:
     * 0 up-left, 1 up-right, 2 down-left, 3 down-right.
     */
    public void discardTop(int direction) {
        if (lObjAdapter == null || lIntIndex >= lObjAdapter.getCount()) return;
        int lIntDiscarded = lIntIndex;
        lIntIndex++;
        showTopCard();
        if (lObjListener != null) lObjListener.discarded(lIntDiscarded, direction);
    }

    private void showTopCard() {
        removeAllViews();
        if (lObjAdapter == null || lIntIndex >= lObjAdapter.getCount()) return;
        View lViewContent = LayoutInflater.from(getContext()).inflate(lIntContentResource, this, false);
        View lViewCard = lObjAdapter.getView(lIntIndex, lViewContent, this);
        LayoutParams lObjParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lObjParams.setMargins(lIntStackMargin, lIntStackMargin, lIntStackMargin, lIntStackMargin);
        addView(lViewCard, lObjParams);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - lFltDownX, dy = event.getY() - lFltDownY;
        int lIntSection = (dx < 0 ? 0 : 1) + (dy < 0 ? 0 : 2);
        float lFltDistance = (float) Math.hypot(dx, dy);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lFltDownX = event.getX();
                lFltDownY = event.getY();
                lBlnSwiping = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (lObjListener != null) {
                    if (!lBlnSwiping) lObjListener.swipeStart(lIntSection, lFltDistance);
                    lObjListener.swipeContinue(lIntSection, dx, dy);
                }
                lBlnSwiping = true;
                return true;
            case MotionEvent.ACTION_UP:
                if (lObjListener == null) return true;
                if (lFltDistance < 10 * getResources().getDisplayMetrics().density) {
                    lObjListener.topCardTapped();
                } else if (lObjListener.swipeEnd(lIntSection, lFltDistance)) {
                    discardTop(lIntSection);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
