// Stand-in for AndEngine's Entity (the engine isn't served by any registry): keeps children, position and scale; draws nothing.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

public class Entity implements IEntity {

    private final List<IEntity> mChildren = new ArrayList<IEntity>();
    private IEntity mParent;
    private float mX;
    private float mY;
    private float mScaleX = 1;
    private float mScaleY = 1;

    public Entity() {
        this(0, 0);
    }

    public Entity(float pX, float pY) {
        mX = pX;
        mY = pY;
    }

    @Override
    public float getX() {
        return mX;
    }

    @Override
    public float getY() {
        return mY;
    }

    @Override
    public void setPosition(float pX, float pY) {
        mX = pX;
        mY = pY;
    }

    @Override
    public void setScale(float pScale) {
        mScaleX = pScale;
        mScaleY = pScale;
    }

    @Override
    public void setScaleX(float pScaleX) {
        mScaleX = pScaleX;
    }

    @Override
    public void setScaleY(float pScaleY) {
        mScaleY = pScaleY;
    }

    @Override
    public float getScaleX() {
        return mScaleX;
    }

    @Override
    public float getScaleY() {
        return mScaleY;
    }

    @Override
    public IEntity getParent() {
        return mParent;
    }

    @Override
    public void setParent(IEntity pParent) {
        mParent = pParent;
    }

    @Override
    public void attachChild(IEntity pChild) {
        // No check that the child already has a parent, unlike AndEngine, which throws
        // IllegalStateException for a child attached elsewhere.
        mChildren.add(pChild);
        pChild.setParent(this);
    }

    @Override
    public boolean detachChild(IEntity pChild) {
        if (pChild == null || !mChildren.remove(pChild)) {
            return false;
        }
        pChild.setParent(null);
        return true;
    }

    @Override
    public int getChildCount() {
        return mChildren.size();
    }
}
