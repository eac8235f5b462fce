package com.blendphotoeditor.blendphotoeditor.blendermixer.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.jyhy.qitubaihuajieyashi.R;
import com.larswerkman.holocolorpicker.ColorPicker;

import app.ui.listeners.AddTextColorConfirmListener;

/** Text entry with a colour wheel; "done" returns the text and its colour. */
public class AddTextPageActivity extends AppCompatActivity {
    public static final String EXTRA_TEXT = "text";
    public static final String EXTRA_COLOR = "color";

    public int textColor = Color.BLACK;
    public EditText inputText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_text_page);
        inputText = findViewById(R.id.add_text_input);

        findViewById(R.id.add_text_color).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = new Dialog(AddTextPageActivity.this);
                dialog.setContentView(R.layout.add_text_color_dialog);
                ColorPicker picker = dialog.findViewById(R.id.add_text_color_picker);
                picker.setOldCenterColor(textColor);
                picker.setColor(textColor);
                dialog.findViewById(R.id.add_text_color_ok).setOnClickListener(new AddTextColorConfirmListener(AddTextPageActivity.this, picker, dialog));
                dialog.show();
            }
        });
        findViewById(R.id.add_text_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent result = new Intent();
                result.putExtra(EXTRA_TEXT, inputText.getText().toString());
                result.putExtra(EXTRA_COLOR, textColor);
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }
}
