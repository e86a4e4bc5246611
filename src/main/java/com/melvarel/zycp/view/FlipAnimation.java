/*
 * Rotates a view about the X, Y or Z axis, stepping from fromDegrees to toDegrees as the animation
 * runs. A Camera builds a 3D rotation matrix, which is then shifted so the turn happens around a
 * pivot point. The constructor stores the pivot as absolute pixels, and initialize resolves it
 * against the view size and creates the Camera. applyTransformation uses that Camera on every
 * frame, so initialize must run before the first frame.
 */
package com.melvarel.zycp.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation {
	private float fromDegrees, toDegrees;
	private float pivotX, pivotY;

	private int pivotXType = ABSOLUTE;
	private int pivotYType = ABSOLUTE;
	private float pivotXValue = 0.0f;
	private float pivotYValue = 0.0f;

	private Camera camera;

	/**
	 * Any value other than 0, 1 or 2 falls through the switch and leaves the frame unrotated.
	 */
	private int axis;
	
	public FlipAnimation(int axis, float fromDegrees, float toDegrees, float pivotX, float pivotY) {
		this.axis=axis;
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.pivotXType = ABSOLUTE;
		this.pivotYType = ABSOLUTE;
		this.pivotXValue = pivotX;
		this.pivotYValue = pivotY;
		resolvePivot();
	}

	private void resolvePivot() {
		if (pivotXType == ABSOLUTE) {
			pivotX = pivotXValue;
		}
		if (pivotYType == ABSOLUTE) {
			pivotY = pivotYValue;
		}
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);

		camera = new Camera();
		pivotX = resolveSize(pivotXType, pivotXValue, width, parentWidth);
		pivotY = resolveSize(pivotYType, pivotYValue, height, parentHeight);										
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		float fromDegrees = this.fromDegrees;
		// Linear interpolation; for example, 0 to 180 degrees at interpolatedTime 0.5 gives 90.
		float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);

		final Matrix matrix = t.getMatrix();

		// save and restore reset the Camera each frame, so rotations do not pile up from frame to
		// frame.
		camera.save();

		// 0: X轴, 1: Y轴, 2: Z轴
		switch(axis){
			case 0:
				camera.rotateX(degrees);
				break;
			case 1:
				camera.rotateY(degrees);
				break;
			case 2:
				camera.rotateZ(degrees);
				break;
		}
        
		camera.getMatrix(matrix);
		camera.restore();

		// The pivot is moved to the origin before the rotation and back afterwards; a pivot of
		// (50,50) on a 100x100 view turns the view about its center.
		matrix.preTranslate(-pivotX, -pivotY);
		matrix.postTranslate(pivotX, pivotY);
		
	}
}
