/*
 * Inflates the blend editor's home layout and wires its two buttons to listener classes that
 * receive this activity; the activity keeps no state of its own.
 */
package com.blendphotoeditor.blendphotoeditor.blendermixer.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jyhy.qitubaihuajieyashi.R;

import app.ui.listeners.OpenCreationListClickListener;
import app.ui.listeners.OpenEditClickListener;

/** Blend editor home: start editing, or open my creations. */
public class MainActivityNew extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        findViewById(R.id.main_new_edit).setOnClickListener(new OpenEditClickListener(this));
        findViewById(R.id.main_new_creations).setOnClickListener(new OpenCreationListClickListener(this));
    }
}
