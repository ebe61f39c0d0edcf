/*
 * Shows help text and a button that opens an email draft to support with the subject and first
 * line filled in. The send intent goes through a chooser, and when no app can take it a toast
 * gives the address instead; Back returns to HomeActivity.
 */
package com.solratro.interview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.solratro.interview.common.FontUtils;

/**
 * Short help on the sections of the app, with a button that writes to support by email.
 */
public class NeedHelpActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.need_help);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText("Need Help");
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTypeface(FontUtils.getTypeface(getApplicationContext(), FontUtils.FontType.CONTENT_FONT));
        mTitle.setTextSize(22);

        TextView txtHelp = (TextView) findViewById(R.id.txtHelp);
        txtHelp.setTypeface(FontUtils.getTypeface(getApplicationContext(), FontUtils.FontType.CONTENT_FONT));

        Button btnWriteToUs = (Button) findViewById(R.id.btnWriteToUs);
        btnWriteToUs.setTypeface(FontUtils.getTypeface(getApplicationContext(), FontUtils.FontType.TITLE_FONT));
        btnWriteToUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                // set the type to 'email'
                emailIntent.setType("message/rfc822");
                // EXTRA_EMAIL expects an array of recipients, so the single address is wrapped in
                // one.
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Need Help");
                // The body ends with a colon and a space so the user can type the problem straight
                // after it.
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Hello Team,\n\nI need help with: ");
                try {
                    // When no installed app can handle the intent, startActivity throws
                    // ActivityNotFoundException, which the catch turns into the toast.
                    startActivity(Intent.createChooser(emailIntent, "Write to us via Email"));
                } catch (android.content.ActivityNotFoundException ex) {
                    // A long duration, since the message carries the address the user has to note
                    // down.
                    Toast.makeText(getApplicationContext(), "Oops..!! We could not find an email app on your device. Please write to " +
                            "support@mail.example", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; CLEAR_TOP brings an existing HomeActivity forward and
        // removes the screens above it, this one included.
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
