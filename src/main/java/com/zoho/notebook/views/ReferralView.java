/*
 * Builds a full-screen referral screen: it inflates a layout, shows the stored referral code,
 * installs a toolbar on the host activity, and routes taps on six views to one click handler.
 * Every share path builds text with getShareString from the referral message plus a link read from
 * user preferences. That text then goes to the clipboard, to an app found by a package query, to
 * the default SMS app, or to a mail chooser. The social and SMS buttons also bump a rating score
 * on the host when it is a ReferralActivity, and the "know more" link in the description is passed
 * on to a ReferralListener.
 */
package com.zoho.notebook.views;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Telephony;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zoho.notebook.R;
import com.zoho.notebook.activities.ReferralActivity;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_data.analytics.Analytics;

import java.util.List;

/**
 * The context given to any constructor must be an AppCompatActivity, because init calls
 * setActionBar, which casts the context to install the toolbar.
 */
public class ReferralView extends FrameLayout implements View.OnClickListener{

    /**
     * Root of the inflated layout; every child lookup and the toolbar search go through it, so it
     * must be set before any helper below runs.
     */
    private View v;
    private Context mContext;
    private CustomTextView mTitle;

    private CustomTextView referralCode;
    private CustomTextView referralCodeCopy;
    private RelativeLayout shareFbBtn;
    private ImageView shareFbBtnOnly;
    private ImageView shareTwtBtnOnly;
    private ImageView shareMsgBtnOnly;
    private ImageView shareWatsappBtnOnly;
    private Toolbar toolBar;

    private RelativeLayout shareTwtBtn;
    private RelativeLayout shareWatsappBtn;
    private RelativeLayout shareMailBtn;
    private CustomTextView referralDescription;

    /**
     * Receives the "know more" tap from the description text; it may be null, and then the tap
     * does nothing.
     */
    private ReferralListener referralListener;

    /**
     * Code-only construction path; it runs the same setup as the XML paths.
     */
    public ReferralView(Context context) {
        super(context);
        init(context);
    }

    public ReferralView(Context context, AttributeSet attrs) {
        // the three-argument constructor already runs init
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here or in the one-argument form, so init runs exactly once per
     * instance.
     */
    public ReferralView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Order matters: the child views are looked up first because setActionBar, setDescriptionText
     * and setSMSAppIcon read the fields assigned here. If inflation yields null, nothing is wired
     * and the frame stays empty.
     */
    private void init(Context context){
        mContext = context;
        v  = LayoutInflater.from(mContext).inflate(R.layout.referral_view_layout, null);
        if(v != null){
            referralDescription = (CustomTextView)v.findViewById(R.id.referral_description_txt);
            referralCode = (CustomTextView)v.findViewById(R.id.referral_code);
            referralCodeCopy = (CustomTextView)v.findViewById(R.id.referral_code_copy);
            shareFbBtnOnly = (ImageView)v.findViewById(R.id.share_fb_btn_only);
            shareTwtBtnOnly = (ImageView)v.findViewById(R.id.share_twt_btn_only);
            shareWatsappBtnOnly = (ImageView)v.findViewById(R.id.share_watsapp_btn_only);
            shareMsgBtnOnly = (ImageView)v.findViewById(R.id.share_msg_btn_only);
            shareMailBtn = (RelativeLayout)v.findViewById(R.id.share_mail_btn);


            // One listener serves all six views; onClick tells them apart by view id.
            referralCodeCopy.setOnClickListener(this);
            shareMailBtn.setOnClickListener(this);
            shareFbBtnOnly.setOnClickListener(this);
            shareTwtBtnOnly.setOnClickListener(this);
            shareWatsappBtnOnly.setOnClickListener(this);
            shareMsgBtnOnly.setOnClickListener(this);
            // The code is read from the preference key "referralCode" with null as the default, so
            // an unset value passes null to setText.
            referralCode.setText(NoteBookBaseApplication.getInstance().getUserPreferences().getStringValue("referralCode",null));

            setActionBar();

            setDescriptionText();

            setSMSAppIcon();

            // Sets match-parent in both directions as this frame's own layout params before the
            // inflated root is added as its only child.
            setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            addView(v);
        }
    }

    /**
     * Queries every activity that accepts a plain-text send and picks the first whose package name
     * contains the checked string. It starts that one as an explicit component in a new task. The
     * flag stays true only when no match was found, and then the toast is shown.
     */
    private void openFbShare() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getShareString(NoteBookBaseApplication.getInstance().getUserPreferences().getStringValue("facebookReferral",null)));

