// Stand-in for AndEngine's IAccelerationListener (the engine isn't served by any registry): receives accelerometer readings from the engine.
package org.andengine.input.sensor.acceleration;

public interface IAccelerationListener {

    void onAccelerationAccuracyChanged(AccelerationData pAccelerationData);

    void onAccelerationChanged(AccelerationData pAccelerationData);
}
