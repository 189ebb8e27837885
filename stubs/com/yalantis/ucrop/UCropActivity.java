// Stands in for uCrop's UCropActivity (uCrop is not served): no crop screen here, it closes at once answering cancelled.
package com.yalantis.ucrop;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class UCropActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
