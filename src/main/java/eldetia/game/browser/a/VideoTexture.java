/*
 * Gives video a TextureView-backed render target. The constructor makes an ARGB bitmap the size of
 * the display and posts InitTextureRunnable to the UI thread. The texture listener callbacks then
 * wrap the SurfaceTexture in a Surface, set ready and tell each registered RenderTargetListener.
 * Callers draw into getSurface and pull frames with getBitmap, which copies the view into the
 * reused bitmap and clears ready until onSurfaceTextureUpdated sets it again. The size setters
 * reallocate the bitmap only when a dimension changes, and dispose posts DisposeRunnable to the UI
 * thread.
 */
package eldetia.game.browser.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;

import java.util.ArrayList;

public final class VideoTexture implements TextureView.SurfaceTextureListener, VideoRenderTarget {
	TextureView textureView;
	Surface surface;
	private ArrayList<RenderTargetListener> listeners = new ArrayList<>();
	AbsoluteLayout layout = null;
	Context context;
	private boolean ready;
	int width;
	int height;
	Bitmap bitmap;

	/**
	 * The context must be an Activity because it is cast to post work to the UI thread. ready
	 * stays false until the texture's surface exists.
	 */
	public VideoTexture(Context context, AbsoluteLayout layout) {
		this.context = context;
		this.layout = layout;
		this.ready = false;
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		this.width = outMetrics.widthPixels;
		this.height = outMetrics.heightPixels;
		this.bitmap = Bitmap.createBitmap(outMetrics.widthPixels, outMetrics.heightPixels, Bitmap.Config.ARGB_8888);
		((Activity) this.context).runOnUiThread(new InitTextureRunnable(this, this));
	}

	@Override
	public final boolean isReady() {
		return this.ready;
	}

	@Override
	public final void setPlayState(int state) {
	}

	@Override
	public final void setPlayMode(int playmode) {
	}

	/**
	 * Clearing ready before the copy makes isReady report false until the next frame arrives. A
	 * caller polling isReady therefore takes each frame once.
	 */
	@Override
	public final Bitmap getBitmap() {
		this.ready = false;
		this.textureView.getBitmap(this.bitmap);
		return this.bitmap;
	}

	/**
	 * A new bitmap is made only when the width differs, and the current height is kept. For
	 * example, 1080x1920 followed by setWidth(720) gives a 720x1920 bitmap.
	 */
	@Override
	public final void setWidth(int width) {
		if (this.width != width) {
			this.width = width;
			this.bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
		}

	}

	@Override
	public final void dispose() {
		Log.i("LayaVideo", "[Debug][Video] dispose");
		((Activity) this.context).runOnUiThread(new DisposeRunnable(this));
	}

	@Override
	public final Surface getSurface() {
		return this.surface;
	}

	@Override
	public final void addRenderTargetListener(RenderTargetListener l) {
		this.listeners.add(l);
	}

	@Override
	public final void setHeight(int height) {
		if (this.height != height) {
			this.height = height;
			this.bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
		}

	}

	/**
	 * The surface is assigned before the listeners run, so getSurface is non-null inside
	 * onRenderTargetCreated.
	 */
	@Override
	public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
		this.surface = new Surface(surface);
		this.ready = true;

		for (int i = 0; i < this.listeners.size(); ++i) {
			this.listeners.get(i).onRenderTargetCreated();
		}

	}

	/**
	 * Returning false leaves release of the SurfaceTexture to the app rather than to the
	 * TextureView.
	 */
	@Override
	public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		return false;
	}

	@Override
	public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
	}

	@Override
	public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
		this.ready = true;
	}
}
