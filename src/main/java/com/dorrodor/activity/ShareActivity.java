/*
 * Screen that needs a shareBundle extra. Without it, it shows a long toast and finishes at once.
 * With it, onCreate does nothing more and sets no layout.
 */
package com.dorrodor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class ShareActivity extends Activity {
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        
        Bundle shareBundle = getIntent().getBundleExtra("shareBundle");
        if (shareBundle == null) {
            Toast.makeText(this, "no share data", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        
    }
    
}
