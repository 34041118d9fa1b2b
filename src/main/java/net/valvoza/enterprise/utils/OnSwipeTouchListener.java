/*
 * Turns fling gestures on a view into four directional callbacks on a SwipeListener. onTouch hands
 * every event to a GestureDetector, whose inner listener claims each down event so that the
 * following fling is reported. onFling then compares horizontal and vertical travel to pick one
 * direction.
 */
package net.valvoza.enterprise.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnSwipeTouchListener implements View.OnTouchListener {

  private final GestureDetector gestureDetector;
  private SwipeListener mListener;

  public OnSwipeTouchListener(Context ctx,SwipeListener listener){
    gestureDetector = new GestureDetector(ctx, new GestureListener());
    mListener = listener;
  }

  public interface SwipeListener {
    void onSwipeBottom();
    void onSwipeTop();
    void onSwipeLeft();
    void onSwipeRight();
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return gestureDetector.onTouchEvent(event);
  }

  private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

    private static final int SWIPE_THRESHOLD = 100;
    private static final int SWIPE_VELOCITY_THRESHOLD = 100;

    @Override
    public boolean onDown(MotionEvent e) {
      // Returning true for the down event lets the detector keep receiving the gesture and report
      // a fling.
      return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
      boolean result = false;
      try {
        float diffY = e2.getY() - e1.getY();
        float diffX = e2.getX() - e1.getX();
        // The larger axis wins, and it must exceed 100 pixels of travel and 100 pixels per second,
        // so a move of 150 right and 120 up counts as a right swipe.
        if (Math.abs(diffX) > Math.abs(diffY)) {
          if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
            if (diffX > 0) {
              mListener.onSwipeRight();
            } else {
              mListener.onSwipeLeft();
            }
            result = true;
          }
        }
        else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
          // Screen y grows downward, so a positive diffY is a swipe toward the bottom.
          if (diffY > 0) {
            mListener.onSwipeBottom();
          } else {
            mListener.onSwipeTop();
          }
          result = true;
        }
      } catch (Exception exception) {
        exception.printStackTrace();
      }
      return result;
    }
  }
}
