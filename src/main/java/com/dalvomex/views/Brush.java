/*
 * Holds a stroke width and colour set by the constructor and copies them onto an Android Paint
 * with anti-aliasing and fill style; a setter change reaches a Paint only when update is called
 * again.
 */
package com.dalvomex.views;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;

public class Brush {
	private float size = 5f;

	private int color = Color.RED;

	public Brush(float size, int color) {
		this.size = size;
		this.color = color;
	}

	public int getColor() {
		return color;
	}

	public float getSize() {
		return size;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setSize(float size) {
		this.size = size;
	}

	/** update android paint with current brush */
	public void update(Paint paint) {
		paint.setColor(getColor());
		paint.setAntiAlias(true);
		paint.setStyle(Style.FILL);
		paint.setStrokeWidth(getSize());
	}
}
