package com.zoho.notebook.fragments

/** The text formats a note card can be exported in. */
enum class NoteCardTextExportType {
    HTML,
    MARKDOWN,
    TXT
}
