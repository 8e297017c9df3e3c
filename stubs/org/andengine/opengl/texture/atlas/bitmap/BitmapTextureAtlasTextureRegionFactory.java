// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory (the engine isn't served by any registry): places an asset image's size on an atlas; copies no pixels.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;

public final class BitmapTextureAtlasTextureRegionFactory {

    private BitmapTextureAtlasTextureRegionFactory() {
    }

    public static TextureRegion createFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath,
            int pX, int pY) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = pContext.getAssets().open(pAssetPath)) {
            BitmapFactory.decodeStream(in, null, bounds);
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot open asset " + pAssetPath, e);
        }
        if (pX < 0 || pY < 0 || pX + bounds.outWidth > pAtlas.getWidth() || pY + bounds.outHeight > pAtlas.getHeight()) {
            throw new IllegalArgumentException(pAssetPath + " (" + bounds.outWidth + "x" + bounds.outHeight
                    + ") does not fit in the " + pAtlas.getWidth() + "x" + pAtlas.getHeight() + " atlas at (" + pX
                    + ", " + pY + ")");
        }
        return new TextureRegion(pAtlas, pX, pY, bounds.outWidth, bounds.outHeight);
    }
}
