/*
 * Callback a render target uses to say its drawing surface now exists.
 */
package eldetia.game.browser.a;

public interface RenderTargetListener {
	void onRenderTargetCreated();
}
