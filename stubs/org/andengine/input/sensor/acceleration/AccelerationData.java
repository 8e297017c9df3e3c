// Stand-in for AndEngine's AccelerationData (the engine isn't served by any registry): one accelerometer reading and its accuracy.
package org.andengine.input.sensor.acceleration;

public class AccelerationData {

    private final float mX;
    private final float mY;
    private final float mZ;
    private int mAccuracy;

    public AccelerationData(float pX, float pY, float pZ) {
        mX = pX;
        mY = pY;
        mZ = pZ;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public float getZ() {
        return mZ;
    }

    public void setAccuracy(int pAccuracy) {
        mAccuracy = pAccuracy;
    }

    public int getAccuracy() {
        return mAccuracy;
    }
}
