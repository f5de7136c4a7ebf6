package eldetia.game.browser.a;

import android.view.TextureView;
import android.widget.AbsoluteLayout;

/**
 * Runs on the UI thread: creates the texture's TextureView, gives it the listener and adds it to
 * the texture's layout at the texture's size.
 */
final class InitTextureRunnable implements Runnable {
	private final VideoTexture texture;
	private final TextureView.SurfaceTextureListener listener;

	InitTextureRunnable(VideoTexture texture, TextureView.SurfaceTextureListener listener) {
		this.texture = texture;
		this.listener = listener;
	}

	@Override
	public void run() {
		texture.textureView = new TextureView(texture.context);
		texture.textureView.setSurfaceTextureListener(listener);
		// The view sits at the layout's top-left corner, at the texture's width and height at the
		// time this runs, not when it was posted.
		texture.layout.addView(texture.textureView, new AbsoluteLayout.LayoutParams(texture.width, texture.height, 0, 0));
	}
}
