package com.Velnero.BlockCraft3D;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Leads from the splash to the game screen; the engine loads its own native libraries.
 */
public class LoadSoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, UnityPlayerActivity.class));
        finish();
    }
}
