package eldetia.game.Market;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

import eldetia.game.IMarket.IPlugin;
import eldetia.game.IMarket.IPluginRuntimeProxy;

/**
 * Stand-in for the game engine, which is not rebuilt here: it keeps its options and proxy, shows
 * a plain view naming the game it was given, and prints each change of its state.
 */
public class GameEngine implements IPlugin {
    private final Context mContext;
    private final HashMap<String, String> mOptions = new HashMap<>();
    private IPluginRuntimeProxy mProxy;
    private TextView mView;

    public GameEngine(Context context) {
        mContext = context;
    }

    @Override
    public void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy) {
        mProxy = proxy;
    }

    @Override
    public void game_plugin_set_option(String key, String value) {
        mOptions.put(key, value);
    }

    @Override
    public void game_plugin_init(int version) {
        mView = new TextView(mContext);
        mView.setGravity(Gravity.CENTER);
        mView.setText("Game engine (stand-in)\n" + mOptions.get("gameUrl") + "\ncache: " + mProxy.getCacheDir());
        setState("running");
    }

    @Override
    public View game_plugin_get_view() {
        return mView;
    }

    @Override
    public void game_plugin_onPause() {
        setState("paused");
    }

    @Override
    public void game_plugin_onResume() {
        setState("running");
    }

    @Override
    public void game_plugin_onDestory() {
        setState("destroyed");
    }

    private void setState(String state) {
        System.out.println("GameEngine: " + state);
    }
}
