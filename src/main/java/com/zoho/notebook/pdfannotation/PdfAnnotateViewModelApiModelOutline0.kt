package com.zoho.notebook.pdfannotation
