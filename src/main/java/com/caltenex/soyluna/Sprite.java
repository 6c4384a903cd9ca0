/*
 * Draws a wrapped bitmap at a position converted from game units to screen pixels by a scale and
 * an offset.
 */
package com.caltenex.soyluna;

import android.graphics.Canvas;

/**
 * Draws the menu's images from game units onto the screen.
 */
public class Sprite {

    /**
     * Draws the wrap's bitmap at screen (dx + x * scale, dy + y * scale), the transform that
     * MainMenuView's xFromScr and yFromScr invert.
     */
    public static void drawImage(BmpWrap image, int x, int y, Canvas canvas, double scale, int dx, int dy) {
        // Only the position is scaled; the bitmap is drawn at its own pixel size with no Paint.
        canvas.drawBitmap(image.bmp, (float) (dx + x * scale), (float) (dy + y * scale), null);
    }
}
