// Stand-in for AndEngine's Engine (the engine isn't served by any registry): holds the texture and buffer managers, the engine lock and the accelerometer listener; runs no game loop.
package org.andengine.engine;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.concurrent.locks.ReentrantLock;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Hands out a texture manager, a vertex buffer manager and the engine lock, and feeds
 * accelerometer readings to one listener; unlike AndEngine, its options are ignored and registered
 * update handlers are never called.
 */
public class Engine {

    private final TextureManager mTextureManager = new TextureManager();
    private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
    private final ReentrantLock mEngineLock = new ReentrantLock();
    private SensorManager mSensorManager;
    private SensorEventListener mSensorListener;

    public Engine(EngineOptions pEngineOptions) {
    }

    public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
    }

    public ReentrantLock getEngineLock() {
        return mEngineLock;
    }

    public TextureManager getTextureManager() {
        return mTextureManager;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mVertexBufferObjectManager;
    }

    public boolean enableAccelerationSensor(Context pContext, final IAccelerationListener pAccelerationListener) {
        SensorManager sensorManager = (SensorManager) pContext.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer == null) {
            return false;
        }
        disableAccelerationSensor(pContext);
        mSensorManager = sensorManager;
        mSensorListener = new SensorEventListener() {
            private AccelerationData mLastData = new AccelerationData(0, 0, 0);

            @Override
            public void onSensorChanged(SensorEvent pEvent) {
                // Values pass on raw, not swapped for display rotation as in AndEngine.
                mLastData = new AccelerationData(pEvent.values[0], pEvent.values[1], pEvent.values[2]);
                pAccelerationListener.onAccelerationChanged(mLastData);
            }

            @Override
            public void onAccuracyChanged(Sensor pSensor, int pAccuracy) {
                pAccelerationListener.onAccelerationAccuracyChanged(mLastData);
            }
        };
        sensorManager.registerListener(mSensorListener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        return true;
    }

    public boolean disableAccelerationSensor(Context pContext) {
        if (mSensorListener == null) {
            return false;
        }
        mSensorManager.unregisterListener(mSensorListener);
        mSensorListener = null;
        mSensorManager = null;
        return true;
    }
}
