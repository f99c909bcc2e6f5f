/*
 * Point with vector helpers. angleBetween normalizes both arguments in place and returns the
 * signed angle from v1 to v2 in degrees.
 */
package zalrebex.backgrounderaser.MyTouch;

import android.graphics.PointF;

public class Vector2D extends PointF {

    public static float angleBetween(Vector2D v1, Vector2D v2) {
        v1.normalize();
        v2.normalize();
        return (float) ((Math.atan2(v2.y, v2.x) - Math.atan2(v1.y, v1.x)) * 57.29577951308232);
    }

    public void normalize() {
        float mag = (float) Math.sqrt((this.x * this.x) + (this.y * this.y));
        this.x /= mag;
        this.y /= mag;
    }
}
