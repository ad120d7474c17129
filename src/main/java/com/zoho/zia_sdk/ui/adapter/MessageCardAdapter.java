/*
 * Renders the cards of one chat message as rows of a RecyclerView. The constructor takes the
 * "CARD" list from the message map, getItemViewType maps each card's "type" (and, for lists, its
 * "format") to a view-type code, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it. Image, file, image-list and vcard cards fetch content through
 * FileDownloadTask, naming the local file from the message's "MSGID" and the card position. A file
 * returned at once is shown immediately; otherwise the listener updates the holder later on the
 * main thread. Tables are built row by row with getRow, and lists and vcard fields use the nested
 * ListAdapter and VcardAdapter.
 */
package com.zoho.zia_sdk.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zoho.zia_sdk.InternalAccess;
import com.zoho.zia_sdk.R;
import com.zoho.zia_sdk.handlers.ChatAdapterMessagesHandler$1;
import com.zoho.zia_sdk.networking.ZiaResponse;
import com.zoho.zia_sdk.networking.ZiaTask;
import com.zoho.zia_sdk.ui.views.FontTextView;
import com.zoho.zia_sdk.utils.ChatMessageAdapterUtil;
import com.zoho.zia_sdk.utils.CustomLinkMovementMethod;
import com.zoho.zia_sdk.utils.FileDownloadTask;
import com.zoho.zia_sdk.utils.FileUtil;
import com.zoho.zia_sdk.utils.FontUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public final class MessageCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Optional receiver for image previews. Each image click handler checks it for null at click
     * time, not at bind time, so it can be assigned after binding.
     */
    public CallBacks callBack;

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder. The three
     * list codes are also passed into ListViewHolder and ListAdapter to choose orientation and
     * item layout. Code 0 falls through to the note layout.
     */
    private static final int MESSAGE_TYPE_UNKNOWN = 0;
    private static final int MESSAGE_TYPE_TITLE = 100;
    private static final int MESSAGE_TYPE_IMAGE = 200;
    private static final int MESSAGE_TYPE_FILE = 300;
    private static final int MESSAGE_TYPE_LINK = 400;
    private static final int MESSAGE_TYPE_LIST_BULLET = 500;
    private static final int MESSAGE_TYPE_LIST_NUMBER = 501;
    private static final int MESSAGE_TYPE_LIST_IMAGES = 502;
    private static final int MESSAGE_TYPE_TABLE = 600;
    private static final int MESSAGE_TYPE_VCARD = 700;

    public interface CallBacks {
    }
    /**
     * Whole message map: read for "CARD" in the constructor, and for "MSGID" (file naming) and
     * "DATA" (note cards) during binding.
     */
    public HashMap messageMap;
    /**
     * Null when the map has no "CARD" entry, in which case getItemCount reports 0 and nothing is
     * bound.
     */
    public ArrayList<Hashtable<String, Object>> messageCardList;

    /**
     * The unchecked cast means a "CARD" value that is present but not an ArrayList throws
     * ClassCastException here.
     */
    public MessageCardAdapter(HashMap messageMap) {
        this.messageMap = messageMap;
        messageCardList = (ArrayList<Hashtable<String, Object>>) messageMap.get("CARD");
    }

    @Override
    public int getItemCount() {
        return messageCardList != null ? messageCardList.size() : 0;
    }

    /**
     * Type matching ignores case, so "Table" and "TABLE" both give MESSAGE_TYPE_TABLE. A missing
     * or unrecognised type keeps MESSAGE_TYPE_UNKNOWN (0), which onCreateViewHolder renders as a
     * note.
     */
    @Override
    public int getItemViewType(int position) {
        int messageType = MESSAGE_TYPE_UNKNOWN;
        Hashtable<String, Object> currentCard = messageCardList.get(position);
        String type = ChatMessageAdapterUtil.getString(currentCard.get("type"));
        if ("title".equalsIgnoreCase(type)) {
            messageType = MESSAGE_TYPE_TITLE;
        } else if ("image".equalsIgnoreCase(type)) {
            messageType = MESSAGE_TYPE_IMAGE;
        } else if ("file".equalsIgnoreCase(type)) {
            messageType = MESSAGE_TYPE_FILE;
        } else if ("link".equalsIgnoreCase(type)) {
            messageType = MESSAGE_TYPE_LINK;
        } else if ("list".equalsIgnoreCase(type)) {
            // Format is read only for list cards. Any format other than "images" or "bullet",
            // including none, yields the numbered list; for example, format "steps" gives 501.
            String format = ChatMessageAdapterUtil.getString(currentCard.get("format"));
            if ("images".equalsIgnoreCase(format)) {
                messageType = MESSAGE_TYPE_LIST_IMAGES;
            } else if ("bullet".equalsIgnoreCase(format)) {
                messageType = MESSAGE_TYPE_LIST_BULLET;
            } else {
                messageType = MESSAGE_TYPE_LIST_NUMBER;
            }
        } else if ("table".equalsIgnoreCase(type)) {
            messageType = MESSAGE_TYPE_TABLE;
        } else if ("vcard".equalsIgnoreCase(type)) {
            messageType = MESSAGE_TYPE_VCARD;
        }
        return messageType;
    }

    /**
     * Builds one TableRow holding one TextView per element of dataList. Header cells get a flat
     * header color, while data cells get a colored GradientDrawable wrapped in a ripple, rounded
     * at outer corners of the last row. nRowIndex is 0 for the header row, and onBindViewHolder
     * numbers data rows from 1.
     */
    public final TableRow getRow(ArrayList dataList, boolean isHeader, Context mContext, int nRowIndex, boolean isLastRow) {
        TableLayout.LayoutParams lp = new TableLayout
                .LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
        TableRow.LayoutParams prm = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT);
        // A 0.5dp margin on every side of each cell leaves a thin gap between neighbouring cells,
        // through which whatever is behind the row shows.
        prm.setMargins(ChatMessageAdapterUtil.dpToPx(0.5f), ChatMessageAdapterUtil.dpToPx(0.5f), ChatMessageAdapterUtil.dpToPx(0.5f), ChatMessageAdapterUtil.dpToPx(0.5f));
        TableRow row = new TableRow(mContext);
        row.setLayoutParams(lp);
        for (int nColIndex = 0; nColIndex < dataList.size(); nColIndex++) {
            Object currentObject = dataList.get(nColIndex);
            TextView cell = new TextView(mContext);
            cell.setLayoutParams(prm);
            int padding = ChatMessageAdapterUtil.dpToPx(8);
            cell.setPadding(padding, padding, padding, padding);
            int bgColor;
            if (isHeader) {
                bgColor = mContext.getResources().getColor(R.color.zia_sdk_item_card_msg_tables_header_bg);
            } else {
                bgColor = mContext.getResources().getColor(R.color.zia_sdk_item_card_msg_tables_text_bg);
            }
            // Column count of this row; only the first and last column indices receive rounded
            // corners.
            int totalCols = dataList.size();
            if (!isHeader) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(bgColor);
                // Rounds the top outer corners when a data row is given index 0. onBindViewHolder
                // passes data rows indices from 1, so for its calls only the isLastRow branch
                // below applies.
                if (nRowIndex == 0) {
                    float radius = ChatMessageAdapterUtil.dpToPx(4);
                    if (nColIndex == 0) {
                        // GradientDrawable radii come as x/y pairs in the order top-left,
                        // top-right, bottom-right, bottom-left, so this array rounds only the
                        // top-left corner.
                        float[] radii = new float[]{radius, radius, 0, 0, 0, 0, 0, 0};
                        gradientDrawable.setCornerRadii(radii);
                    } else if (nColIndex == totalCols - 1) {
                        float[] radii = new float[]{0, 0, radius, radius, 0, 0, 0, 0};
                        gradientDrawable.setCornerRadii(radii);
                    }
                } else if (isLastRow) {
                    float radius = ChatMessageAdapterUtil.dpToPx(4);
                    if (nColIndex == 0) {
                        float[] radii = new float[]{0, 0, 0, 0, 0, 0, radius, radius};
                        gradientDrawable.setCornerRadii(radii);
                    } else if (nColIndex == totalCols - 1) {
                        float[] radii = new float[]{0, 0, 0, 0, radius, radius, 0, 0};
                        gradientDrawable.setCornerRadii(radii);
                    }
                }
                // The rounded GradientDrawable is the ripple's content, so the cell keeps its
                // shape and color while the grey ripple plays over it on touch.
                RippleDrawable ripple = new RippleDrawable(ColorStateList.valueOf(Color.parseColor("#cccccc")), gradientDrawable, null);
                gradientDrawable.setColor(bgColor);
                cell.setBackground(ripple);
            } else {
                cell.setBackgroundColor(bgColor);
            }
            // Each cell value goes through getString and parseText, so cell text is rendered with
            // whatever spans parseText produces, and the link movement method makes those links
            // respond to touch.
            final String msg = ChatMessageAdapterUtil.getString(currentObject);
            cell.setText(ChatMessageAdapterUtil.parseText(msg));
            cell.setMovementMethod(CustomLinkMovementMethod.getInstance());
            // TextView.setMovementMethod turns focusable and clickable on, so they are switched
            // back off to keep the cell from taking focus or clicks by itself.
            cell.setFocusable(false);
            cell.setClickable(false);
            cell.setLongClickable(false);
            cell.setTextColor(mContext.getResources().getColor(R.color.zia_sdk_item_card_msg_tables_text));
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // Cell width is clamped between 100dp and 250dp, and longer text wraps inside the
            // cell.
            cell.setMinimumWidth(ChatMessageAdapterUtil.dpToPx(100));
            cell.setMaxWidth(ChatMessageAdapterUtil.dpToPx(250));
            final int position = nColIndex;
            // The header row (index 0) gets no click listener; every data row cell does.
            if (nRowIndex != 0) {
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InternalAccess.getOnItemClickListener();
                    }
                });
            }
            row.addView(cell);
        }
        return row;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Hashtable<String, Object> currentCard = messageCardList.get(position);

        // Every card but the last gets a 10dp gap below it. The else branch resets the margin to
        // 0, because a recycled holder may still carry 10dp from an earlier position.
        if (position != (messageCardList.size() - 1)) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            lp.bottomMargin = ChatMessageAdapterUtil.dpToPx(10);
            holder.itemView.setLayoutParams(lp);
        } else {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            lp.bottomMargin = ChatMessageAdapterUtil.dpToPx(0);
            holder.itemView.setLayoutParams(lp);
        }

        if (holder instanceof NoteViewHolder) {
            NoteViewHolder note = (NoteViewHolder) holder;
            String currentNote = ChatMessageAdapterUtil.getString(currentCard.get("content"));
            // Note cards copy the "data" and "function" entries of the message's "DATA" map onto
            // the FontTextView's data and action fields, but only when that map exists.
            Hashtable data = (Hashtable) messageMap.get("DATA");
            if (data != null) {
                note.message_card_note.data = (Hashtable) data.get("data");
                note.message_card_note.action = (String) data.get("function");
            }
            // Links use the SDK's primary color, and the same focus and click reset as the table
            // cells follows setMovementMethod.
            note.message_card_note.setLinkTextColor(ChatMessageAdapterUtil.getPrimaryColor());
            note.message_card_note.setText(ChatMessageAdapterUtil.parseText(currentNote));
            note.message_card_note.setMovementMethod(CustomLinkMovementMethod.getInstance());
            note.message_card_note.setFocusable(false);
            note.message_card_note.setClickable(false);
            note.message_card_note.setLongClickable(false);
        } else if (holder instanceof TitleViewHolder) {
            TitleViewHolder title = (TitleViewHolder) holder;
            String currentTitle = ChatMessageAdapterUtil.getString(currentCard.get("content"));
            title.message_card_title.setText(ChatMessageAdapterUtil.parseText(currentTitle));
        } else if (holder instanceof ImageViewHolder) {
            // An image card is filled either from a "content" URL, which is downloaded, or from
            // "base64_content", which is decoded into a PNG file. "content" wins when both keys
            // are present.
            final ImageViewHolder image = (ImageViewHolder) holder;
            File downloadedImage = null;

            if (currentCard.containsKey("content")) { //URI
                String imageURL = ChatMessageAdapterUtil.getString(currentCard.get("content"));
                image.image_view.setVisibility(View.VISIBLE);

                // Local name is MSGID, "_" and the card position, followed directly by whatever
                // extension getFileExtensionFromURL returns. For example, MSGID "m7", position 2
                // and extension ".jpg" give "m7_2.jpg". No extension is added when it returns
                // null.
                String fileName = messageMap.get("MSGID") + "_" + position;
                String extension = ChatMessageAdapterUtil.getFileExtensionFromURL(imageURL);
                if (extension != null) {
                    fileName = fileName + extension;
                }
                FileDownloadTask fileDownloader = new FileDownloadTask(imageURL, fileName);

                // When download hands back a file, it is shown below straight away; when it
                // returns null, the view is filled later by completed.
                downloadedImage = fileDownloader.download(new ZiaTask.Listener() {
                    @Override
                    public void initiated() {

                    }

                    @Override
                    public void failed(ZiaResponse response) {
                        // On failure the image stays unclickable, so a recycled holder cannot open
                        // a preview of an earlier card's image.
                        image.image_view.setOnClickListener(null);
                    }

                    @Override
                    public void completed(final ZiaResponse response) {
                        // Drops the result when the holder has since been rebound to another
                        // position, so a late download never paints over a different card.
                        if (holder.getAdapterPosition() != position) {
                            return;
                        }
                        // View and Glide work is posted to the main looper, since the callback may
                        // arrive on another thread and views must be touched on the UI thread.
                        Handler handler = new Handler(image.image_view.getContext().getMainLooper());
                        handler.post(new Runnable() {
                            public void run() {
                                // The view's context must be an Activity (the cast throws
                                // otherwise). Once that activity is destroyed, the image load and
                                // listener setup are skipped.
                                if (!((Activity) image.image_view.getContext()).isDestroyed()) {
                                    final File data = (File) response.data;

                                    Glide.with(image.image_view.getContext())
                                            .load(data)
                                            .into(image.image_view);
                                    image.image_view.setPadding(0, 0, 0, 0);

                                    Rect initialBounds = new Rect();
                                    image.image_view.getGlobalVisibleRect(initialBounds);

                                    image.image_view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (callBack != null) {
                                                // Bounds are measured when the user taps rather than
                                                // at bind time, so the preview starts from the
                                                // view's current on-screen rectangle after any
                                                // scrolling.
                                                Rect initialBounds = new Rect();
                                                v.getGlobalVisibleRect(initialBounds);
                                                ((ChatAdapterMessagesHandler$1) callBack).onImagePreview(data, initialBounds);
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    }
                });
                if (downloadedImage != null) {
                    Glide.with(image.image_view.getContext())
                            .load(downloadedImage)
                            .into(image.image_view);
                    image.image_view.setPadding(0, 0, 0, 0);

                    final File finalDownloadedImage1 = downloadedImage;
                    image.image_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (callBack != null) {
                                Rect initialBounds = new Rect();
                                v.getGlobalVisibleRect(initialBounds);
                                ((ChatAdapterMessagesHandler$1) callBack).onImagePreview(finalDownloadedImage1, initialBounds);
                            }
                        }
                    });
                } else {
                    // With no file yet, the old click listener from a recycled holder is cleared,
                    // so tapping the pending image does nothing.
                    image.image_view.setOnClickListener(null);
                }
            } else if (currentCard.containsKey("base64_content")) {
                // Decoded images are always stored as "<MSGID>_<position>.png" in the files
                // directory, and an existing file is reused, so each card is decoded once.
                String fileName = messageMap.get("MSGID") + "_" + position;
                String imageData = ChatMessageAdapterUtil.getString(currentCard.get("base64_content"));
                // An empty base64 value skips both decoding and the visibility changes below.
                if (!imageData.isEmpty()) {
                    try {
                        File imageFile = new File(FileUtil.getInstance().getFilesDirectory() + "/" + fileName + ".png");
                        if (imageFile.exists()) {
                            downloadedImage = imageFile;
                        } else {
                            // strip a data URI prefix before decoding
                            if (imageData.contains("data:")) {
                                // Text of the form "data:<mime>;base64,<payload>" is split at
                                // commas and element 1 is kept as the payload. A value containing
                                // "data:" but no comma throws here, is caught below, and hides the
                                // image view.
                                String[] imageDataParts = imageData.split(",");
                                imageData = imageDataParts[1];
                            }
                            if (imageData != null) {
                                // The file is opened in append mode, but the exists check above
                                // means it is new at this point. If decoding or writing throws,
                                // finally still closes the stream and deletes the partial file
                                // before the exception reaches the catch.
                                FileOutputStream fos = new FileOutputStream(new File(FileUtil.getInstance().getFilesDirectory() + "/" + fileName + ".png"), true);
                                boolean written = false;
                                try {
                                    fos.write(Base64.decode(imageData, Base64.DEFAULT));
                                    fos.flush();
                                    written = true;
                                } finally {
                                    fos.close();
                                    if (!written) {
                                        imageFile.delete();
                                    }
                                }
                            }
                            downloadedImage = new File(FileUtil.getInstance().getFilesDirectory() + "/" + fileName + ".png");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (downloadedImage != null) {
                        setImage(image, downloadedImage);
                    } else {
                        image.image_view.setVisibility(View.GONE);
                    }
                }
            }
        } else if (holder instanceof FileViewHolder) {
            // File cards show a progress pane until the file is local, then a row with the display
            // name that opens the file when tapped.
            final FileViewHolder file = (FileViewHolder) holder;
            String fileLink = ChatMessageAdapterUtil.getString(currentCard.get("content"));
            // The default display name is the link's last path segment; for example,
            // ".../docs/report.pdf" gives "report.pdf".
            String fileName = fileLink.substring(fileLink.lastIndexOf('/') + 1);
            String fileExtension = ChatMessageAdapterUtil.getString(currentCard.get("format"));
            // A "name" entry replaces that default, with "." and a non-empty "format" appended, so
            // name "invoice" and format "pdf" show "invoice.pdf".
            if (currentCard.containsKey("name")) {
                fileName = ChatMessageAdapterUtil.getString(currentCard.get("name"));
                if (!fileExtension.isEmpty()) {
                    fileName += "." + fileExtension;
                }
            }

            // Stored as MSGID_position plus "." and format. Without a format, the URL-derived
            // extension is appended as returned, so MSGID "m7", position 4 and format "pdf" give
            // "m7_4.pdf".
            String message = messageMap.get("MSGID") + "_" + position;
            if (!fileExtension.isEmpty()) {
                message += "." + fileExtension;
            } else {
                String extension = ChatMessageAdapterUtil.getFileExtensionFromURL(fileLink);
                if (extension != null) {
                    message = message + extension;
                }
            }

            final String finalFileName = fileName;
            FileDownloadTask fileDownloadTask = new FileDownloadTask(fileLink, message);
            // Only completed is overridden here; it repeats the stale-position check and
            // main-thread posting used by the image card.
            File downloadedFile = fileDownloadTask.download(new ZiaTask.Listener() {
                @Override
                public void completed(final ZiaResponse response) {
                    // Results for a holder that is no longer bound to this card are dropped.
                    if (holder.getAdapterPosition() != position) {
                        return;
                    }
                    Handler handler = new Handler(file.file_progress_parent.getContext().getMainLooper());
                    handler.post(new Runnable() {
                        public void run() {
                            if (!((Activity) file.file_progress_parent.getContext()).isDestroyed()) {
                                final File data = (File) response.data;
                                file.file_progress_parent.setVisibility(View.GONE);
                                file.file_parent.setVisibility(View.VISIBLE);
                                file.file_name.setText(finalFileName);
                                file.file_parent.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // openFileIntent receives the downloaded File from the
                                        // response, not the display name, so the name shown and
                                        // the stored name can differ.
                                        ChatMessageAdapterUtil.openFileIntent((Activity) file.file_progress_parent.getContext(), data);
                                    }
                                });
                            }
                        }
                    });
                }
            });
            // The file is already available, so the progress pane is skipped and the file row is
            // filled at once.
            if (downloadedFile != null) {
                file.file_progress_parent.setVisibility(View.GONE);
                file.file_parent.setVisibility(View.VISIBLE);
                file.file_name.setText(fileName);
                file.file_parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ChatMessageAdapterUtil.openFileIntent((Activity) file.file_progress_parent.getContext(), downloadedFile);
                    }
                });
            } else {
                // While the download is pending, the progress pane shows and any click listener
                // left from a recycled holder is removed.
                file.file_progress_parent.setVisibility(View.VISIBLE);
                file.file_parent.setVisibility(View.GONE);
                file.file_parent.setOnClickListener(null);
            }
        } else if (holder instanceof LinkViewHolder) {
            LinkViewHolder link = (LinkViewHolder) holder;
            String currentLink = ChatMessageAdapterUtil.getString(currentCard.get("content"));
            // Link text is set as is, without the parseText pass that notes and titles get.
            link.message_card_link.setText(currentLink);
        } else if (holder instanceof ListViewHolder) {
            final ListViewHolder list = (ListViewHolder) holder;
            ArrayList<Hashtable> listDataList = (ArrayList<Hashtable>) currentCard.get("elements");
            // A fresh ListAdapter is built on every bind. It receives the holder's list type and
            // this card's position, which becomes part of each list image's file name.
            ListAdapter listAdapter = new ListAdapter(listDataList, list.listType, position);
            list.list_recyclerview.setAdapter(listAdapter);
        } else if (holder instanceof TableViewHolder) {
            TableViewHolder table = (TableViewHolder) holder;
            // The heading is optional: an empty or missing "heading" hides the title view, and a
            // non-empty one is parsed, set in medium weight and given the same link handling as
            // cells.
            String title = ChatMessageAdapterUtil.getString(currentCard.get("heading"));
            if (!title.isEmpty()) {
                table.titleTextView.setVisibility(View.VISIBLE);
                table.titleTextView.setText(ChatMessageAdapterUtil.parseText(title));
                table.titleTextView.setTypeface(FontUtil.getTypeface("Roboto-Medium"));
                table.titleTextView.setMovementMethod(CustomLinkMovementMethod.getInstance());
                table.titleTextView.setFocusable(false);
                table.titleTextView.setClickable(false);
                table.titleTextView.setLongClickable(false);
            } else {
                table.titleTextView.setVisibility(View.GONE);
            }
            // The table is cleared before rebuilding because a recycled holder still holds the
            // rows of the card it last showed.
            table.tableLayout.removeAllViews();

            // The header comes from "columns" at row index 0. Data rows from "rows" follow with
            // indices 1 to size, and isLastRow is true only for the final one, so 2 rows are added
            // with indices 1 and 2, and row 2 is flagged last.
            table.tableLayout.addView(getRow((ArrayList) currentCard.get("columns"), true, table.tableLayout.getContext(), 0, false));
            ArrayList<ArrayList> rows = (ArrayList<ArrayList>) currentCard.get("rows");
            int size = rows.size();
            for (int row = 0; row < size; row++) {
                table.tableLayout.addView(getRow(rows.get(row), false, table.tableLayout.getContext(), row + 1, row + 1 == size));
            }
        } else if (holder instanceof VcardViewHolder) {
            VcardViewHolder vcardViewHolder = (VcardViewHolder) holder;
            // The "info" map is required for vcard cards; it supplies an optional "image" URL and
            // an optional "fields" list.
            Hashtable info = (Hashtable) currentCard.get("info");
            if (info.containsKey("image")) {
                vcardViewHolder.mImageViewParent.setVisibility(View.VISIBLE);
                // With an image, the image container is shown with a 16dp start margin. Without
                // one, the margin is set back to 0 and the container hidden, undoing what a
                // recycled holder may carry.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vcardViewHolder.mImageViewParent.getLayoutParams();
                layoutParams.setMarginStart(ChatMessageAdapterUtil.dpToPx(16));
                vcardViewHolder.mImageViewParent.setLayoutParams(layoutParams);
                String imageURL = ChatMessageAdapterUtil.getString(info.get("image"));

                String fileName = messageMap.get("MSGID") + "_" + position;
                String extension = ChatMessageAdapterUtil.getFileExtensionFromURL(imageURL);
                if (extension != null) {
                    fileName = fileName + extension;
                }
                // Bundles the holder, the vcard holder, the URL and the file name into final
                // fields so the download listener below can reach them.
                VCardImageLoader loader = new VCardImageLoader(holder, vcardViewHolder, imageURL, fileName);
                File downloadedImage = null;
                HashMap<String, String> headerMap = new HashMap<>();
                InternalAccess.getImageLoadingHandler();
                FileDownloadTask fileDownloadTask = new FileDownloadTask(loader.url, loader.fileName, headerMap);
                downloadedImage = fileDownloadTask.download(new ZiaTask.Listener() {
                    @Override
                    public void failed(ZiaResponse response) {
                        loader.vcardViewHolder.mImageView.setOnClickListener(null);
                    }

                    @Override
                    public void completed(final ZiaResponse response) {
                        // Vcard results are dropped only when the holder is no longer attached
                        // (NO_POSITION), not when it has moved to another position, unlike the
                        // image card's check.
                        if (loader.holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        Handler handler = new Handler(loader.vcardViewHolder.mImageView.getContext().getMainLooper());

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The same Activity cast and destroyed check guard the circular
                                // image load on the main thread.
                                if (!((Activity) loader.vcardViewHolder.mImageView.getContext()).isDestroyed()) {
                                    File data = (File) response.data;
                                    loader.vcardViewHolder.mImageView.setPadding(0, 0, 0, 0);
                                    setVCardImage(loader.vcardViewHolder, data);
                                }
                            }
                        });
                    }
                });
                if (downloadedImage != null) {
                    vcardViewHolder.mImageView.setPadding(0, 0, 0, 0);
                    setVCardImage(vcardViewHolder, downloadedImage);

                } else {
                    // No file yet: the image keeps no click handler until completed calls
                    // setVCardImage.
                    vcardViewHolder.mImageView.setOnClickListener(null);
                }
            } else {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vcardViewHolder.mImageViewParent.getLayoutParams();
                layoutParams.setMarginStart(0);
                vcardViewHolder.mImageViewParent.setLayoutParams(layoutParams);
                vcardViewHolder.mImageViewParent.setVisibility(View.GONE);
            }
            // When "fields" is missing, the recycler view is hidden and its adapter cleared.
            if (info.containsKey("fields")) {
                vcardViewHolder.mRecyclerView.setVisibility(View.VISIBLE);
                ArrayList<Hashtable> fields = (ArrayList<Hashtable>) info.get("fields");

                // Only fields whose first key is a non-empty string survive the VcardAdapter
                // constructor, and each one becomes one key/value row.
                VcardAdapter vcardAdapter = new VcardAdapter(fields);
                vcardViewHolder.mRecyclerView.setAdapter(vcardAdapter);
            } else {
                vcardViewHolder.mRecyclerView.setVisibility(View.GONE);
                vcardViewHolder.mRecyclerView.setAdapter(null);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder myViewHolder;

        if (viewType == MESSAGE_TYPE_TITLE) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_session_message_card_title, parent, false);
            myViewHolder = new TitleViewHolder(itemView);
        } else if (viewType == MESSAGE_TYPE_IMAGE) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_session_global_cardview, parent, false);
            LinearLayout cardContainer = itemView.findViewById(R.id.card_container);
            cardContainer.addView(LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_session_message_card_image, parent, false));
            myViewHolder = new ImageViewHolder(itemView);
        } else if (viewType == MESSAGE_TYPE_FILE) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_session_global_cardview, parent, false);
            LinearLayout cardContainer = itemView.findViewById(R.id.card_container);
            cardContainer.addView(LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_session_message_card_file, parent, false));
            myViewHolder = new FileViewHolder(itemView);
        } else if (viewType == MESSAGE_TYPE_LINK) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_session_message_card_link, parent, false);
            myViewHolder = new LinkViewHolder(itemView);
        } else if (viewType == MESSAGE_TYPE_LIST_IMAGES) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_session_message_card_list, parent, false);
            myViewHolder = new ListViewHolder(itemView, viewType);
        } else if (viewType == MESSAGE_TYPE_LIST_BULLET) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_session_message_card_list, parent, false);
            myViewHolder = new ListViewHolder(itemView, viewType);
        } else if (viewType == MESSAGE_TYPE_LIST_NUMBER) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_session_message_card_list, parent, false);
            myViewHolder = new ListViewHolder(itemView, viewType);
        } else if (viewType == MESSAGE_TYPE_TABLE) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_session_message_card_table, parent, false);
            myViewHolder = new TableViewHolder(itemView);
        } else if (viewType == MESSAGE_TYPE_VCARD) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_session_message_card_vcard, parent, false);
            myViewHolder = new VcardViewHolder(itemView);
        } else {
            // Every unmatched code, including MESSAGE_TYPE_UNKNOWN, gets the note layout, whose
            // holder onBindViewHolder fills from "content".
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_session_message_card_note, parent, false);
            myViewHolder = new NoteViewHolder(itemView);
        }
        return myViewHolder;
    }

    /**
     * Makes the view visible again, because a previous bind may have set it to GONE. It then loads
     * the file with Glide, removes padding and routes taps on the image to callBack's preview with
     * the view's on-screen bounds.
     */
    public final void setImage(ImageViewHolder image, final File file) {
        image.image_view.setVisibility(View.VISIBLE);
        Glide.with(image.image_view.getContext())
                .load(file)
                .into(image.image_view);
        image.image_view.setPadding(0, 0, 0, 0);


        image.image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    Rect initialBounds = new Rect();
                    v.getGlobalVisibleRect(initialBounds);
                    ((ChatAdapterMessagesHandler$1) callBack).onImagePreview(file, initialBounds);
                }
            }
        });
    }

    /**
     * The typeface is set once when the holder is created, so it persists across rebinds.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {
        public FontTextView message_card_title;

        public TitleViewHolder(View itemview) {
            super(itemview);
            message_card_title = (FontTextView) itemview.findViewById(R.id.message_card_title);
            message_card_title.setTypeface(FontUtil.getTypeface("Roboto-Medium"));
        }
    }

    public class NoteViewHolder extends RecyclerView.ViewHolder {
        public FontTextView message_card_note;

        public NoteViewHolder(View itemview) {
            super(itemview);
            message_card_note = (FontTextView) itemview.findViewById(R.id.message_card_note);
        }
    }

    /**
     * Holds the single image view used by both the URL and base64 paths.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView image_view;

        public ImageViewHolder(View itemview) {
            super(itemview);
            image_view = (ImageView) itemview.findViewById(R.id.image_view);
        }
    }

    /**
     * Holds two panes toggled during binding: file_progress_parent while the file is pending, and
     * file_parent with file_name once it is local.
     */
    public class FileViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout file_progress_parent, file_parent;
        public FontTextView file_name;

        public FileViewHolder(View itemview) {
            super(itemview);
            file_progress_parent = (LinearLayout) itemview.findViewById(R.id.file_progress_parent);
            file_parent = (LinearLayout) itemview.findViewById(R.id.file_parent);
            file_name = (FontTextView) itemview.findViewById(R.id.file_name);
        }
    }

    public class LinkViewHolder extends RecyclerView.ViewHolder {
        public FontTextView message_card_link;

        public LinkViewHolder(View itemview) {
            super(itemview);
            message_card_link = (FontTextView) itemview.findViewById(R.id.message_card_link);
        }
    }

    /**
     * Image lists scroll horizontally; bullet and numbered lists use a vertical
     * LinearLayoutManager.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView list_recyclerview;
        public RecyclerView.LayoutManager layoutManager;
        public int listType;

        public ListViewHolder(View itemview, int type) {
            super(itemview);
            listType = type;
            list_recyclerview = itemview.findViewById(R.id.list_recyclerview);
            if (listType == MESSAGE_TYPE_LIST_IMAGES) {
                layoutManager = new LinearLayoutManager(itemview.getContext(), LinearLayoutManager.HORIZONTAL, false);
                list_recyclerview.setLayoutManager(layoutManager);
            } else if (listType == MESSAGE_TYPE_LIST_BULLET) {
                layoutManager = new LinearLayoutManager(itemview.getContext());
                list_recyclerview.setLayoutManager(layoutManager);
            } else {
                layoutManager = new LinearLayoutManager(itemview.getContext());
                list_recyclerview.setLayoutManager(layoutManager);
            }
        }
    }

    /**
     * Nested list adapter for one list card. listType decides both the item layout and how items
     * are bound, and parentPosition keeps image file names distinct between list cards of the same
     * message.
     */
    public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<Hashtable> dataList;
        public int listType;
        public int parentPosition;

        public ListAdapter(ArrayList<Hashtable> dataList, int listType, int parentPosition) {
            this.dataList = dataList;
            this.listType = listType;
            this.parentPosition = parentPosition;
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // Branches on listType rather than on holder class; this relies on onCreateViewHolder
            // having created holders from the same listType.
            final Hashtable listItem = dataList.get(position);
            if (listType == MESSAGE_TYPE_LIST_IMAGES) {
                final ListImageViewHolder list = (ListImageViewHolder) holder;
                String imageURL = ChatMessageAdapterUtil.getString(listItem.get("image"));

                // Names include the card and item positions, so MSGID "m7", card 3, item 0 and
                // extension ".png" give "m7_3_0.png" and items never overwrite one another.
                String fileName = messageMap.get("MSGID") + "_" + parentPosition + "_" + position;
                String extension = ChatMessageAdapterUtil.getFileExtensionFromURL(imageURL);
                if (extension != null) {
                    fileName = fileName + extension;
                }

                FileDownloadTask fileDownloader = new FileDownloadTask(imageURL, fileName);
                File downloadedImage = fileDownloader.download(new ZiaTask.Listener() {
                    @Override
                    public void failed(ZiaResponse response) {
                        // On failure the placeholder is shown again and the content image hidden,
                        // provided the holder is still attached.
                        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }

                        list.placeholder_image_view.setVisibility(View.VISIBLE);
                        list.content_image_view.setVisibility(View.GONE);
                        list.content_image_view.setOnClickListener(null);
                    }

                    @Override
                    public void completed(final ZiaResponse response) {
                        // Results for a detached holder are ignored. Otherwise the placeholder is
                        // swapped for the loaded image on the main thread.
                        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        Handler handler = new Handler(list.content_image_view.getContext().getMainLooper());
                        handler.post(new Runnable() {
                            public void run() {
                                if (!((Activity) list.content_image_view.getContext()).isDestroyed()) {
                                    list.placeholder_image_view.setVisibility(View.GONE);
                                    list.content_image_view.setVisibility(View.VISIBLE);

                                    final File data = (File) response.data;

                                    Glide.with(list.content_image_view.getContext())
                                            .load(data)
                                            .into(list.content_image_view);

                                    list.content_image_view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (callBack != null) {
                                                Rect initialBounds = new Rect();
                                                v.getGlobalVisibleRect(initialBounds);
                                                ((ChatAdapterMessagesHandler$1) callBack).onImagePreview(data, initialBounds);
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    }
                });
                // A file returned directly is shown without waiting, and taps open the preview.
                if (downloadedImage != null) {
                    list.placeholder_image_view.setVisibility(View.GONE);
                    list.content_image_view.setVisibility(View.VISIBLE);

                    Glide.with(list.content_image_view.getContext())
                            .load(downloadedImage)
                            .into(list.content_image_view);

                    final File finalDownloadedImage = downloadedImage;
                    list.content_image_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (callBack != null) {
                                Rect initialBounds = new Rect();
                                v.getGlobalVisibleRect(initialBounds);
                                ((ChatAdapterMessagesHandler$1) callBack).onImagePreview(finalDownloadedImage, initialBounds);
                            }
                        }
                    });
                } else {
                    // While pending, the placeholder shows and the content view is hidden with no
                    // click handler.
                    list.placeholder_image_view.setVisibility(View.VISIBLE);
                    list.content_image_view.setVisibility(View.GONE);
                    list.content_image_view.setOnClickListener(null);
                }
            } else if (listType == MESSAGE_TYPE_LIST_BULLET) {
                ListTextViewHolder list = (ListTextViewHolder) holder;
                String content = ChatMessageAdapterUtil.getString(listItem.get("label"));
                // Bullet items show a "•" marker next to their "label" text.
                list.bulletornumber_textview.setText("\u2022");
                list.content_textview.setText(content);
            } else {
                ListTextViewHolder list = (ListTextViewHolder) holder;
                String content = ChatMessageAdapterUtil.getString(listItem.get("label"));
                // Numbers start at 1, so the third item shows "3.".
                list.bulletornumber_textview.setText((position + 1) + ".");
                list.content_textview.setText(content);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder myViewHolder;
            // Only listType matters; viewType is always the default, so every item in one list
            // shares one layout.
            if (listType == MESSAGE_TYPE_LIST_IMAGES) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_session_message_card_list_image, parent, false);
                myViewHolder = new ListImageViewHolder(itemView);
            } else {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_session_message_card_list_text, parent, false);
                myViewHolder = new ListTextViewHolder(itemView);
            }
            return myViewHolder;
        }

        public class ListImageViewHolder extends RecyclerView.ViewHolder {
            public ImageView content_image_view;
            public ImageView placeholder_image_view;

            public ListImageViewHolder(View itemview) {
                super(itemview);
                content_image_view = (ImageView) itemview.findViewById(R.id.content_image_view);
                placeholder_image_view = (ImageView) itemview.findViewById(R.id.placeholder_image_view);
            }
        }

        public class ListTextViewHolder extends RecyclerView.ViewHolder {
            public FontTextView bulletornumber_textview;
            public FontTextView content_textview;

            public ListTextViewHolder(View itemview) {
                super(itemview);
                bulletornumber_textview = (FontTextView) itemview.findViewById(R.id.bulletornumber_textview);
                content_textview = (FontTextView) itemview.findViewById(R.id.content_textview);
                bulletornumber_textview.setTypeface(FontUtil.getTypeface("Roboto-Medium"));

            }
        }
    }

    /**
     * The HorizontalScrollView is looked up here but not kept, and tableLayout is cleared and
     * refilled on each bind.
     */
    public final class TableViewHolder extends RecyclerView.ViewHolder {
        public FontTextView titleTextView;
        public TableLayout tableLayout;

        public TableViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.formatted_table_title);
            tableLayout = itemView.findViewById(R.id.formattedmsg_tablelayout);
            HorizontalScrollView tableLayoutParent = (HorizontalScrollView) itemView.findViewById(R.id.formattedmsg_tablelayout_parent);
        }
    }

    /**
     * Loads the file cropped to a circle and sends taps to callBack's preview with the view's
     * current bounds.
     */
    public final void setVCardImage(VcardViewHolder vcardViewHolder, final File file) {
        Glide.with(vcardViewHolder.mImageView.getContext())
                .load(file).bitmapTransform(new CropCircleTransformation(vcardViewHolder.mImageView.getContext()))
                .into(vcardViewHolder.mImageView);
        vcardViewHolder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    Rect initialBounds = new Rect();
                    v.getGlobalVisibleRect(initialBounds);
                    ((ChatAdapterMessagesHandler$1) callBack).onImagePreview(file, initialBounds);
                }
            }
        });
    }

    /**
     * Carries per-bind values for the vcard download listener, which reads them through final
     * references.
     */
    public final class VCardImageLoader {
        public final RecyclerView.ViewHolder holder;
        public final VcardViewHolder vcardViewHolder;
        public String url;
        public String fileName;

        public VCardImageLoader(RecyclerView.ViewHolder holder, VcardViewHolder vcardViewHolder, String url, String fileName) {
            this.holder = holder;
            this.vcardViewHolder = vcardViewHolder;
            this.url = url;
            this.fileName = fileName;
        }
    }

    /**
     * The layout manager is attached once at creation, so binding only swaps the adapter.
     */
    public class VcardViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView mRecyclerView;
        public RelativeLayout mImageViewParent;
        public ImageView mImageView;
        public RecyclerView.LayoutManager layoutManager;

        public VcardViewHolder(View itemview) {
            super(itemview);
            mImageView = itemview.findViewById(R.id.vcard_imageview);
            mImageViewParent = itemview.findViewById(R.id.vcard_imageview_parent);
            mRecyclerView = itemview.findViewById(R.id.vcard_recyclerview);
            layoutManager = new LinearLayoutManager(itemview.getContext());
            mRecyclerView.setLayoutManager(layoutManager);
        }
    }

    /**
     * Nested adapter listing a vcard's fields, one row per kept Hashtable.
     */
    public final class VcardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<Hashtable> dataList = new ArrayList<>();

        public VcardAdapter(ArrayList<Hashtable> dataList) {
            // keep only entries whose first key is non-empty
            for (Hashtable table : dataList) {
                // The first key is whichever key keys() yields first; Hashtable defines no order,
                // so with several keys any one of them may be checked.
                if (!table.isEmpty() && !table.keySet().isEmpty()) {
                    // Keys must be Strings, since a key of another type throws ClassCastException
                    // here.
                    String key = (String) table.keys().nextElement();
                    if (key != null && !key.isEmpty()) {
                        this.dataList.add(table);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final Hashtable table = dataList.get(position);
            final TextViewHolder viewCard = (TextViewHolder) holder;
            // Only one entry per field is shown, because the loop breaks after its first pass.
            // Values must be Strings for the cast to succeed.
            for (Enumeration keys = table.keys(); keys.hasMoreElements(); ) {
                String key = (String) keys.nextElement();
                String value = (String) table.get(key);

                viewCard.keyview.setText(key);

                SpannableStringBuilder spannableText = ChatMessageAdapterUtil.parseText(value);
                viewCard.valueview.setText(spannableText);
                // Value text goes through parseText and gets link handling, like table cells and
                // notes.
                viewCard.valueview.setMovementMethod(new CustomLinkMovementMethod());
                viewCard.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InternalAccess.getOnItemClickListener();
                    }
                });
                break;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_session_message_card_vcard_item, parent, false);
            return new TextViewHolder(itemView);
        }

        public final class TextViewHolder extends RecyclerView.ViewHolder {
            public FontTextView keyview;
            public FontTextView valueview;

            /**
             * Values use the medium typeface, while keys keep the layout's default.
             */
            public TextViewHolder(View itemView) {
                super(itemView);
                keyview = itemView.findViewById(R.id.keyview);
                valueview = itemView.findViewById(R.id.valueview);
                valueview.setTypeface(FontUtil.getTypeface("Roboto-Medium"));
            }
        }
    }
}
