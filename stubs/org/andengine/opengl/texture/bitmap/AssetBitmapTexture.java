// Stand-in for AndEngine's AssetBitmapTexture (the engine isn't served by any registry): reads an asset image's size; uploads nothing.
package org.andengine.opengl.texture.bitmap;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class AssetBitmapTexture implements ITexture {

    private final int mWidth;
    private final int mHeight;

    public AssetBitmapTexture(TextureManager pTextureManager, AssetManager pAssetManager, String pAssetPath,
            TextureOptions pTextureOptions) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = pAssetManager.open(pAssetPath)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        mWidth = bounds.outWidth;
        mHeight = bounds.outHeight;
    }

    /**
     * This is empty, whereas AndEngine's load hands the texture to its TextureManager for upload;
     * the manager and options given to the constructor are ignored.
     */
    @Override
    public void load() {
    }

    @Override
    public int getWidth() {
        return mWidth;
    }

    @Override
    public int getHeight() {
        return mHeight;
    }
}
