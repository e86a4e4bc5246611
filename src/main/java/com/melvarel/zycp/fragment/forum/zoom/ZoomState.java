/*
 * Holds the start and end rectangles, clip rectangles and scales of a zoom transition plus a scale
 * type; the constructor copies each given rectangle's values into its own RectF, so callers may
 * reuse theirs.
 */
package com.melvarel.zycp.fragment.forum.zoom;

import android.graphics.RectF;
import android.widget.ImageView;

public class ZoomState {
	RectF startRect = new RectF();
	RectF endRect = new RectF();
	RectF startClipRect = new RectF();
	RectF endClipRect = new RectF();
	float startScale;
	float endScale;
	ImageView.ScaleType scaleType;

	public ZoomState(RectF startRect, RectF endRect, RectF startClipRect, RectF endClipRect, float startScale, float endScale, ImageView.ScaleType scaleType) {
		this.startRect.set(startRect);
		this.endRect.set(endRect);
		this.startClipRect.set(startClipRect);
		this.endClipRect.set(endClipRect);
		this.startScale = startScale;
		this.scaleType = scaleType;
		this.endScale = endScale;
	}
}
