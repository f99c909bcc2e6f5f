/*
 * Builds a sticker as a FrameLayout: a subclass supplies the content view, which sits inside a
 * white border, with a red X button in the top-left corner and a blue R handle in the
 * bottom-right. Touching the body reports onTouched, and dragging it moves it by translation. The
 * X button only reports onDeleted. Dragging the handle sets scale and rotation from its distance
 * and angle to the sticker's centre. setControlItemsHidden shows or hides the border and both
 * buttons together.
 */
package zalrebex.backgrounderaser.TextStickerDemo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A sticker on the editor's frame: its main view inside a border, with a delete button and a
 * handle that scales and rotates it. Dragging the sticker moves it; its listener is told when it
 * is touched or deleted.
 */
public abstract class DemoStickerView extends FrameLayout {

    /**
     * Implemented by the owner; the sticker never removes itself or changes which sticker is
     * selected.
     */
    public interface StickerListener {

        void onTouched(DemoStickerView sticker);

        void onDeleted(DemoStickerView sticker);
    }

    public StickerListener stickerListener;
    public View border;
    public TextView deleteButton, scaleButton;
    public float lastRawX, lastRawY;
    /**
     * Distance, angle in degrees, scale and rotation captured at the handle's ACTION_DOWN; every
     * later move is computed relative to these.
     */
    public double handleStartDistance, handleStartAngle;
    public float startScale, startRotation;

    public DemoStickerView(Context context, StickerListener stickerListener) {
        super(context);
        this.stickerListener = stickerListener;
        // The sticker is 200 dp square and centred in its parent. Controls are 32 dp, so the
        // border and content are inset by 16 dp, which puts each button's centre on a corner of
        // the border.
        int size = dp(200);
        int control = dp(32);
        setLayoutParams(new FrameLayout.LayoutParams(size, size, Gravity.CENTER));

        border = new View(context);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(dp(2), Color.WHITE);
        border.setBackground(frame);
        addView(border, insetParams(control / 2));
        // getMainView runs here, before any subclass field initialisers, so a subclass must create
        // its view lazily inside that method.
        addView(getMainView(), insetParams(control / 2));

        deleteButton = control(context, "X", Color.rgb(211, 47, 47), Gravity.TOP | Gravity.START);
        deleteButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                DemoStickerView.this.stickerListener.onDeleted(DemoStickerView.this);
            }
        });
        scaleButton = control(context, "R", Color.rgb(25, 118, 210), Gravity.BOTTOM | Gravity.END);
        scaleButton.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                scaleAndRotate(event);
                return true;
            }
        });
    }

    /** The sticker's content; called from the constructor. */
    public abstract View getMainView();

    public void setControlItemsHidden(boolean hidden) {
        int visibility = hidden ? View.INVISIBLE : View.VISIBLE;
        border.setVisibility(visibility);
        deleteButton.setVisibility(visibility);
        scaleButton.setVisibility(visibility);
    }

    /**
     * Moves use raw screen coordinates, because view-relative coordinates would shift as the
     * translation changes.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stickerListener.onTouched(this);
                break;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(getTranslationX() + event.getRawX() - lastRawX);
                setTranslationY(getTranslationY() + event.getRawY() - lastRawY);
                break;
            default:
                break;
        }
        // The last position is stored after every event, including ACTION_DOWN, so the first
        // move's delta is measured from the touch-down point.
        lastRawX = event.getRawX();
        lastRawY = event.getRawY();
        // The superclass still receives the event, so a click listener set on the sticker fires;
        // returning true keeps the rest of the gesture coming here.
        super.onTouchEvent(event);
        return true;
    }

    /** The handle's drag, measured from the sticker's centre, gives its scale and rotation. */
    public void scaleAndRotate(MotionEvent event) {
        int[] parentOnScreen = new int[2];
        ((View) getParent()).getLocationOnScreen(parentOnScreen);
        // Centre in screen coordinates: the parent's screen origin, plus getX and getY (which
        // include translation), plus half the size.
        double dx = event.getRawX() - (parentOnScreen[0] + getX() + getWidth() / 2f);
        double dy = event.getRawY() - (parentOnScreen[1] + getY() + getHeight() / 2f);
        double distance = Math.hypot(dx, dy);
        double angle = Math.toDegrees(Math.atan2(dy, dx));
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            handleStartDistance = distance;
            handleStartAngle = angle;
            startScale = getScaleX();
            startRotation = getRotation();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && handleStartDistance > 0) {
            float scale = (float) (startScale * distance / handleStartDistance);
            setScaleX(scale);
            setScaleY(scale);
            setRotation((float) (startRotation + angle - handleStartAngle));
        }
    }

    /**
     * Adds a round 32 dp button, showing the word in white, in the given corner and returns it.
     */
    public TextView control(Context context, String word, int color, int gravity) {
        TextView button = new TextView(context);
        button.setText(word);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        button.setBackground(dot);
        addView(button, new FrameLayout.LayoutParams(dp(32), dp(32), gravity));
        return button;
    }

    public FrameLayout.LayoutParams insetParams(int inset) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(inset, inset, inset, inset);
        return params;
    }

    /**
     * Converts dp to px and truncates the result; for example, 200 dp at density 2.625 gives 525
     * px.
     */
    public int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
