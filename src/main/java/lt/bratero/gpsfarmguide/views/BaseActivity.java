/*
 * Base activity for the views: each subclass runs Languages.setDisplayLanguage on itself when
 * Android attaches its base context, which happens before onCreate.
 */
package lt.bratero.gpsfarmguide.views;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import lt.bratero.gpsfarmguide.utils.Languages;

public abstract class BaseActivity extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Must follow super.attachBaseContext, because the activity only has a usable context once
        // the base is attached.
        Languages.setDisplayLanguage(this);
    }

}
