// Stand-in for AndEngine's BaseGameActivity (the engine isn't served by any registry): runs the game's creation steps from the activity lifecycle; renders nothing.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface {

    protected Engine mEngine;
    protected RenderSurfaceView mRenderSurfaceView;
    private boolean mGameCreated;

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        mEngine = onCreateEngine(onCreateEngineOptions());
        onSetContentView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // AndEngine starts this chain from its render thread once the GL surface is ready; this
        // stub runs it synchronously on the first onResume.
        if (!mGameCreated) {
            mGameCreated = true;
            createGame();
        }
        onResumeGame();
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPauseGame();
    }

    private void createGame() {
        try {
            onCreateResources(() -> createScene());
        } catch (Exception e) {
            throw unchecked(e);
        }
    }

    private void createScene() {
        try {
            onCreateScene(pScene -> populateScene(pScene));
        } catch (Exception e) {
            throw unchecked(e);
        }
    }

    private void populateScene(Scene pScene) {
        try {
            // The callback is a no-op here, whereas AndEngine's sets the scene on the engine and
            // calls onGameCreated.
            onPopulateScene(pScene, () -> { });
        } catch (Exception e) {
            throw unchecked(e);
        }
    }

    private static RuntimeException unchecked(Exception e) {
        return e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
    }

    protected void onSetContentView() {
        mRenderSurfaceView = new RenderSurfaceView(this);
        mRenderSurfaceView.setRenderer(mEngine, this);
        setContentView(mRenderSurfaceView);
    }

    @Override
    public void onResumeGame() {
    }

    @Override
    public void onPauseGame() {
    }

    public TextureManager getTextureManager() {
        return mEngine.getTextureManager();
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mEngine.getVertexBufferObjectManager();
    }

    public boolean enableAccelerationSensor(IAccelerationListener pAccelerationListener) {
        return mEngine.enableAccelerationSensor(this, pAccelerationListener);
    }

    protected boolean disableAccelerationSensor() {
        return mEngine.disableAccelerationSensor(this);
    }
}
