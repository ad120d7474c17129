/*
 * Renders one message's card elements as rows of a RecyclerView. The constructor takes the "CARD"
 * list from the message map. getItemViewType turns each element's "type" string (and "format", for
 * lists) into a MessageCardItemTypes code, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills that holder from the element's hashtable. Images, files and vCard photos
 * go through FileDownloadTask under local names built from "MSGID" and positions: a file returned
 * at once is shown straight away, and otherwise the listener posts the result to the main thread
 * after checking the holder. Lists and vCard fields get nested adapters, and tables are rebuilt
 * row by row through getRow. Image taps go to the CallBacks set by setAdapterCallBacks, and
 * enabled table-cell or vCard-field taps go to the item click listener.
 */
package com.zoho.zia.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Handler;
import android.text.SpannableStringBuilder;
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

import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zoho.zia.InternalAccess;
import com.zoho.zia.R;
import com.zoho.zia.Zia;
import com.zoho.zia.networking.ZiaResponse;
import com.zoho.zia.networking.ZiaTask;
import com.zoho.zia_sdk.ui.views.FontTextView;
import com.zoho.zia.utils.CommonUtil;
import com.zoho.zia.utils.CustomLinkMovementMethod;
import com.zoho.zia.utils.FileDownloadTask;
import com.zoho.zia.utils.FileUtil;
import com.zoho.zia.utils.FontUtil;
import com.zoho.zia.utils.MarkDownUtil;
import com.zoho.zia.utils.MediaUtils;
import com.zoho.zia.utils.ZiaTheme;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