        boolean isFBInstalled = true;
        PackageManager packManager = v.getContext().getPackageManager();
        List<ResolveInfo> resolvedInfoList = packManager.queryIntentActivities(intent, 0);

        for (ResolveInfo resolveInfo : resolvedInfoList) {
            if (resolveInfo.activityInfo.packageName.contains("com.facebook.katana")) {
                ComponentName cn = new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName, resolveInfo.activityInfo.name);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.setComponent(cn);
                v.getContext().startActivity(intent);
                isFBInstalled = false;
                break;
            }
        }

        if (isFBInstalled) {
            Toast.makeText(getContext(), R.string.facebook_not_installed, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Joins the message and the link text with a space, then makes only the trailing link text
     * clickable. For example, "Invite friends" plus "Know more" gives "Invite friends Know more",
     * and the span covers indices 15 to 24.
     */
    private void setDescriptionText() {
        String cat = mContext.getString(R.string.COM_NOTEBOOK_REFFERAL_MSG) + " "+mContext.getString(R.string.COM_REFERRAL_CLICK_HERE_TO_KNOW_MORE);
        final SpannableString spannableString = new SpannableString(cat);
        // The span only forwards the tap; what "know more" opens is decided by the listener.
        final ClickableSpan categoryClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (referralListener != null) {
                    referralListener.onKnowMore();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the link colour set below but removes the default underline.
                ds.setUnderlineText(false);
            }
        };

        // indexOf cannot return -1 here because the link text was just appended. It returns the
        // first occurrence, though, so if the message itself contains the link text, the span
        // starts earlier.
        spannableString.setSpan(categoryClick, spannableString.toString().indexOf(mContext.getString(R.string.COM_REFERRAL_CLICK_HERE_TO_KNOW_MORE)), spannableString.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        referralDescription.setText(spannableString);
        // Without LinkMovementMethod, the ClickableSpan would never receive taps.
        referralDescription.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops a coloured box from flashing over the link when it is
        // pressed.
        referralDescription.setHighlightColor(Color.TRANSPARENT);
        referralDescription.setLinkTextColor(getContext().getResources().getColor(R.color.allnotes_color));
    }

    /**
     * Runs only when the view is hosted by a ReferralActivity; in any other host the share buttons
     * skip this step.
     */
    private void setHighRatingScore(){
        if(mContext != null && mContext instanceof ReferralActivity){
            ((ReferralActivity)mContext).setHighRatingScore();
        }
    }

    /**
     * Replaces the SMS button image with the default SMS app's icon. When the system reports no
     * default app, the layout's own image stays.
     */
    private void setSMSAppIcon(){
        String defaultSms = Telephony.Sms.getDefaultSmsPackage(getContext());
        if(defaultSms != null){
            PackageManager packageManager = getContext().getPackageManager();
            try {
                Drawable appIcon = packageManager.getApplicationIcon(defaultSms);
                shareMsgBtnOnly.setImageDrawable(appIcon);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each case logs its own analytics event first. Only the social and SMS cases call
        // setHighRatingScore; copy and mail do not.
        switch (v.getId()){
            case R.id.referral_code_copy:
                Analytics.INSTANCE.logEvent("REFERRAL", "SETTINGS", "REFERRAL_COPY");
                ClipboardManager cm = (ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // The clipboard gets the full share text (message plus referral URL), not just the
                // bare code shown on screen.
                ClipData cData = ClipData.newPlainText("MemoPad_Ref_Code",getShareString(NoteBookBaseApplication.getInstance().getUserPreferences().getReferralUrl()));
                cm.setPrimaryClip(cData);
                Toast.makeText(getContext(),R.string.COM_NOTEBOOK_COPIED_CLIPBOARD,Toast.LENGTH_SHORT).show();
                break;

            case R.id.share_fb_btn_only:
                Analytics.INSTANCE.logEvent("REFERRAL", "SETTINGS", "REFERRAL_SHARE_FB");
                setHighRatingScore();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // Uses the service-specific referral text when the preference is non-empty, and
                // otherwise falls back to the generic referral URL. Both null and "" count as
                // empty here.
                String str = TextUtils.isEmpty(NoteBookBaseApplication.getInstance().getUserPreferences().getStringValue("facebookReferral",null))?NoteBookBaseApplication.getInstance().getUserPreferences().getReferralUrl() : NoteBookBaseApplication.getInstance().getUserPreferences().getStringValue("facebookReferral",null);
                intent.putExtra(Intent.EXTRA_TEXT, getShareString(str));

                boolean isFBInstalled = true;
                PackageManager packManager = v.getContext().getPackageManager();
                List<ResolveInfo> resolvedInfoList = packManager.queryIntentActivities(intent, 0);

                // Matches on the activity class name containing the string and launches only the
                // first hit. The match is case-sensitive.
                for (ResolveInfo resolveInfo : resolvedInfoList) {
                    if (resolveInfo.activityInfo.name.contains("com.facebook.katana")) {
                        ComponentName cn = new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName, resolveInfo.activityInfo.name);
                        // The intent becomes explicit through setComponent, so no chooser appears
                        // and the chosen activity starts in a new task.
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        intent.setComponent(cn);
                        v.getContext().startActivity(intent);
                        isFBInstalled = false;
                        break;
                    }
                }

                // Reached with the flag still true only when the loop found no match; the user
                // then gets a long toast instead of a share.
                if (isFBInstalled) {
                    Toast.makeText(getContext(), R.string.facebook_not_installed, Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.share_twt_btn_only:
                Analytics.INSTANCE.logEvent("REFERRAL", "SETTINGS", "REFERRAL_SHARE_TWITTER");
                setHighRatingScore();
                Intent twtIntent = new Intent(Intent.ACTION_SEND);
                twtIntent.setType("text/plain");
                // Same fallback rule as the previous case, keyed on this service's own preference
                // entry.
                String twtStr = TextUtils.isEmpty(NoteBookBaseApplication.getInstance().getUserPreferences().getStringValue("twitterReferral",null))?NoteBookBaseApplication.getInstance().getUserPreferences().getReferralUrl() : NoteBookBaseApplication.getInstance().getUserPreferences().getStringValue("twitterReferral",null);
                twtIntent.putExtra(Intent.EXTRA_TEXT, getShareString(twtStr));

                boolean isTwtInstalled = true;
                PackageManager twtPackManager = v.getContext().getPackageManager();
                List<ResolveInfo> twtResolvedInfoList = twtPackManager.queryIntentActivities(twtIntent, 0);

                for (ResolveInfo resolveInfo : twtResolvedInfoList) {
                    if (resolveInfo.activityInfo.name.contains("com.twitter.android")) {
                        ComponentName cn = new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName, resolveInfo.activityInfo.name);
                        twtIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                        twtIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        twtIntent.setComponent(cn);
                        v.getContext().startActivity(twtIntent);
                        isTwtInstalled = false;
                        break;
                    }
                }
                if (isTwtInstalled) {
                    Toast.makeText(getContext(), R.string.twitter_not_installed, Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.share_watsapp_btn_only:
                Analytics.INSTANCE.logEvent("REFERRAL", "SETTINGS", "REFERRAL_SHARE_WHATSAPP");
                setHighRatingScore();
                Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                whatsappIntent.setType("text/plain");
                // Same pattern again: service-specific text if present, generic referral URL
                // otherwise, and then a first-match launch by activity class name.
                String whatsAppStr = TextUtils.isEmpty(NoteBookBaseApplication.getInstance().getUserPreferences().getStringValue("whatsappReferral",null))?NoteBookBaseApplication.getInstance().getUserPreferences().getReferralUrl() : NoteBookBaseApplication.getInstance().getUserPreferences().getStringValue("whatsappReferral",null);
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, getShareString(whatsAppStr));

                boolean isWhatsappInstalled = true;
                PackageManager watsappPackManager = v.getContext().getPackageManager();
                List<ResolveInfo> watsappResolvedInfoList = watsappPackManager.queryIntentActivities(whatsappIntent, 0);

                for (ResolveInfo resolveInfo : watsappResolvedInfoList) {
                    if (resolveInfo.activityInfo.name.contains("com.whatsapp")) {
                        ComponentName cn = new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName, resolveInfo.activityInfo.name);
                        whatsappIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                        whatsappIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        whatsappIntent.setComponent(cn);
                        v.getContext().startActivity(whatsappIntent);
                        isWhatsappInstalled = false;
                        break;
                    }
                }
                if (isWhatsappInstalled) {
                    Toast.makeText(getContext(), R.string.watsapp_not_installed, Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.share_msg_btn_only:
                Analytics.INSTANCE.logEvent("REFERRAL", "SETTINGS", "REFERRAL_SHARE_SMS");
                setHighRatingScore();
                // When the system reports no default SMS app, this case logs and bumps the score
                // but starts nothing and shows no message.
                String defaultSmsApp = Telephony.Sms.getDefaultSmsPackage(getContext());
                Intent messageShareIntent = new Intent(Intent.ACTION_SEND);
                messageShareIntent.setType("text/plain");
                messageShareIntent.putExtra(Intent.EXTRA_TEXT,getShareString(NoteBookBaseApplication.getInstance().getUserPreferences().getReferralUrl()));
                if(defaultSmsApp != null){
                    // Pinning the package sends the text straight to the default SMS app, without
                    // a chooser.
                    messageShareIntent.setPackage(defaultSmsApp);
                    getContext().startActivity(messageShareIntent);
                }

                break;

            case R.id.share_mail_btn:
                Analytics.INSTANCE.logEvent("REFERRAL", "SETTINGS", "REFERRAL_SHARE_MAIL");
                // A mailto URI with an empty address restricts the chooser to mail handlers and
                // leaves the recipient for the user to fill in.
                Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "", null));
                mailIntent.putExtra(Intent.EXTRA_SUBJECT, "Memo Pad");
                mailIntent.putExtra(Intent.EXTRA_TEXT, getShareString(NoteBookBaseApplication.getInstance().getUserPreferences().getReferralUrl()));
                mailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                // If nothing can handle the chooser, the exception is caught and a toast is shown
                // instead of crashing.
                try {
                    getContext().startActivity(Intent.createChooser(mailIntent,getContext().getString(R.string.send_as_email)));
                }catch (ActivityNotFoundException exception){
                    Toast.makeText(getContext()," no mail client ",Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @NonNull
    private String getShareString(String refLink) {
        // Plain concatenation with one space; a null link is appended as the text "null" by Java
        // string conversion.
        return getContext().getString(R.string.referral_content)+" "+refLink;
    }

    public void setActionBar(){
        toolBar = (Toolbar)this.v.findViewById(R.id.tool_bar);
        // Throws ClassCastException when the host context is not an AppCompatActivity, which makes
        // that host type a precondition of construction.
        final AppCompatActivity activity = ((AppCompatActivity)getContext());
        activity.setSupportActionBar(toolBar);
        ActionBar supportActionBar = activity.getSupportActionBar();
        if(supportActionBar != null){
            supportActionBar.setCustomView(R.layout.actionbar_common_activity);
            // setDisplayOptions replaces every display flag with custom-view-only, so the up-arrow
            // flag must be set after it or it would be cleared.
            supportActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setElevation(0);
            // The caption view lives inside the custom action bar layout, so it can be found only
            // after setCustomView has run.
            mTitle = (CustomTextView)supportActionBar.getCustomView().findViewById(R.id.caption);
            mTitle.setTypeface(mTitle.getTypeface(), Typeface.BOLD);
            mTitle.setText(getContext().getString(R.string.COM_NOTEBOOK_REFER_A_FRIEND));
        }
    }

    /**
     * Can be set at any time after construction; the span reads the field on each tap, so a later
     * listener replaces an earlier one.
     */
    public void setReferralListener(ReferralListener referralListener) {
        this.referralListener = referralListener;
    }


    public ReferralListener getReferralListener() {
        return referralListener;
    }

    /**
     * Callback for the host to react when the "know more" part of the description is tapped; it
     * has a single method and no arguments.
     */
    public interface ReferralListener{

        void onKnowMore();
    }
}
