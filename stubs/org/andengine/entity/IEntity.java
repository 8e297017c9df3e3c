// Stand-in for AndEngine's IEntity (the engine isn't served by any registry): a node with position, scale, parent and children.
package org.andengine.entity;

public interface IEntity {

    float getX();

    float getY();

    void setPosition(float pX, float pY);

    void setScale(float pScale);

    void setScaleX(float pScaleX);

    void setScaleY(float pScaleY);

    float getScaleX();

    float getScaleY();

    IEntity getParent();

    void setParent(IEntity pParent);

    void attachChild(IEntity pChild);

    boolean detachChild(IEntity pChild);

    int getChildCount();
}
