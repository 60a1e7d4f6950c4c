/*
 * When the application process starts, initializes the vivo union SDK with APP_ID and the vivo ad
 * manager with a media id, and turns on vivo SDK logging.
 */
package com.Velnero.BlockCraft3D;

import android.app.Application;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class app extends Application {

    public static final String APP_ID = "YOUR_APP_ID";

    @Override
    public void onCreate()
    {
        super.onCreate();
        //初始化SDK，请确保填入的Appid与后台您申请的Appid一致
        VivoUnionSDK.initSdk(this,APP_ID ,  false);
        VivoAdManager.getInstance().init(this,"YOUR_MEDIA_ID");
        VOpenLog.setEnableLog(true);
    }
}
