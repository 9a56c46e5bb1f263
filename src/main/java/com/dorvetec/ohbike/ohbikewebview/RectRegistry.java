/*
 * Keeps named rectangles in a map. setRect reuses the RectF already stored under a key and
 * overwrites its four edges, so a RectF taken earlier from getRects sees the change; getRects
 * returns the live map itself.
 */
package com.dorvetec.ohbike.ohbikewebview;

import android.graphics.RectF;

import java.util.HashMap;
import java.util.Map;

public class RectRegistry {
	private Map<String, RectF> rects = new HashMap<String, RectF>();

	public void setRect(String key, float left, float top, float right, float bottom) {
		RectF rect;
		if (this.rects.containsKey(key)) {
			rect = this.rects.get(key);
		} else {
			rect = new RectF();
		}

		rect.left = left;
		rect.top = top;
		rect.right = right;
		rect.bottom = bottom;
		this.rects.put(key, rect);
	}

	public void removeRect(String key) {
		this.rects.remove(key);
	}

	public Map<String, RectF> getRects() {
		return this.rects;
	}
}
