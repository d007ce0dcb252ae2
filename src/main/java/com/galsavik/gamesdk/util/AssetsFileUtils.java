/*
 * Reads settings from two asset property files: tt_game_sdk_opt.properties supplies the page URL
 * and decides the shared static flag isCP, and subchnl_config/subchnl_config.properties answers
 * lookups by key. isCP starts true, and parseCPURL4Config is the only code here that changes it,
 * so the flag reflects the config only after that method has run.
 */
package com.galsavik.gamesdk.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.rennonix.gamesdk.outer.util.Log;
import com.rennonix.gamesdk.outer.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AssetsFileUtils {
  private static final String TAG = "TTSDK:" + AssetsFileUtils.class.getSimpleName();

  private static final String SUBCHNL_CONFIG = "subchnl_config/subchnl_config.properties";
  /**
   * Nothing in this class ever sets it back to true.
   */
  public static boolean isCP=true;

  /**
   * Returns CPUrl when present. A missing file or an empty CPUrl returns the bundled test page and
   * clears isCP; for example, "CPUrl=" alone gives the test page with isCP false.
   */
  public static String parseCPURL4Config(Context context) {
      AssetManager asset = context.getApplicationContext().getAssets();
      String url = "file:///android_asset/test.html";
      try {
          InputStream ios = asset.open("tt_game_sdk_opt.properties");
          Log.d(TAG, "found opt properties. try parse CPUrl from this config.");
                   Properties properties = new Properties();
          properties.load(ios);
          url = properties.getProperty("CPUrl");
          Log.d(TAG, "CPUrl value is :" + url);
          if (StringUtils.isEmpty(url)) {
              url = "file:///android_asset/test.html";
              isCP = false;
              Log.d(TAG, "CPUrl not found.default value");
          }
          properties.clear();
          ios.close();
      } catch (IOException e) {
          isCP = false;
          Log.d(TAG, "opt properties not found.The default value is True.");
      }
     return url;
    }
    public static boolean checkCPUrl() {
        return isCP;
    }

    /**
     * Returns null when the file can't be opened or the key is absent; try-with-resources closes
     * the stream either way.
     */
    public static String parse4Config(Context context, String key) {
        String returnStr = null;
        try (InputStream ios = context.getAssets().open(SUBCHNL_CONFIG)) {
            Properties properties = getProperties4File(ios);
            if(properties != null)  returnStr = properties.getProperty(key);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return returnStr;
    }

    /**
     * A null stream gives null rather than an empty Properties; errors from load reach the caller.
     */
    public static Properties getProperties4File(InputStream ios)throws IOException {
        Properties properties = null;
        if(ios != null) {
            properties = new Properties();
            properties.load(ios);
        }
        return properties;
    }
}
