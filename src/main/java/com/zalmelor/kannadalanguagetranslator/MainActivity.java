package com.zalmelor.kannadalanguagetranslator;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    // 1 when the ad-free product is owned, else 0; sent by Main2Activity
    int status;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        status = getIntent().getIntExtra("status", 0);
    }
}
