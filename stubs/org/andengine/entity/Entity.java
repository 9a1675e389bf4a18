package org.andengine.entity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import android.opengl.GLES20;

import org.andengine.util.color.Color;

/**
 * Stand-in for AndEngine's Entity: keeps position (anchor centre), rotation, scale, colour, alpha,
 * blend function, z order, parent and children. Draws nothing; an update updates the children.
 */
public class Entity {
	protected float mX;
	protected float mY;
	protected float mRotation;
	protected float mScaleX = 1;
	protected float mScaleY = 1;
	protected float mAlpha = 1;
	protected Color mColor = new Color(1, 1, 1);
	protected int mBlendFunctionSource = GLES20.GL_SRC_ALPHA;
	protected int mBlendFunctionDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;
	protected int mZIndex;
	protected Entity mParent;
	protected final List<Entity> mChildren = new ArrayList<>();

	public Entity() {
	}

	public Entity(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setX(float pX) {
		mX = pX;
	}

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public void setRotation(float pRotation) {
		mRotation = pRotation;
	}

	public void setScale(float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	public void setAlpha(float pAlpha) {
		mAlpha = pAlpha;
	}

	public void setColor(float pRed, float pGreen, float pBlue) {
		mColor = new Color(pRed, pGreen, pBlue);
	}

	public Color getColor() {
		return mColor;
	}

	public void setBlendFunction(int pBlendFunctionSource, int pBlendFunctionDestination) {
		mBlendFunctionSource = pBlendFunctionSource;
		mBlendFunctionDestination = pBlendFunctionDestination;
	}

	public void setZIndex(int pZIndex) {
		mZIndex = pZIndex;
	}

	public void attachChild(Entity pEntity) {
		if (pEntity.mParent != null) {
			throw new IllegalStateException("The entity already has a parent.");
		}
		pEntity.mParent = this;
		mChildren.add(pEntity);
	}

	public boolean detachSelf() {
		if (mParent == null) {
			return false;
		}
		mParent.mChildren.remove(this);
		mParent = null;
		return true;
	}

	/** Stable: children of equal z keep their attach order. */
	public void sortChildren() {
		mChildren.sort(Comparator.comparingInt((Entity pEntity) -> pEntity.mZIndex));
	}

	/** Called once per frame by the engine, or by the parent. */
	public final void onUpdate(float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	/**
	 * Only the children are updated here. AndEngine's entity also runs its entity modifiers and
	 * update handlers and respects its ignore-update flags, and this stub has none of these.
	 */
	protected void onManagedUpdate(float pSecondsElapsed) {
		for (Entity child : new ArrayList<>(mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}
}
