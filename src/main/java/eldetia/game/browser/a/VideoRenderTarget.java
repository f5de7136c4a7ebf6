package eldetia.game.browser.a;

import android.graphics.Bitmap;
import android.view.Surface;

/**
 * What the engine's video player draws into and reads frames from.
 */
public interface VideoRenderTarget {
	boolean isReady();

	void setPlayState(int state);

	void setPlayMode(int playmode);

	Bitmap getBitmap();

	/**
	 * A size change can leave the target not ready, so check isReady again.
	 */
	void setWidth(int width);

	void setHeight(int height);

	void dispose();

	Surface getSurface();

	void addRenderTargetListener(RenderTargetListener l);
}
