package com.zoho.notebook.pdfannotation.components
