/*
 * Sums v() and w() of the entity and of each ancestor reached through s() into a PointF, stopping
 * before the topmost ancestor, whose own values are not added.
 */
package cn.bravelin.engine.utils;

import android.graphics.PointF;

public class PositionUtil {

    public static PointF getAbsolutePosition(final org.andengine.entity.c entity) {
        float pX = entity.v();
        float pY = entity.w();
        org.andengine.entity.c parent = entity.s();
        while (parent != null && parent.s() != null) {
            pX += parent.v();
            pY += parent.w();
            parent = parent.s();
        }
        return new PointF(pX, pY);
    }
}
