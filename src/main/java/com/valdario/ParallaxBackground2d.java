package com.valdario;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;

import java.util.ArrayList;

/**
 * A plain colour background whose attached shapes move with the parallax value in two
 * directions: each shape stands where it was attached, moved by the value times its factor.
 */
public class ParallaxBackground2d extends Background {

	private final ArrayList<ParallaxBackground2dEntity> mParallaxEntities = new ArrayList<ParallaxBackground2dEntity>();

	public ParallaxBackground2d(float red, float green, float blue) {
		super(red, green, blue);
	}

	public void attachParallaxEntity(ParallaxBackground2dEntity parallaxEntity) {
		mParallaxEntities.add(parallaxEntity);
	}

	public void setParallaxValue(float parallaxValueX, float parallaxValueY) {
		for (ParallaxBackground2dEntity parallaxEntity : mParallaxEntities) {
			parallaxEntity.move(parallaxValueX, parallaxValueY);
		}
	}

	public static class ParallaxBackground2dEntity {
		private final float mFactorX;
		private final float mFactorY;
		private final Entity mShape;
		private final float mStartX;
		private final float mStartY;

		public ParallaxBackground2dEntity(float factorX, float factorY, Entity shape) {
			mFactorX = factorX;
			mFactorY = factorY;
			mShape = shape;
			mStartX = shape.getX();
			mStartY = shape.getY();
		}

		private void move(float parallaxValueX, float parallaxValueY) {
			mShape.setPosition(mStartX + parallaxValueX * mFactorX, mStartY + parallaxValueY * mFactorY);
		}
	}
}
