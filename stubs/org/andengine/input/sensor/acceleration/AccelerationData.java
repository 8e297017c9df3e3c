// Stand-in for AndEngine's AccelerationData (the engine isn't served by any registry): one accelerometer reading.
package org.andengine.input.sensor.acceleration;

public class AccelerationData {

    private final float mX;
    private final float mY;

    public AccelerationData(float pX, float pY, float pZ) {
        mX = pX;
        mY = pY;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public void setAccuracy(int pAccuracy) {
    }
}
