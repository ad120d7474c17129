package com.zoho.notebook.nb_core;

/**
 * An application that takes the note context the assistant (Notebook IA) is opened with: a JSON
 * string with the note's title, note_id and notebook_id and the url (with url_title) that the
 * assistant was left for. AddNoteFragment hands it over before it leaves the note.
 */
public interface PemosApplication {

    void setNotebookIAData(String notebookIAData);
}
