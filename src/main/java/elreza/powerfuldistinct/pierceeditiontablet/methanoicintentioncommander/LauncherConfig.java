package elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The launcher's settings: where the game server is (manifest meta-data GAME_SERVER_URL) and the
 * paths on it. One instance (getInstance()), created on first use,
 * after the Application has handed over its context (init).
 */
public final class LauncherConfig {
    public static volatile LauncherConfig instance;
    private static Context context;

    /** The game server's base URL, without a trailing '/'. */
    private final String server;
    /** The client's download page, which the upgrade dialog opens. */
    public String downloadUrl;
    /** The language that the game chose (changeLanguage), or null. */
    public String language;

    /** The application's context; the settings are read anew from its manifest on first use. */
    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
        instance = null;
    }

    public LauncherConfig() {
        if (context == null) {
            throw new IllegalStateException("settings read before the Application started");
        }
        String url = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            url = info.metaData == null ? null : info.metaData.getString("GAME_SERVER_URL");
        } catch (PackageManager.NameNotFoundException e) {
            // no package: url stays null
        }
        if (url == null || url.isEmpty()) {
            throw new IllegalStateException("manifest meta-data GAME_SERVER_URL is missing");
        }
        server = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        downloadUrl = server + "/download.html";
    }

    /** The one instance. */
    public static LauncherConfig getInstance() {
        if (instance == null) {
            synchronized (LauncherConfig.class) {
                if (instance == null) {
                    instance = new LauncherConfig();
                }
            }
        }
        return instance;
    }

    /** The game server, where loginchecknative is. */
    public String serverUrl() {
        return server;
    }

    /** The remote version root: base.version, resource.version and the update zips. */
    public String remoteRoot() {
        return server + "/game";
    }

    /** The game page. */
    public String gameUrl() {
        return remoteRoot() + "/index.html";
    }
}
