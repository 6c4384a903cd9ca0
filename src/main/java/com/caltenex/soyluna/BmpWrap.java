/*
 * Holds a bitmap together with an integer id given at construction.
 */
package com.caltenex.soyluna;

import android.graphics.Bitmap;

/**
 * Quick-Class for bitmaps identification.
 */

public class BmpWrap {

    public int id;
    public Bitmap bmp;

    BmpWrap(int newId){
        id=newId;
    }
}
