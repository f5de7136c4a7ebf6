package eldetia.game.browser.a;

/**
 * Runs on the UI thread: takes the texture's TextureView out of its layout and releases the
 * surface.
 */
final class DisposeRunnable implements Runnable {
	/**
	 * Nulling the surface after release lets a second run skip the release.
	 */
	private final VideoTexture texture;

	DisposeRunnable(VideoTexture texture) {
		this.texture = texture;
	}

	@Override
	public void run() {
		texture.layout.removeView(texture.textureView);
		if (texture.surface != null) {
			texture.surface.release();
			texture.surface = null;
		}
	}
}
