/*
 * Offers the user a data migration, with a tappable link to a help page. setDescriptionText joins
 * a lead-in string and a link string, and makes the link part clickable: it opens the page when
 * online or shows a toast when offline. The start button records the user as no longer eligible,
 * sends a sync command and returns RESULT_OK. The remind button only closes the screen. Closing
 * slides the screen out downward.
 */
package com.zoho.notebook.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

public class MigrationActivity extends BaseActivity implements View.OnClickListener {

    private CustomTextView migrationLink;

    private void setDescriptionText() {
        // The two strings are joined by a single space, and the span set below covers only the
        // second one.
        SpannableString migrationDesc = new SpannableString(getString(R.string.COM_NOTEBOOK_LEARN_MIGRATION) + " " + getString(R.string.COM_NOTEBOOK_ZOHO_NOTEBOOK_MIGRATION));
        ClickableSpan clickableTarget = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The page opens in an external viewer only when online; otherwise a short
                // no-internet toast appears and the screen stays open.
                if (isOnline()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://forums.example/topic/data-migration"));
                    startActivity(intent);
                }else {
                    Toast.makeText(MigrationActivity.this,R.string.no_internet,Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the link colour applied by super but drops the underline.
                ds.setUnderlineText(false);
            }
        };
        // The span runs from the first occurrence of the link string to the end of the text; since
        // the link string is part of the joined text, indexOf never returns -1. For example,
        // "Learn more" + " " + "here" spans indexes 11 to 15.
        migrationDesc.setSpan(clickableTarget, migrationDesc.toString().indexOf(getString(R.string.COM_NOTEBOOK_ZOHO_NOTEBOOK_MIGRATION)), migrationDesc.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        migrationLink.setText(migrationDesc);
        migrationLink.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops a tap on the link from flashing a background colour.
        migrationLink.setHighlightColor(Color.TRANSPARENT);
        migrationLink.setLinkTextColor(getResources().getColor(R.color.allnotes_color));

    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_to_bottom);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.start_migration_btn) {
            // The eligibility flag is cleared before the sync command 610 is sent, then RESULT_OK
            // is set so the caller sees that migration was started.
            NoteBookBaseApplication.getInstance().getUserPreferences().setMigrationEligible(false);
            sendSyncCommand(610, -1L);
            setResult(Activity.RESULT_OK);
            finish();
        } else if (id == R.id.remind_btn) {
            // Closes without calling setResult, so the caller receives the default
            // RESULT_CANCELED.
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.migration_layout);
        CustomTextView label = findViewById(R.id.migration_desc);
        label.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.start_migration_btn).setOnClickListener(this);
        findViewById(R.id.remind_btn).setOnClickListener(this);
        // migrationLink must be assigned before setDescriptionText, which uses it without a null
        // check.
        migrationLink = findViewById(R.id.migration_link);
        setDescriptionText();
    }
}