public final class MessageCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Card elements, one per outer row, read from the message map's "CARD" entry. It can be null,
     * and getItemCount then reports zero rows.
     */
    private ArrayList<Hashtable<String, Object>> messageCardList;
    /**
     * The whole message map. "MSGID" is the prefix of every local download name, and "DATA"
     * supplies the function name and data map handed to note views and to item click listeners.
     */
    private HashMap messageMap;
    /**
     * Receiver of image-preview taps. It stays null until setAdapterCallBacks is called, and every
     * tap handler checks for null, so taps made before then do nothing.
     */
    private MessageCardAdapter.CallBacks callBack;

    /**
     * View type codes, produced by getItemViewType and matched by onCreateViewHolder. The three
     * list codes let ListViewHolder and ListAdapter tell image, bullet and numbered lists apart.
     * TYPE_NOTE is the fallback for any type string that is not recognised.
     */
    public class MessageCardItemTypes {
        final static int TYPE_NOTE = 0;
        final static int TYPE_TITLE = 100;
        final static int TYPE_IMAGE = 200;
        final static int TYPE_FILE = 300;
        final static int TYPE_LINK = 400;
        final static int TYPE_LIST_BULLET = 500;
        final static int TYPE_LIST_NUMBERED = 501;
        final static int TYPE_LIST_IMAGE = 502;
        final static int TYPE_TABLE = 600;
        final static int TYPE_VCARD = 700;
    }


    /**
     * Host hook for previewing an image. It receives the local file and the tapped view's
     * on-screen bounds, which are measured with getGlobalVisibleRect at the moment of the tap.
     */
    public interface CallBacks {
        void onImagePreview (File file, Rect imageBounds);
    }

    /**
     * The map is held by reference, so later reads of "MSGID" and "DATA" see its current contents.
     * The "CARD" value is cast without checking its element types.
     */
    public MessageCardAdapter(HashMap messageMap) {
        this.messageMap = messageMap;
        this.messageCardList = (ArrayList<Hashtable<String, Object>>) messageMap.get("CARD");
    }


    /**
     * Holder for title elements. The medium typeface is applied once at creation because it does
     * not depend on the bound element.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {
        FontTextView message_card_title;

        public TitleViewHolder(View itemView) {
            super(itemView);
            message_card_title = itemView.findViewById(R.id.message_card_title);
            message_card_title.setTypeface(FontUtil.getTypeface("Roboto-Medium"));
        }
    }

    /**
     * Holder for note elements. onCreateViewHolder also uses it for every unrecognised type.
     */
    public class NoteViewHolder extends RecyclerView.ViewHolder {
        FontTextView message_card_note;

        public NoteViewHolder(View itemView) {
            super(itemView);
            message_card_note = itemView.findViewById(R.id.message_card_note);
        }
    }



    /**
     * Holder for image elements. Its item view is the shared card container, and
     * onCreateViewHolder adds the image layout inside it.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image_view;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image_view = itemView.findViewById(R.id.image_view);
        }
    }


    /**
     * Holder for file elements. file_progress_parent is shown while the download is pending, and
     * file_parent, showing the display name, is shown once a file exists.
     */
    public class FileViewHolder extends RecyclerView.ViewHolder {
        LinearLayout file_progress_parent, file_parent;
        FontTextView file_name;

        public FileViewHolder(View itemView) {
            super(itemView);
            file_progress_parent = itemView.findViewById(R.id.file_progress_parent);
            file_parent = itemView.findViewById(R.id.file_parent);
            file_name = itemView.findViewById(R.id.file_name);
        }
    }


    /**
     * Holder for link elements. Their content string is set as plain text, without markdown
     * processing.
     */
    public class LinkViewHolder extends RecyclerView.ViewHolder {
        FontTextView message_card_link;

        public LinkViewHolder(View itemView) {
            super(itemView);
            message_card_link = itemView.findViewById(R.id.message_card_link);
        }
    }


    /**
     * Holder shared by all three list types. listType is fixed at creation, which matches how
     * RecyclerView works: it reuses a holder only for the view type it was created for.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        RecyclerView list_recyclerview;
        int listType;
        RecyclerView.LayoutManager layoutManager;

        public ListViewHolder(View itemView, int listType) {
            super(itemView);
            this.listType = listType;
            list_recyclerview = itemView.findViewById(R.id.list_recyclerview);

            // Image lists scroll horizontally. Bullet and numbered lists get a vertical
            // LinearLayoutManager.
            if(listType == MessageCardItemTypes.TYPE_LIST_IMAGE) {
                layoutManager = new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false);
                list_recyclerview.setLayoutManager(layoutManager);
            } else if(listType == MessageCardItemTypes.TYPE_LIST_BULLET){
                layoutManager = new LinearLayoutManager(itemView.getContext());
                list_recyclerview.setLayoutManager(layoutManager);
            } else {
                layoutManager = new LinearLayoutManager(itemView.getContext());
                list_recyclerview.setLayoutManager(layoutManager);
            }
        }

        /**
         * onBindViewHolder reads this value to build a ListAdapter of the same kind.
         */
        public final int getListType() {
            return this.listType;
        }
    }


    /**
     * Nested adapter for the "elements" of one list card. The outer onBindViewHolder creates a new
     * instance on every bind. parentPosition is the outer card's position and keeps list-image
     * download names distinct between cards.
     */
    public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        ArrayList<Hashtable> dataList;
        int listType;

        public ListAdapter(ArrayList<Hashtable> dataList, int listType, int parentPosition) {
            this.dataList = dataList;
            this.listType = listType;
            this.parentPosition = parentPosition;
        }

        /**
         * The outer card position. Together with MSGID and the inner position it forms names such
         * as 42_3_0 for the first image of card 3 in message 42.
         */
        int parentPosition;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;

            // Image lists inflate the image item layout. Bullet and numbered lists share the text
            // item layout and differ only in the marker written during binding.
            if(listType == MessageCardAdapter.MessageCardItemTypes.TYPE_LIST_IMAGE) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_session_message_card_list_image, parent, false);
                holder = new ListImageViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_session_message_card_list_text, parent, false);
                holder = new ListTextViewHolder(view);
            }
            return holder;
        }


        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Each element is a hashtable. Image lists read its "image" URL, and text lists read
            // its "label".
            Hashtable ht = dataList.get(position);

            if(listType == MessageCardAdapter.MessageCardItemTypes.TYPE_LIST_IMAGE) {
                ListImageViewHolder listImageViewHolder = (ListImageViewHolder) holder;

                String url = CommonUtil.getString(ht.get("image"));
                // Worked example: MSGID 42, card 3 and item 1 give 42_3_1, followed by whatever
                // extension getFileExtensionFromURL returns for the URL. Each list image therefore
                // keeps its own local file across rebinds.
                String fileName = messageMap.get("MSGID") + "_" + parentPosition + "_" + position;
                String extension = CommonUtil.getFileExtensionFromURL(url);
                if (extension != null) {
                    fileName = fileName + extension;
                }

                FileDownloadTask downloadTask = new FileDownloadTask(url, fileName);

                // When download returns a non-null file, the code below shows it at once. When it
                // returns null, the placeholder stays up until this listener reports completion or
                // failure.
                File file = downloadTask.download(new ZiaTask.Listener() {
                    @Override
                    public void completed(ZiaResponse response) {
                        // The callback can arrive after the holder has left the list or been
                        // rebound to another element; the late result is then dropped instead
                        // of drawn into a recycled view.
                        if (holder.getAdapterPosition() == position) {
                            // View changes are posted to the main looper of the view's context so
                            // they run on the UI thread, whichever thread delivers the result.
                            new Handler(listImageViewHolder.content_image_view.getContext().getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    // The position is checked again because the holder can be
                                    // rebound between posting and running. Destroyed activities
                                    // are skipped because Glide.with does not accept a destroyed
                                    // activity. The cast assumes the view's context is an
                                    // Activity.
                                    if (holder.getAdapterPosition() == position && !((Activity) listImageViewHolder.content_image_view.getContext()).isDestroyed()) {
                                        listImageViewHolder.placeholder_image_view.setVisibility(View.GONE);
                                        listImageViewHolder.content_image_view.setVisibility(View.VISIBLE);
                                        // This file comes from the response and shadows the outer
                                        // variable, which was null on this path.
                                        File file = (File) response.getData();
                                        Glide.with(listImageViewHolder.content_image_view.getContext()).load(file).into(listImageViewHolder.content_image_view);
                                        // The tap handler captures the downloaded file, so the
                                        // preview always opens the image that is displayed.
                                        listImageViewHolder.content_image_view.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (callBack != null) {
                                                    Rect screenLoc = new Rect();
                                                    view.getGlobalVisibleRect(screenLoc);
                                                    callBack.onImagePreview(file, screenLoc);
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void failed(ZiaResponse response) {
                        // On failure, if the holder still shows this position, the placeholder
                        // comes back and the tap handler is removed, so no earlier image can be
                        // previewed from this view.
                        if(holder.getAdapterPosition() == position) {
                            listImageViewHolder.placeholder_image_view.setVisibility(View.VISIBLE);
                            listImageViewHolder.content_image_view.setVisibility(View.GONE);
                            listImageViewHolder.content_image_view.setOnClickListener(null);
                        }
                    }
                });

                // Immediate result: the placeholder is swapped for the image and the preview tap
                // is wired up without waiting for the listener.
                if (file != null) {
                    listImageViewHolder.placeholder_image_view.setVisibility(View.GONE);
                    listImageViewHolder.content_image_view.setVisibility(View.VISIBLE);
                    Glide.with(listImageViewHolder.content_image_view.getContext()).load(file).into(listImageViewHolder.content_image_view);
                    listImageViewHolder.content_image_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (callBack != null) {
                                Rect screenLoc = new Rect();
                                view.getGlobalVisibleRect(screenLoc);
                                callBack.onImagePreview(file, screenLoc);
                            }
                        }
                    });
                } else {
                    // Pending download: the placeholder is shown and any click handler left from
                    // the holder's previous element is cleared.
                    listImageViewHolder.placeholder_image_view.setVisibility(View.VISIBLE);
                    listImageViewHolder.content_image_view.setVisibility(View.GONE);
                    listImageViewHolder.content_image_view.setOnClickListener(null);
                }

            } else if(listType == MessageCardItemTypes.TYPE_LIST_BULLET) {
                ListTextViewHolder listTextViewHolder = (ListTextViewHolder) holder;

                String label = CommonUtil.getString(ht.get("label"));
                // Bullet lists draw the same bullet character as the marker for every item.
                listTextViewHolder.bulletornumber_textview.setText("\u2022");
                listTextViewHolder.content_textview.setText(label);
                // When the theme sets a left-bubble text colour, marker and label both use it.
                // Otherwise the layout's colours stay in place.
                Integer actionTextColor = ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_CHATBUBBLE_LEFT_TEXT);
                if (actionTextColor != null) {
                    listTextViewHolder.bulletornumber_textview.setTextColor(actionTextColor);
                    listTextViewHolder.content_textview.setTextColor(actionTextColor);
                }
            } else {
                ListTextViewHolder listTextViewHolder = (ListTextViewHolder) holder;

                String label = CommonUtil.getString(ht.get("label"));
                // Numbered markers count from 1. The int addition runs before the string
                // concatenation, so position 0 shows "1." and position 4 shows "5.".
                listTextViewHolder.bulletornumber_textview.setText(position + 1 + ".");
                listTextViewHolder.content_textview.setText(label);
                Integer actionTextColor = ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_CHATBUBBLE_LEFT_TEXT);
                if (actionTextColor != null) {
                    listTextViewHolder.bulletornumber_textview.setTextColor(actionTextColor);
                    listTextViewHolder.content_textview.setTextColor(actionTextColor);
                }
            }
        }


        @Override
        public int getItemCount() {
            return dataList.size();
        }

        /**
         * Holder for one list image: placeholder_image_view and content_image_view swap visibility
         * as the download state changes.
         */
        public class ListImageViewHolder extends RecyclerView.ViewHolder {
            ImageView content_image_view, placeholder_image_view;

            public ListImageViewHolder(@NonNull View itemView) {
                super(itemView);
                content_image_view = itemView.findViewById(R.id.content_image_view);
                placeholder_image_view = itemView.findViewById(R.id.placeholder_image_view);
            }
        }

        /**
         * Holder for one text list item: a marker view, set in the medium typeface once here, and
         * the label view.
         */
        public class ListTextViewHolder extends RecyclerView.ViewHolder {
            FontTextView bulletornumber_textview, content_textview;

            public ListTextViewHolder(@NonNull View itemView) {
                super(itemView);
                bulletornumber_textview = itemView.findViewById(R.id.bulletornumber_textview);
                content_textview = itemView.findViewById(R.id.content_textview);
                bulletornumber_textview.setTypeface(FontUtil.getTypeface("Roboto-Medium"));
            }
        }
    }

    /**
     * Holder for table elements. The border tint is applied once at creation, and only when the
     * theme sets a border colour and the current mode equals 1.
     */
    public final class TableViewHolder extends RecyclerView.ViewHolder {
        HorizontalScrollView formattedmsg_tablelayout_parent;
        TableLayout tableLayout;
        FontTextView titleTextView;

        public TableViewHolder(@NonNull View view) {
            super(view);
            titleTextView = view.findViewById(R.id.formatted_table_title);
            tableLayout = view.findViewById(R.id.formattedmsg_tablelayout);
            formattedmsg_tablelayout_parent = view.findViewById(R.id.formattedmsg_tablelayout_parent);

            Integer tableBorderColor = ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_TABLE_BORDER);

            if(tableBorderColor != null && InternalAccess.getCurrentMode() == 1) {
                tableLayout.setBackgroundTintList(ColorStateList.valueOf(tableBorderColor));
            }
        }
    }

    /**
     * Holder for vCard elements: an optional photo inside mImageViewParent and a vertical list of
     * label and value fields in mRecyclerView.
     */
    public class VcardViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;
        RelativeLayout mImageViewParent;
        RecyclerView mRecyclerView;
        RecyclerView.LayoutManager layoutManager;

        public VcardViewHolder(@NonNull View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.vcard_imageview);
            mImageViewParent = itemView.findViewById(R.id.vcard_imageview_parent);
            mRecyclerView = itemView.findViewById(R.id.vcard_recyclerview);
            layoutManager = new LinearLayoutManager(itemView.getContext());
            mRecyclerView.setLayoutManager(layoutManager);


            // The vCard background colour is applied only when the theme sets it and the current
            // mode equals 1. Otherwise the layout's own background stays.
            Integer vCardBgColor = ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_VCARD_BACKGROUND);

            if(vCardBgColor != null && InternalAccess.getCurrentMode() == 1) {
                // The cast assumes the inflated item background is a RippleDrawable. Its ripple
                // colour, the item tint and the field list background all take the vCard
                // background colour.
                RippleDrawable containerBg = (RippleDrawable) itemView.getBackground();
                containerBg.setColor(ColorStateList.valueOf(vCardBgColor));
                itemView.setBackgroundTintList(ColorStateList.valueOf(vCardBgColor));
                mRecyclerView.setBackgroundColor(vCardBgColor);
            }

        }
    }

    /**
     * Builds one table row. Each entry of dataList becomes a FontTextView cell with
     * markdown-processed text, themed colours, size and font, a possibly rounded background, and
     * either a click handler or link handling. position is the row index, 0 for the header and
     * counting up from 1 for data rows, and isLast marks the final data row so its bottom corners
     * can be rounded.
     */
    private TableRow getRow(ArrayList dataList, boolean isHeader, Context context, int position, boolean isLast) {

        TableLayout.LayoutParams param = new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT
        );

        ViewGroup.MarginLayoutParams textViewLayoutParam = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT);
        // A half-dp margin around every cell leaves thin gaps through which the table layout's
        // background, the one the border colour tints, shows as grid lines.
        textViewLayoutParam.setMargins(CommonUtil.dpToPx(0.5f), CommonUtil.dpToPx(0.5f), CommonUtil.dpToPx(0.5f), CommonUtil.dpToPx(0.5f));

        TableRow row = new TableRow(context);
        row.setLayoutParams(param);

        for(int x = 0; x < dataList.size(); x++) {
            Object cellValue = dataList.get(x);
            FontTextView textView = new FontTextView(context);
            textView.setLayoutParams(textViewLayoutParam);

            // The padding is 8dp on each side.
            int cellPadding = CommonUtil.dpToPx(8);
            textView.setPadding(cellPadding, cellPadding, cellPadding, cellPadding);
            int color;

            // Header and body cells each use the theme background colour only when it is set and
            // the current mode equals 1. Otherwise they use the matching colour resource.
            if(isHeader == true) {
                if(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_TABLE_HEADER_BACKGROUND) != null && InternalAccess.getCurrentMode() == 1) {
                    color = ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_TABLE_HEADER_BACKGROUND);
                } else {
                    color = context.getResources().getColor(R.color.zia_sdk_item_card_msg_tables_header_bg);
                }
            } else {
                if(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_TABLE_BACKGROUND) != null && InternalAccess.getCurrentMode() == 1) {
                    color = ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_TABLE_BACKGROUND);
                } else {
                    color = context.getResources().getColor(R.color.zia_sdk_item_card_msg_tables_text_bg);
                }
            }

            // Corner rounding depends on the row kind, the row's position and the cell's index, so
            // the row length is passed along to detect the last column.
            setTableItemBackground(isHeader, position, isLast, x, textView, color, dataList.size());

            // actualText keeps the unprocessed string, while the view displays the
            // markdown-rendered version.
            String rawText = CommonUtil.getString(cellValue);

            textView.actualText = rawText;

            textView.setText(MarkDownUtil.processText(rawText));
            textView.setFocusable(false);
            textView.setClickable(false);
            textView.setLongClickable(false);

            // Text Color Theme

            int textColor = context.getResources().getColor(R.color.zia_sdk_item_card_msg_tables_text);

            // Unlike the background, the theme text colour and the size and font below are used
            // whenever the theme sets them, without checking the mode.
            if(isHeader == true && ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_TABLE_HEADER_TEXT_COLOR) != null) {
                textColor = ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_TABLE_HEADER_TEXT_COLOR);
            } else if(isHeader == false && ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_TABLE_TEXT_COLOR) != null) {
                textColor = ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_TABLE_TEXT_COLOR);
            }

            textView.setTextColor(textColor);


            // Text Size Theme

            float textSize = 15f;

            if(isHeader == true && ZiaTheme.getInstance().get(ZiaTheme.textSize.ZIA_CHAT_TABLE_HEADER) != null) {
                textSize = ZiaTheme.getInstance().get(ZiaTheme.textSize.ZIA_CHAT_TABLE_HEADER);
            } else if(isHeader == false && ZiaTheme.getInstance().get(ZiaTheme.textSize.ZIA_CHAT_TABLE) != null) {
                textSize = ZiaTheme.getInstance().get(ZiaTheme.textSize.ZIA_CHAT_TABLE);
            }

            textView.setTextSize(Dimension.SP, textSize);


            // Text Font Theme

            Typeface textFont = null;

            if(isHeader == true && ZiaTheme.getInstance().get(ZiaTheme.font.ZIA_CHAT_TABLE_HEADER) != null) {
                textFont = ZiaTheme.getInstance().get(ZiaTheme.font.ZIA_CHAT_TABLE_HEADER);
            } else if(isHeader == false && ZiaTheme.getInstance().get(ZiaTheme.font.ZIA_CHAT_TABLE) != null) {
                textFont = ZiaTheme.getInstance().get(ZiaTheme.font.ZIA_CHAT_TABLE);
            }

            if(textFont != null) {
                textView.setTypeface(textFont);
            }

            // Cells are kept between 100dp and 250dp wide. Text longer than the maximum wraps
            // within the cell.
            textView.setMinimumWidth(CommonUtil.dpToPx(100));
            textView.setMaxWidth(CommonUtil.dpToPx(250));

            // With table cell clicks enabled, each data-row cell reports its row and column, for
            // example row 2 and column 1 for the second cell of the second data row. Header cells
            // at position 0 get no handler. With clicks disabled, links inside the text become
            // tappable instead.
            if(Zia.isIsTableCellClickEnabled()) {
                if(position != 0) {
                    // The column is copied into a local the listener can capture, because the loop
                    // variable x changes on every pass.
                    int column = x;
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callOnItemClickListener(position, column, rawText);
                        }
                    });
                }
            } else {
                textView.setMovementMethod(new CustomLinkMovementMethod());
            }

            row.addView(textView);
        }

        return row;
    }

    /**
     * Forwards a tap to the globally registered item click listener, together with the "function"
     * name and "data" map from the message's "DATA". It does nothing when no listener is
     * registered or the message has no "DATA". subPosition is the table column, or -1 for vCard
     * fields.
     */
    private void callOnItemClickListener(int position, int subPosition, String label) {
        Zia.OnItemClickListener itemClickListener = CommonUtil.getOnItemClickListener();

        if(itemClickListener == null) return;

        Hashtable ht = (Hashtable) messageMap.get("DATA");

        if(ht != null) {
            itemClickListener.onItemClick(((String) ht.get("function")), ((Hashtable) ht.get("data")), position, subPosition, label);
        }
    }

    /**
     * Rounds only the outer corners of the table. In the header, cell 0 gets the top-left corner
     * and the last cell the top-right. In the last data row, cell 0 gets the bottom-left and the
     * last cell the bottom-right. All other cells stay square. The radii array holds x/y pairs
     * clockwise from top-left: indices 0–1 are top-left, 2–3 top-right, 4–5 bottom-right and 6–7
     * bottom-left. With a single column, index 0 takes the first branch, so only the left corner
     * is rounded.
     */
    private void setTableItemBackground(boolean isHeader, int position, boolean isLast, int subPosition, TextView textView, int bgColor, int totalSubPositions) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(bgColor);
        if(isHeader) {
            float corner = (float) CommonUtil.dpToPx(4);
            if(subPosition == 0) {
                bg.setCornerRadii(new float[]{corner, corner, 0f, 0f, 0f, 0f, 0f, 0f});
            } else if(subPosition == totalSubPositions - 1) {
                bg.setCornerRadii(new float[]{0f, 0f, corner, corner, 0f, 0f, 0f, 0f});
            }
        } else {
            if(isLast) {
                float corner = (float) CommonUtil.dpToPx(4);
                if(subPosition == 0) {
                    bg.setCornerRadii(new float[]{0f, 0f, 0f, 0f, 0f, 0f, corner, corner});
                } else if(subPosition == totalSubPositions - 1) {
                    bg.setCornerRadii(new float[]{0f, 0f, 0f, 0f, corner, corner, 0f, 0f});
                }
            }
        }


        // The coloured shape becomes the ripple's content, so a pressed cell shows a grey ripple
        // over its own background colour.
        RippleDrawable ripple = new RippleDrawable(ColorStateList.valueOf(Color.parseColor("#cccccc")), bg, null);  // Ripple after press

        bg.setColor(bgColor);
        textView.setBackground(ripple);
    }

    /**
     * Shows an image file that is already on disk, removes the view's padding and wires a tap to
     * the preview callback with the view's current screen bounds.
     */
    private void setImage(ImageViewHolder imageViewHolder, File file) {
        Glide.with(imageViewHolder.image_view.getContext()).load(file).into(imageViewHolder.image_view);
        imageViewHolder.image_view.setPadding(0,0, 0, 0);
        imageViewHolder.image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    Rect screenLoc = new Rect();
                    v.getGlobalVisibleRect(screenLoc);
                    callBack.onImagePreview(file, screenLoc);
                }
            }
        });
    }

    /**
     * Works like setImage for the vCard photo, except that Glide crops the image to a circle.
     */
    private void setVCardImage(VcardViewHolder vcardViewHolder, File file) {
        RequestOptions requestOptions = new RequestOptions().circleCrop();
        Glide.with(vcardViewHolder.mImageView.getContext()).load(file).apply(requestOptions).into(vcardViewHolder.mImageView);
        vcardViewHolder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    Rect screenLoc = new Rect();
                    v.getGlobalVisibleRect(screenLoc);
                    callBack.onImagePreview(file, screenLoc);
                }
            }
        });
    }

    /**
     * Adapter for a vCard's "fields". Each entry is a hashtable whose first key is the label and
     * whose value under that key is displayed beneath it.
     */
    public final class VcardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        ArrayList<Hashtable> dataList;

        public VcardAdapter(ArrayList<Hashtable> dataList) {

            ArrayList<Hashtable> newDataList = new ArrayList<>();

            // Keeps only non-empty hashtables whose first enumerated key is a non-empty string, so
            // onBindViewHolder always has a label to show. Only the first key is looked at, and
            // Hashtable enumeration order is not insertion order.
            for(Hashtable ht : dataList) {
                if(!ht.isEmpty() && !ht.keySet().isEmpty()) {
                    String key = (String) ht.keys().nextElement();
                    if(key != null && !key.isEmpty()) {
                        newDataList.add(ht);
                    }
                }
            }

            this.dataList = newDataList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_session_message_card_vcard_item, parent, false);
            return new TextViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Hashtable ht = dataList.get(position);
            TextViewHolder textViewHolder = (TextViewHolder) holder;
            Enumeration<String> enumeration = ht.keys();

            // Only one key per entry is displayed: the first one the enumeration yields, which the
            // constructor has already checked.
            if(enumeration.hasMoreElements()) {
                String key = enumeration.nextElement();
                String vlaue = (String) ht.get(key);
                textViewHolder.keyview.setText(key);

                // actualText keeps the raw value, while the view shows the markdown-processed
                // builder.
                textViewHolder.valueview.actualText = vlaue;
                SpannableStringBuilder builder = MarkDownUtil.processText(vlaue);
                textViewHolder.valueview.setText(builder);

                // With vCard label clicks enabled, the whole row reports its index with column -1
                // and the raw value. Otherwise links inside the value become tappable.
                if(Zia.isIsVCardLabelClickEnabled()) {
                    textViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callOnItemClickListener(position, -1, vlaue);
                        }
                    });
                } else {
                    textViewHolder.valueview.setMovementMethod(new CustomLinkMovementMethod());
                }
            }
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        /**
         * Holder for one vCard field. The value uses the medium typeface, and both texts take the
         * left-bubble text colour when the theme sets one.
         */
        public final class TextViewHolder extends RecyclerView.ViewHolder {
            FontTextView keyview, valueview;

            public TextViewHolder(@NonNull View itemView) {
                super(itemView);
                keyview = itemView.findViewById(R.id.keyview);
                valueview = itemView.findViewById(R.id.valueview);
                valueview.setTypeface(FontUtil.getTypeface("Roboto-Medium"));

                Integer textColor = ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_CHATBUBBLE_LEFT_TEXT);

                if (textColor != null) {
                    keyview.setTextColor(textColor);
                    valueview.setTextColor(textColor);
                }
            }
        }
    }

    /**
     * Downloads a vCard photo. It adds whatever HTTP headers the registered image loading handler
     * returns for the URL, and shows the photo through setVCardImage if the download finishes
     * later.
     */
    public final class VCardImageLoader {

        private final RecyclerView.ViewHolder holder;
        private final MessageCardAdapter.VcardViewHolder vcardViewHolder;
        private String url;
        private String fileName;

        public VCardImageLoader(RecyclerView.ViewHolder holder, MessageCardAdapter.VcardViewHolder vcardViewHolder, String url, String fileName) {
            this.holder = holder;
            this.vcardViewHolder = vcardViewHolder;
            this.url = url;
            this.fileName = fileName;
        }

        public File invoke() {
            // With no handler registered, or a handler that returns null for this URL, the
            // download is sent with an empty header map.
            HashMap headers = new HashMap();
            Zia.VcardImageLoadingHandler handler = InternalAccess.getImageLoadingHandler();

            if(handler != null) {
                HashMap<String, String> handlerHeaders = handler.headersForUrl(url);

                if(handlerHeaders != null) {
                    headers = handlerHeaders;
                }
            }

            FileDownloadTask imageDownloadTask = new FileDownloadTask(url, fileName, headers);
            // Returns the value of download unchanged. The caller shows a non-null file straight
            // away, and null means only the listener will deliver the photo.
            return imageDownloadTask.download(new ZiaTask.Listener() {
                @Override
                public void completed(ZiaResponse response) {
                    // This check only requires the holder to still be in the list. It does not
                    // require it to still show the same position, unlike the image elements.
                    if(holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        new Handler(vcardViewHolder.mImageView.getContext().getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // A destroyed activity is skipped so Glide is not asked to load
                                // into it. The cast assumes the view's context is an Activity.
                                if(!((Activity) vcardViewHolder.mImageView.getContext()).isDestroyed()) {
                                    File file = (File) response.getData();
                                    vcardViewHolder.mImageView.setPadding(0, 0, 0, 0);
                                    setVCardImage(vcardViewHolder, file);
                                }
                            }
                        });
                    }
                }

                @Override
                public void failed(ZiaResponse zse) {
                    // On failure the photo's tap handler is cleared, and the rest of the view is
                    // left as it was.
                    vcardViewHolder.mImageView.setOnClickListener(null);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return messageCardList != null ? messageCardList.size() : 0;
    }


    @Override
    public int getItemViewType(int position) {
        // Type strings are compared ignoring case, and a missing or unknown type falls through to
        // TYPE_NOTE. For "list", a format of "images" gives 502, "bullet" gives 500 and anything
        // else, including no format, gives 501.
        Hashtable cardHt = messageCardList.get(position);
        String type = CommonUtil.getString(cardHt.get("type"));

        if ("title".equalsIgnoreCase(type)) {
            return MessageCardItemTypes.TYPE_TITLE;
        } else if ("image".equalsIgnoreCase(type)) {
            return MessageCardItemTypes.TYPE_IMAGE;
        } else if ("file".equalsIgnoreCase(type)) {
            return MessageCardItemTypes.TYPE_FILE;
        } else if ("link".equalsIgnoreCase(type)) {
            return MessageCardItemTypes.TYPE_LINK;
        } else if("list".equalsIgnoreCase(type)) {
            String listFormat = CommonUtil.getString(cardHt.get("format"));

            if("images".equalsIgnoreCase(listFormat)) {
                return MessageCardItemTypes.TYPE_LIST_IMAGE;
            } else if("bullet".equalsIgnoreCase(listFormat)) {
                return MessageCardItemTypes.TYPE_LIST_BULLET;
            } else {
                return MessageCardItemTypes.TYPE_LIST_NUMBERED;
            }
        } else if ("table".equalsIgnoreCase(type)) {
            return MessageCardItemTypes.TYPE_TABLE;
        } else if ("vcard".equalsIgnoreCase(type)) {
            return MessageCardItemTypes.TYPE_VCARD;
        }
        return MessageCardItemTypes.TYPE_NOTE;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Hashtable cardHt = messageCardList.get(position);

        // Every element except the last gets a 10dp bottom margin. The last is set back to 0
        // because a recycled holder may still carry the 10dp from an earlier position.
        if (position != messageCardList.size() - 1) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            layoutParams.bottomMargin = CommonUtil.dpToPx(10);
            holder.itemView.setLayoutParams(layoutParams);
        } else {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            layoutParams.bottomMargin = CommonUtil.dpToPx(0);
            holder.itemView.setLayoutParams(layoutParams);
        }

        if (holder instanceof NoteViewHolder) {
            NoteViewHolder noteViewHolder = (NoteViewHolder) holder;

            String text = CommonUtil.getString(cardHt.get("content"));

            // The note view receives the "data" map and "function" name from the message's "DATA".
            // When "DATA" is missing, both fields keep whatever the holder held before.
            Hashtable ht = (Hashtable) messageMap.get("DATA");
            if(ht != null) {
                noteViewHolder.message_card_note.data = (Hashtable) ht.get("data");
                noteViewHolder.message_card_note.action = ((String) ht.get("function"));
            }

            noteViewHolder.message_card_note.setLinkTextColor(CommonUtil.getPrimaryColor());
            noteViewHolder.message_card_note.setText(MarkDownUtil.processText(text));
            // Links go through the shared movement method instance, while focus, click and long
            // click are turned off on the view itself.
            noteViewHolder.message_card_note.setMovementMethod(CustomLinkMovementMethod.getInstance());
            noteViewHolder.message_card_note.setFocusable(false);
            noteViewHolder.message_card_note.setClickable(false);
            noteViewHolder.message_card_note.setLongClickable(false);
            //Text Color Theme
            if(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_CHATBUBBLE_LEFT_TEXT) != null){
                noteViewHolder.message_card_note.setTextColor(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_CHATBUBBLE_LEFT_TEXT));
            }

        } else if (holder instanceof TitleViewHolder) {

            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;

            String title = CommonUtil.getString(cardHt.get("content"));
            titleViewHolder.message_card_title.setText(MarkDownUtil.processText(title));
        } else if (holder instanceof ImageViewHolder) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            // Visibility is reset first, because a failed base64 conversion on an earlier bind of
            // this recycled holder may have hidden the view.
            imageViewHolder.image_view.setVisibility(View.VISIBLE);
            if (cardHt.containsKey("content")) {
                String url = CommonUtil.getString(cardHt.get("content"));
                // Example: MSGID 42 at position 2 gives 42_2, plus the URL's extension when one is
                // found.
                String fileName = messageMap.get("MSGID") + "_" + position;
                String extension = CommonUtil.getFileExtensionFromURL(url);
                if (extension != null) {
                    fileName = fileName + extension;
                }

                FileDownloadTask downloadTask = new FileDownloadTask(url, fileName);
                File file = downloadTask.download(new ZiaTask.Listener() {
                    @Override
                    public void initiated() {

                    }

                    @Override
                    public void completed(ZiaResponse response) {
                        // The result is used only if the holder still shows this position. The
                        // same check runs again after posting, because the holder can be rebound
                        // in between.
                        if(holder.getAdapterPosition() == position) {
                            new Handler(imageViewHolder.image_view.getContext().getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    if(holder.getAdapterPosition() == position && !((Activity) imageViewHolder.image_view.getContext()).isDestroyed()) {
                                        File file = (File) response.getData();
                                        Glide.with(imageViewHolder.image_view.getContext()).load(file).into(imageViewHolder.image_view);
                                        imageViewHolder.image_view.setPadding(0, 0, 0, 0);
                                        Rect screenLoc = new Rect();
                                        imageViewHolder.image_view.getGlobalVisibleRect(screenLoc);
                                        imageViewHolder.image_view.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if(callBack != null) {
                                                    Rect screenLoc = new Rect();
                                                    view.getGlobalVisibleRect(screenLoc);
                                                    callBack.onImagePreview(file, screenLoc);
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void failed(ZiaResponse response) {
                        // The base listener behaviour runs first. Then the tap handler is cleared
                        // if the holder still shows this position.
                        super.failed(response);
                        if(holder.getAdapterPosition() == position) {
                            imageViewHolder.image_view.setOnClickListener(null);
                        }
                    }
                });

                if (file != null) {
                    Glide.with(imageViewHolder.image_view.getContext()).load(file).into(imageViewHolder.image_view);
                    imageViewHolder.image_view.setPadding(0,0,0,0);

                    imageViewHolder.image_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(callBack != null) {
                                Rect screenLoc = new Rect();
                                view.getGlobalVisibleRect(screenLoc);
                                callBack.onImagePreview(file, screenLoc);
                            }
                        }
                    });
                } else {
                    // Pending download: a tap handler left from an earlier element is removed so
                    // it cannot preview the wrong image.
                    imageViewHolder.image_view.setOnClickListener(null);
                }
            } else if (cardHt.containsKey("base64_content")) {
                String fileName = messageMap.get("MSGID") + "_" + position;

                String base64Content = CommonUtil.getString(cardHt.get("base64_content"));
                if (!base64Content.isEmpty()) {
                    File file = FileUtil.getInstance().base64ToPNG(base64Content, fileName);

                    if (file != null) {
                        setImage(imageViewHolder, file);
                    } else {
                        imageViewHolder.image_view.setVisibility(View.GONE);
                    }
                }
            }
        } else if (holder instanceof FileViewHolder) {
            FileViewHolder fileViewHolder = (FileViewHolder) holder;

            String url = CommonUtil.getString(cardHt.get("content"));
            // The display name defaults to the last URL path segment, for example "a/b/report.pdf"
            // gives "report.pdf". With a "name" entry it becomes that name, followed by "." and
            // the format when a format is given.
            String fileName = url.substring(url.lastIndexOf('/') + 1);
            String format = CommonUtil.getString(cardHt.get("format"));

            if (cardHt.containsKey("name")) {

                fileName = CommonUtil.getString(cardHt.get("name"));

                if (!format.isEmpty()) {
                    fileName = fileName + "." + format;
                }
            }

            // The local name does not depend on the display name. It is MSGID and position, then
            // "." and the format, or the URL's extension when there is no format, for example
            // 42_1.pdf.
            String localFileName = messageMap.get("MSGID") + "_" + position;

            if (!format.isEmpty()) {
                localFileName = localFileName + "." + format;
            } else {
                String extension = CommonUtil.getFileExtensionFromURL(url);
                if (extension != null) {
                    localFileName = localFileName + extension;
                }
            }

            // Copied into a final local so the listener can show the display name after this
            // method returns.
            String finalFileName = fileName;
            FileDownloadTask downloadTask = new FileDownloadTask(url, localFileName);
            File file = downloadTask.download(new ZiaTask.Listener() {
                @Override
                public void completed(ZiaResponse response) {
                    // Only requires the holder to still be in the list, not that it still shows
                    // this position.
                    if(holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        new Handler(fileViewHolder.file_progress_parent.getContext().getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if(!((Activity) fileViewHolder.file_progress_parent.getContext()).isDestroyed()) {
                                    File file = (File) response.getData();
                                    fileViewHolder.file_progress_parent.setVisibility(View.GONE);
                                    fileViewHolder.file_parent.setVisibility(View.VISIBLE);
                                    fileViewHolder.file_name.setText(finalFileName);
                                    fileViewHolder.file_parent.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Opens the downloaded file through MediaUtils, using
                                            // the view's context as the Activity.
                                            MediaUtils.openFileIntent((Activity) fileViewHolder.file_progress_parent.getContext(), file);
                                        }
                                    });
                                }
                            }
                        });
                    }
                }
            });

            if (file != null) {
                fileViewHolder.file_progress_parent.setVisibility(View.GONE);
                fileViewHolder.file_parent.setVisibility(View.VISIBLE);
                fileViewHolder.file_name.setText(fileName);
                fileViewHolder.file_parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MediaUtils.openFileIntent((Activity) fileViewHolder.file_progress_parent.getContext(), file);
                    }
                });

            } else {
                // Pending download: progress is shown, the file row is hidden and any earlier tap
                // handler is removed.
                fileViewHolder.file_progress_parent.setVisibility(View.VISIBLE);
                fileViewHolder.file_parent.setVisibility(View.GONE);
                fileViewHolder.file_parent.setOnClickListener(null);
            }

        } else if (holder instanceof LinkViewHolder) {

            LinkViewHolder linkViewHolder = (LinkViewHolder) holder;

            String text = CommonUtil.getString(cardHt.get("content"));
            linkViewHolder.message_card_link.setText(text);

        } else if (holder instanceof ListViewHolder) {

            ListViewHolder listViewHolder = (ListViewHolder) holder;

            // A new ListAdapter is attached on every bind, so the inner list always reflects this
            // element. The inner layout manager was fixed when the holder was created.
            ArrayList<Hashtable> dataList = (ArrayList<Hashtable>) cardHt.get("elements");

            ListAdapter adapter = new ListAdapter(dataList, listViewHolder.getListType(), position);

            listViewHolder.list_recyclerview.setAdapter(adapter);

        } else if (holder instanceof TableViewHolder) {

            TableViewHolder tableViewHolder = (TableViewHolder) holder;

            String title = CommonUtil.getString(cardHt.get("heading"));

            // The row takes the left-bubble background colour only when the theme sets it and the
            // current mode equals 1.
            Integer tableBgColor = ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_CHATBUBBLE_LEFT_BG);
            if(tableBgColor != null && InternalAccess.getCurrentMode() == 1) {
                tableViewHolder.itemView.setBackgroundColor(tableBgColor);
            }

            if (!title.isEmpty()) {
                tableViewHolder.titleTextView.setVisibility(View.VISIBLE);
                tableViewHolder.titleTextView.setText(MarkDownUtil.processText(title));
                tableViewHolder.titleTextView.setMovementMethod(CustomLinkMovementMethod.getInstance());
                tableViewHolder.titleTextView.setFocusable(false);
                tableViewHolder.titleTextView.setClickable(false);
                tableViewHolder.titleTextView.setLongClickable(false);

                Typeface tableFont = FontUtil.getTypeface("Roboto-Medium");
                // The title uses the theme's table-title font only when it is set and the mode
                // equals 1, and the medium typeface otherwise. Size and colour below follow the
                // same rule.
                Typeface tableTitleFont = ZiaTheme.getInstance().get(ZiaTheme.font.ZIA_CHAT_TABLE_TITLE) != null && InternalAccess.getCurrentMode() == 1 ? ZiaTheme.getInstance().get(ZiaTheme.font.ZIA_CHAT_TABLE_TITLE) : tableFont;
                tableViewHolder.titleTextView.setTypeface(tableTitleFont);

                if(ZiaTheme.getInstance().get(ZiaTheme.textSize.ZIA_CHAT_TABLE_TITLE) != null && InternalAccess.getCurrentMode() == 1){
                    tableViewHolder.titleTextView.setTextSize(ZiaTheme.getInstance().get(ZiaTheme.textSize.ZIA_CHAT_TABLE_TITLE));
                }

                if(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_TABLE_TITLE) != null && InternalAccess.getCurrentMode() == 1){
                    tableViewHolder.titleTextView.setTextColor(ZiaTheme.getInstance().get(ZiaTheme.color.ZIA_CHAT_TABLE_TITLE));
                }

            } else {
                tableViewHolder.titleTextView.setVisibility(View.GONE);
            }

            // Rows from any earlier bind are removed before rebuilding, since the holder may be
            // recycled from another table.
            tableViewHolder.tableLayout.removeAllViews();

            ArrayList dataList = (ArrayList) cardHt.get("columns");

            // The header row comes from "columns" and uses position 0, which getRow treats as
            // having no cell clicks.
            TableRow headerRow = getRow(dataList, true, tableViewHolder.tableLayout.getContext(), 0, false); // Header Row
            tableViewHolder.tableLayout.addView(headerRow);

            ArrayList rowsList = (ArrayList) cardHt.get("rows");

            int count = 0;
            int rowsSize = rowsList.size();

            while (count < rowsSize) {

                // Data rows are numbered from 1 so they never clash with the header's 0. With
                // three rows the positions are 1, 2 and 3, and only row 3 is passed isLast true.
                int rowPosition = count + 1;
                Object rowData = rowsList.get(count);
                ArrayList columns;

                // A row is either a hashtable holding its cells under "values" or the cell list
                // itself.
                if(rowData instanceof Hashtable) {
                    columns = (ArrayList) ((Hashtable) rowData).get("values");
                } else {
                    columns = (ArrayList) rowData;
                }

                TableRow row = getRow(columns, false, tableViewHolder.tableLayout.getContext(), rowPosition, rowPosition == rowsSize);
                tableViewHolder.tableLayout.addView(row);
                count = rowPosition;
            }

        } else if (holder instanceof VcardViewHolder) {


            VcardViewHolder vcardViewHolder = (VcardViewHolder) holder;

            Hashtable infoHt = (Hashtable) cardHt.get("info");

            // With an "image" entry the photo container is shown with a 16dp start margin. Without
            // one it is hidden with a 0 margin, so a recycled holder never keeps the other case's
            // margin.
            if (infoHt.containsKey("image")) {

                vcardViewHolder.mImageViewParent.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vcardViewHolder.mImageViewParent.getLayoutParams();
                params.setMarginStart(CommonUtil.dpToPx(16));
                vcardViewHolder.mImageViewParent.setLayoutParams(params);

                String url = CommonUtil.getString(infoHt.get("image"));
                // Example: MSGID 42 at position 5 gives 42_5, plus the URL's extension when one is
                // found.
                String fileName = messageMap.get("MSGID") + "_" + position;

                String extension = CommonUtil.getFileExtensionFromURL(url);

                if (extension != null) {
                    fileName = fileName + extension;
                }

                // The loader shows the photo itself if the download finishes later. A file
                // returned here is shown at once below.
                File imageFile = new VCardImageLoader(holder, vcardViewHolder, url, fileName).invoke();

                if(imageFile != null) {
                    vcardViewHolder.mImageView.setPadding(0, 0, 0, 0);
                    setVCardImage(vcardViewHolder, imageFile);
                } else {
                    vcardViewHolder.mImageView.setOnClickListener(null);
                }

                } else {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vcardViewHolder.mImageViewParent.getLayoutParams();
                params.setMarginStart(0);
                vcardViewHolder.mImageViewParent.setLayoutParams(params);
                vcardViewHolder.mImageViewParent.setVisibility(View.GONE);
            }

            // Without "fields", the field list keeps its previous visibility and adapter.
            if(infoHt.containsKey("fields")) {
                vcardViewHolder.mRecyclerView.setVisibility(View.VISIBLE);
                ArrayList<Hashtable> fieldsHt = (ArrayList<Hashtable>) infoHt.get("fields");
                VcardAdapter vcardAdapter = new VcardAdapter(fieldsHt);
                vcardViewHolder.mRecyclerView.setAdapter(vcardAdapter);
            }
        }
    }



    /**
     * Inflates a holder for each view type. Image and file elements are wrapped in the shared card
     * layout, with their own layout added to its card_container. Other types inflate their layout
     * directly, and the three list types share one layout, differing only in the type passed to
     * ListViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        if (viewType == MessageCardItemTypes.TYPE_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_session_message_card_title, parent, false);
            holder = new TitleViewHolder(view);
        } else if (viewType == MessageCardItemTypes.TYPE_IMAGE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_session_global_cardview, parent, false);

            LinearLayout cardRootView = view.findViewById(R.id.card_container);
            View image_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_session_message_card_image, parent, false);
            cardRootView.addView(image_view);

            holder = new ImageViewHolder(view);
        } else if (viewType == MessageCardItemTypes.TYPE_FILE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_session_global_cardview, parent, false);

            LinearLayout cardRootView = view.findViewById(R.id.card_container);
            View file_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_session_message_card_file, parent, false);
            cardRootView.addView(file_view);

            holder = new FileViewHolder(view);
        } else if (viewType == MessageCardItemTypes.TYPE_LINK) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_session_message_card_link, parent, false);
            holder = new LinkViewHolder(view);
        } else if (viewType == MessageCardItemTypes.TYPE_LIST_IMAGE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_session_message_card_list, parent, false);
            holder = new ListViewHolder(view, viewType);
        } else if (viewType == MessageCardItemTypes.TYPE_LIST_BULLET) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_session_message_card_list, parent, false);
            holder = new ListViewHolder(view, viewType);
        } else if (viewType == MessageCardItemTypes.TYPE_LIST_NUMBERED) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_session_message_card_list, parent, false);
            holder = new ListViewHolder(view, viewType);
        } else if (viewType == MessageCardItemTypes.TYPE_TABLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_session_message_card_table, parent, false);
            holder = new TableViewHolder(view);
        } else if (viewType == MessageCardItemTypes.TYPE_VCARD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_session_message_card_vcard, parent, false);
            holder = new VcardViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ziasdk_item_session_message_card_note, parent, false);
            holder = new NoteViewHolder(view);
        }

        return holder;
    }

    /**
     * Sets the receiver for image-preview taps. Tap handlers read the field when a tap happens, so
     * a receiver set after binding is still used.
     */
    public void setAdapterCallBacks(MessageCardAdapter.CallBacks callBack) {
        this.callBack = callBack;
    }
}
