/*
 * Holds three public string constants: the developer app id, CP id and app key.
 */
package com.Velnero.BlockCraft3D;

public class Config
{
    //此处填写您的开发者AppId
    public static final String APP_ID = "YOUR_APP_ID";
    //此处填写您的开发者CpId
    public static final String CP_ID = "YOUR_CP_ID";
    //此处填写您的开发者APP_KEY
    public static final String APP_KEY = "YOUR_APP_KEY";
}
