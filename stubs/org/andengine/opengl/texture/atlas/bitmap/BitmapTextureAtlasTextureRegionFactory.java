// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory (the engine isn't served by any registry): places an asset image's size on an atlas; copies no pixels.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.IOException;

import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.region.TextureRegion;

public final class BitmapTextureAtlasTextureRegionFactory {

    private BitmapTextureAtlasTextureRegionFactory() {
    }

    public static TextureRegion createFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath,
            int pX, int pY) {
        AssetBitmapTexture image;
        try {
            image = new AssetBitmapTexture(null, pContext.getAssets(), pAssetPath, null);
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot open asset " + pAssetPath, e);
        }
        if (pX < 0 || pY < 0 || pX + image.getWidth() > pAtlas.getWidth() || pY + image.getHeight() > pAtlas.getHeight()) {
            throw new IllegalArgumentException(pAssetPath + " (" + image.getWidth() + "x" + image.getHeight()
                    + ") does not fit in the " + pAtlas.getWidth() + "x" + pAtlas.getHeight() + " atlas at (" + pX
                    + ", " + pY + ")");
        }
        // Unlike AndEngine, which adds the image to the atlas as a source to upload later, this
        // stub only reads its size.
        return new TextureRegion(pAtlas, pX, pY, image.getWidth(), image.getHeight());
    }
}
