package eldetia.game.IMarket;

/**
 * Stand-in for the game engine's runtime proxy: what the stand-in engine asks of its host.
 */
public interface IPluginRuntimeProxy {
    String getCacheDir();
}
