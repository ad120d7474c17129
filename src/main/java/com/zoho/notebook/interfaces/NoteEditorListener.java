package com.zoho.notebook.interfaces;

import com.zoho.notebook.editor.AudioRecorderView;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZShareEntity;

import org.jsoup.nodes.Element;

/**
 * What the note editor asks of the note screen holding it: dialogs, pickers, popups and the state
 * of the editing controls.
 */
public interface NoteEditorListener {
    void bookmarkOnEditor(String url);

    void changeTheme(boolean isReverse);

    void closeSearch();

    void copyLink(String url);

    void dismissAtMentions();

    void dismissTagSuggestions();

    void getSimplifiedContents(String blockId);

    boolean handleAtMentionPopup();

    void handleTagClick(long accessTime);

    boolean handleColorPopup();

    boolean handleTagPopup();

    void initializeAtMention(int contentOffset, int popupWindowX, String queryString);

    void initializeTagSuggestionsPopup(int editorTopMargin, int toolBarBottomMargin, String tagName);

    void launchNotebookIA(int type, String text);

    void onAddFile();

    void onAddImageFromGallery();

    void onAddLink(boolean checkForContext, String hyperLink, String selectionText);

    void onApplyFontColor(int color);

    void onApplyHighlightColor(int color);

    void onAtMentionTap(ZShareEntity zShareEntity, int cursorPosX, int cursorPosY);

    void onAtMentionTap(String zuid, int positionX, int positionY);

    void onAudioPlayerHide();

    void onAudioRecord();

    void onAudioRecorderHide(AudioRecorderView.AudioRecorderFinishListener audioRecorderFinishListener);

    void onBackPress();

    void onCheckTodo();

    /** A tap landed on an image in the editor. */
    void onClicked();

    void onClickAtMentions(String zuId, int positionForSpan, int removeLength);

    void onColorChooseBtnClicked();

    void onColorChooseViewMode();

    void onColorChooserChange(int color);

    void onColorChooserHide();

    void onDatePicker();

    /** The editor's delete button was tapped. */
    void onDeleteClicked();

    void onDoneClicked();

    void onEditHyperlink(String link, String title);

    void onEditLinkedCard(Element element);

    void onEditTable(int tableSize, int tableIndex);

    void onEnterWriteMode();

    void onHandDraw();

    void onHandDrawWebEditor(String filePath);

    void onHideProgressDialog();

    void onHideReminder();

    void onImageCapture();

    void onLinkClick(String url);

    void onLinkMoreOptions(String url, String title);

    void onNBBlockOptions(String blockId, int top, int left);

    void onOpenLinkedCard(ZNote zNote);

    void onScanTable();

    void onSetLowRatingScore();

    void onShowOwnerNotPaidAlert();

    void onShowProgressDialog();

    void onShowPurchaseBanner();

    void onShowReceiverNotPaidAlert();

    void onShowReminder();

    void onShowNotebookIATags();

    void onStopAudioPlay();

    void onUnsupportedImageOpen(ZResource zResource);

    void onVersionWebAudioPlay(String s, String versionContent);

    void onVersionsBtnClicked();

    /** A tap on a link hit without a target. */
    void onViewEditorContent();

    /** A tap on a phone number in the content. */
    void onViewDial(String number);

    /** A tap on an e-mail address in the content. */
    void onViewEmail(String email);

    void onViewFile(String fileId);

    void onViewHandDrawImg(String handDrawResourceId);

    void onViewImage(int resId);

    /** A tap on a linked image; the link's url, or null when the anchor has only a title. */
    void onViewImage(String url);

    void onViewLink(String url, String title);

    void onWebAudioPlay(String resourceId);

    void onWebAudioDownload(ZResource zResource);

    void onWebViewStateChanged(boolean b);

    void populateSearchResults(String searchStr);

    void reloadNoteContents();

    void setSearch(boolean search);

    void removeLinkInWebEditor(String linkUrl, boolean removeText);

    void setRedoStatus(boolean enable);

    void setStyleOptionsStatus(int viewNo, boolean status);

    void setStyleOptionsStatus(int index, String value);

    void setUndoStatus(boolean enable);

    void showNoteCommitAlert();

    void showZiaAssistantOptions();

    void updateTagSuggestions(String text);
}
