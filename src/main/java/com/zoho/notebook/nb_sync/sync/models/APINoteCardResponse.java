package com.zoho.notebook.nb_sync.sync.models;

/**
 * One page of notecards; limit is the page size of page_context.
 */
public class APINoteCardResponse {
    private int code;
    private APINoteCard[] notecards;
    private PageContext page_context;
    private int migrated_notecards;

    public int getCode() {
        return code;
    }

    public APINoteCard[] getApiNoteCards() {
        return notecards;
    }

    public int getLimit() {
        return page_context != null ? page_context.getPage_limit() : 0;
    }

    /** Notecards the server migrated, sent with the all-notes listing. */
    public int getMigrated_notecards() {
        return migrated_notecards;
    }
}
