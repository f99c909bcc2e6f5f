/*
 * Lets a view be dragged with one finger and scaled and rotated with two, keeping the gesture's
 * state in its fields from one touch event to the next. A down records where the finger is. When a
 * second finger lands, the vector between the two fingers is recorded together with the view's
 * scale and rotation at that moment. Later moves either set scale and rotation relative to that
 * start, or add one finger's motion to the translation.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import zalrebex.backgrounderaser.MyTouch.Vector2D;

/**
 * Touch listener of the editor's photo: one finger moves it, two fingers scale and rotate it.
 */
public class ImageTouchListener implements View.OnTouchListener {

    /**
     * The last one-finger position, in the parent's coordinates, from which the next move is
     * measured.
     */
    public float lastX, lastY;
    /**
     * Set when a second finger lands and cleared when any finger lifts; while it is null, moves
     * with two or more fingers do nothing.
     */
    public Vector2D startVector;
    public float startSpan, startScale, startRotation;

    public boolean onTouch(View view, MotionEvent event) {
        // In the parent's coordinates, so that the view's own moves do not feed back.
        MotionEvent e = MotionEvent.obtain(event);
        e.transform(view.getMatrix());
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = e.getX();
                lastY = e.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a pinch; a third finger landing changes nothing.
                if (e.getPointerCount() == 2) {
                    startVector = vectorBetweenFingers(e);
                    startSpan = length(startVector);
                    startScale = view.getScaleX();
                    startRotation = view.getRotation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (e.getPointerCount() >= 2 && startVector != null) {
                    Vector2D current = vectorBetweenFingers(e);
                    // Scale follows the ratio of the spans: fingers 100 px apart at the start and
                    // 150 px now, with a start scale of 1.2, give 1.8.
                    float scale = startScale * length(current) / startSpan;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    view.setRotation(startRotation + Vector2D.angleBetween(startVector, current));
                } else if (e.getPointerCount() == 1) {
                    view.setTranslationX(view.getTranslationX() + e.getX() - lastX);
                    view.setTranslationY(view.getTranslationY() + e.getY() - lastY);
                    lastX = e.getX();
                    lastY = e.getY();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays takes over the move.
                int staying = e.getActionIndex() == 0 ? 1 : 0;
                lastX = e.getX(staying);
                lastY = e.getY(staying);
                startVector = null;
                break;
            default:
                break;
        }
        // obtain made a copy that has to be recycled exactly once; the original event is never
        // transformed.
        e.recycle();
        // Returning true keeps the rest of the gesture's events coming to this listener.
        return true;
    }

    public static Vector2D vectorBetweenFingers(MotionEvent e) {
        Vector2D v = new Vector2D();
        v.set(e.getX(1) - e.getX(0), e.getY(1) - e.getY(0));
        return v;
    }

    public static float length(Vector2D v) {
        return (float) Math.hypot(v.x, v.y);
    }
}
