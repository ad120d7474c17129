// Note editor page: a contenteditable .editor element driven by the app through RichEditor.
// Contents and formatting state go back to the app through the WebEditor interface and the
// re-callback:// / re-state:// URLs.

function ed() { return document.querySelector('.editor'); }

function dec(s) { return s ? decodeURIComponent(String(s).replace(/\+/g, ' ')) : ''; }

function cmd(name, value) { document.execCommand(name, false, value === undefined ? null : value); notify(); }

function insertHtml(html) { ed().focus(); document.execCommand('insertHTML', false, html); notify(); }

function esc(s) { var d = document.createElement('div'); d.textContent = s || ''; return d.innerHTML; }

function selectionNode() {
    var sel = window.getSelection();
    if (!sel || sel.rangeCount === 0) return null;
    var n = sel.getRangeAt(0).startContainer;
    return n.nodeType === 3 ? n.parentNode : n;
}

function closest(tags) {
    for (var n = selectionNode(); n && n !== ed(); n = n.parentNode) {
        if (tags.indexOf(n.nodeName) >= 0) return n;
    }
    return null;
}

function contentHtml() { return ed().innerHTML; }

function state() {
    var q = function (c) { try { return document.queryCommandState(c); } catch (e) { return false; } };
    var v = function (c) { try { return String(document.queryCommandValue(c)); } catch (e) { return ''; } };
    var n = selectionNode();
    var size = n ? window.getComputedStyle(n).fontSize : '';
    return {
        isBold: q('bold'), isItalic: q('italic'), isUnderline: q('underline'), isStrikeThrough: q('strikeThrough'),
        backColor: v('backColor'), foreColor: v('foreColor'),
        focusNodeFontSize: size, anchorNodeFontSize: size,
        isLeftAlign: q('justifyLeft'), isCenterAlign: q('justifyCenter'), isRightAlign: q('justifyRight'),
        isJustify: q('justifyFull'), isUndoEnabled: document.queryCommandEnabled('undo'),
        isRedoEnabled: document.queryCommandEnabled('redo')
    };
}

function notify() {
    var html = contentHtml();
    if (window.WebEditor) WebEditor.setContents(html);
    window.location.href = 're-callback://' + encodeURIComponent(html) + 're-state://' + encodeURIComponent(JSON.stringify(state()));
}

function linkifyText(root) {
    var walker = document.createTreeWalker(root, NodeFilter.SHOW_TEXT, null, false), nodes = [], n;
    while ((n = walker.nextNode())) if (!closestIn(n, 'A', root) && /https?:\/\/\S+/.test(n.nodeValue)) nodes.push(n);
    nodes.forEach(function (t) {
        var span = document.createElement('span');
        span.innerHTML = esc(t.nodeValue).replace(/(https?:\/\/[^\s<]+)/g, '<a href="$1">$1</a>');
        while (span.firstChild) t.parentNode.insertBefore(span.firstChild, t);
        t.parentNode.removeChild(t);
    });
}

function closestIn(n, tag, root) {
    for (; n && n !== root; n = n.parentNode) if (n.nodeName === tag) return n;
    return null;
}

// Contents and selection, read by the app.
function getEditorContents(linkify) {
    if (!linkify) return contentHtml();
    var copy = ed().cloneNode(true);
    linkifyText(copy);
    return copy.innerHTML;
}

function getHTMLOfSelection() {
    var sel = window.getSelection();
    if (!sel || sel.rangeCount === 0 || sel.isCollapsed) return '';
    var div = document.createElement('div');
    div.appendChild(sel.getRangeAt(0).cloneContents());
    return div.innerHTML;
}

function getSelectionTextAndLink() {
    var sel = window.getSelection();
    var a = closest(['A']);
    if ((!sel || sel.isCollapsed) && !a) return 'null';
    var result = { text: a ? a.textContent : sel.toString() };
    if (a) {
        result.url = a.getAttribute('href');
        if (a.getAttribute('data-note-id')) { result.linkId = a.getAttribute('data-note-id'); result.noteName = a.textContent; }
    }
    return encodeURIComponent(JSON.stringify(result));
}

function getFontColor() { return String(document.queryCommandValue('foreColor')); }
function getHighlightColor() { return String(document.queryCommandValue('backColor')); }

var lastClicked = null;
function getLastClickedElementId() { return lastClicked ? lastClicked.id : ''; }
function isNonEditableBlock() { return lastClicked && lastClicked.closest('.zne-block') ? 'true' : 'false'; }

function allowedAt() {
    var element = closest(['UL', 'OL', 'LI']) ? 'List' : closest(['BLOCKQUOTE']) ? 'Blockquotes' : closest(['PRE', 'CODE']) ? 'Codeblocks' : '';
    return JSON.stringify({ isAllowed: element === '', element: element });
}
function isImageAllowed() { return allowedAt(); }
function isFileAllowed() { return allowedAt(); }
function isTableAllowed() { return allowedAt(); }

function isNearChip() {
    var n = selectionNode();
    return n && n.closest && n.closest('.tag, .at-mention, .link-card') ? 'true' : 'false';
}

function getNotebookIAInfo() {
    return JSON.stringify({ title: document.title || '', note_id: ed().getAttribute('data-note-id') || '', notebook_id: ed().getAttribute('data-notebook-id') || '' });
}

// Modes and focus.
function enableWriteMode() { ed().setAttribute('contenteditable', 'true'); }
function enableReadMode() { ed().setAttribute('contenteditable', 'false'); }
function setReadOnlyMode() { enableReadMode(); }
function placeCaret(node, atEnd) {
    ed().focus();
    var range = document.createRange();
    range.selectNodeContents(node);
    range.collapse(!atEnd);
    var sel = window.getSelection();
    sel.removeAllRanges();
    sel.addRange(range);
}
function setFocusAtEnd() { placeCaret(ed(), true); }
function focusAfterWriteLock() { enableWriteMode(); setFocusAtEnd(); }
function focusFirstDiv() { placeCaret(ed().firstElementChild || ed(), false); }

// Look of the page.
function setBaseFontSize(px) { ed().style.fontSize = px; }
function setBaseFont(name) { ed().style.fontFamily = "'" + name + "'"; }
function setEditorFontFamily(name) { setBaseFont(name); }
function setBodyPadding(padding) { document.body.style.padding = padding; }
function loadFontFace(name, url, global) {
    var style = document.createElement('style');
    style.textContent = "@font-face { font-family: '" + name + "'; src: " + url + "; }";
    document.head.appendChild(style);
    if (global) setBaseFont(name);
}
function prepareForPDF() { enableReadMode(); document.body.style.padding = '0'; }
function reloadImages() {
    Array.prototype.forEach.call(ed().querySelectorAll('img'), function (img) {
        var src = img.getAttribute('src') || '';
        img.setAttribute('src', src.split('?')[0] + '?t=' + Date.now());
    });
}

// Formatting.
function removeFormat() { cmd('removeFormat'); }
function highlightText(hex) { cmd('hiliteColor', hex); }
function highlightSelection() { cmd('hiliteColor', '#FFEB3B'); }
function deleteLink() { cmd('unlink'); }
function insertCode() { cmd('formatBlock', 'PRE'); }
function insertBlockQuote() { cmd('formatBlock', 'BLOCKQUOTE'); }
function insertHash() { cmd('insertText', '#'); }
function insertUnformattedContent(encoded) { insertHtml(dec(encoded)); }
function pasteSanitizedHtml(encoded, linkify) {
    var div = document.createElement('div');
    div.innerHTML = dec(encoded);
    if (linkify) linkifyText(div);
    insertHtml(div.innerHTML);
}
function pastePlaintextData(encoded) { cmd('insertText', dec(encoded)); }
function appendContentToSelection(encoded) { insertHtml(getHTMLOfSelection() + dec(encoded)); }
function replaceSelection(encoded) { insertHtml(dec(encoded)); }
function undoInsert() { cmd('undo'); }

// Checklist items: <checkbox checked="true|false"> at the start of a line.
function setTodo() { insertHtml('<div><checkbox checked="false"></checkbox>&nbsp;</div>'); }
function performCheckTodo() {
    var line = closest(['DIV']);
    var box = line && line.querySelector('checkbox');
    if (box) toggleCheckbox(box); else setTodo();
}
function toggleCheckbox(box) {
    box.setAttribute('checked', box.getAttribute('checked') === 'true' ? 'false' : 'true');
    if (window.WebEditor) WebEditor.onCheckTodo();
    notify();
}

// Tables.
function insertTable(rows, cols) {
    var html = '<div class="ztablewrapper"><table><tbody>';
    for (var r = 0; r < rows; r++) {
        html += '<tr>';
        for (var c = 0; c < cols; c++) html += '<td><br></td>';
        html += '</tr>';
    }
    insertHtml(html + '</tbody></table></div><div><br></div>');
}
function currentTable() { return closest(['TABLE']); }
function addTableRow(index) {
    var t = currentTable(); if (!t) return;
    var cols = t.rows[0] ? t.rows[0].cells.length : 1, row = t.insertRow(Math.min(index, t.rows.length));
    for (var c = 0; c < cols; c++) row.insertCell(c).innerHTML = '<br>';
    notify();
}
function addTableColumn(index) {
    var t = currentTable(); if (!t) return;
    for (var r = 0; r < t.rows.length; r++) t.rows[r].insertCell(Math.min(index, t.rows[r].cells.length)).innerHTML = '<br>';
    notify();
}
function deleteRow(index) { var t = currentTable(); if (t && t.rows[index]) { t.deleteRow(index); notify(); } }
function deleteColumn(index) {
    var t = currentTable(); if (!t) return;
    for (var r = 0; r < t.rows.length; r++) if (t.rows[r].cells[index]) t.rows[r].deleteCell(index);
    notify();
}
function deleteTable() {
    var t = currentTable(); if (!t) return;
    var wrapper = t.parentNode.classList && t.parentNode.classList.contains('ztablewrapper') ? t.parentNode : t;
    wrapper.parentNode.removeChild(wrapper);
    notify();
}

// Links, note links and link cards.
function byId(id) { return document.getElementById(id); }
function insertLink(title, url) { var href = dec(url); insertHtml('<a href="' + esc(href) + '">' + esc(dec(title) || href) + '</a>&nbsp;'); }

function updateHyperlink(id, link) { var a = byId(id); if (a) { a.setAttribute('href', dec(link)); notify(); } }
function convertHyperlinkToZlink(id, noteId, title, link) {
    var a = byId(id); if (!a) return;
    a.className = 'zlink'; a.setAttribute('data-note-id', noteId); a.setAttribute('href', dec(link)); a.textContent = title;
    notify();
}
function convertZLinkToHyperlink(id, noteId, url) {
    var a = byId(id); if (!a) return;
    a.removeAttribute('class'); a.removeAttribute('data-note-id'); a.setAttribute('href', dec(url));
    notify();
}
function updateZLink(id, noteId, title) { var a = byId(id); if (a) { a.textContent = dec(title); notify(); } }
function linkCardHtml(title, image, description, url) {
    return '<div class="link-card" contenteditable="false"><a href="' + esc(url) + '">' + esc(title || url) + '</a>'
        + (image ? '<img src="' + esc(image) + '">' : '') + (description ? '<div>' + esc(description) + '</div>' : '') + '</div><div><br></div>';
}
function loadLinkPreview(title, image, description, url) {
    var href = dec(url);
    Array.prototype.forEach.call(ed().querySelectorAll('.link-card'), function (card) {
        var a = card.querySelector('a');
        if (!a || a.getAttribute('href') !== href) return;
        var fresh = document.createElement('div');
        fresh.innerHTML = linkCardHtml(dec(title), dec(image), dec(description), href);
        card.parentNode.replaceChild(fresh.firstChild, card);
    });
}
function insertURLPreview(title, image, description, url) { insertHtml(linkCardHtml(dec(title), dec(image), dec(description), dec(url))); }
function delinkCard() {
    var card = lastClicked && lastClicked.closest('.link-card');
    if (!card) return;
    var a = card.querySelector('a'), link = document.createElement('a');
    link.href = a ? a.getAttribute('href') : ''; link.textContent = a ? a.getAttribute('href') : '';
    card.parentNode.replaceChild(link, card);
    notify();
}

// Tags and @mentions typed in the note.
function replaceToken(prefix, html) {
    var sel = window.getSelection();
    if (sel && sel.rangeCount) {
        var range = sel.getRangeAt(0), node = range.startContainer;
        if (node.nodeType === 3) {
            var text = node.nodeValue.substring(0, range.startOffset), at = text.lastIndexOf(prefix);
            if (at >= 0) { range.setStart(node, at); sel.removeAllRanges(); sel.addRange(range); }
        }
    }
    insertHtml(html + '&nbsp;');
}
function insertTag(id, firstChar, uuid, name) {
    replaceToken('#', '<span class="tag" contenteditable="false" data-prefix="#" id="' + esc(uuid) + '" data-tag-id="' + esc(id) + '">' + esc(dec(name)) + '</span>');
}
function insertAtMention(id, iamId, scope, name, address) {
    replaceToken('@', '<span class="at-mention" contenteditable="false" id="' + esc(id) + '" data-zuid="' + esc(iamId) + '" data-email="'
        + esc(dec(address)) + '">@' + esc(dec(name)) + '</span>');
}
function replaceAtMentionImage(replaceId, existingIamId, newIamId, base64) {
    var el = byId(replaceId); if (el) { el.setAttribute('data-zuid', newIamId); notify(); }
}
function onTagsPopupDismiss() { tokenShown.tag = false; }
function onAtMentionDismiss() { tokenShown.mention = false; }

var tokenShown = { tag: false, mention: false };
function watchTokens() {
    var sel = window.getSelection();
    if (!sel || !sel.rangeCount || !window.WebEditor) return;
    var range = sel.getRangeAt(0), node = range.startContainer;
    var text = node.nodeType === 3 ? node.nodeValue.substring(0, range.startOffset) : '';
    var rect = range.getBoundingClientRect();
    var tag = /(^|\s)#(\w*)$/.exec(text), mention = /(^|\s)@([\w.@]*)$/.exec(text);
    if (tag) {
        if (!tokenShown.tag) { tokenShown.tag = true; WebEditor.insertTag(Math.round(rect.left), Math.round(rect.bottom), tag[2]); }
        else WebEditor.updateTagSuggestions(tag[2]);
    } else if (tokenShown.tag) { tokenShown.tag = false; WebEditor.dismissTagSuggestions(); }
    if (mention) {
        WebEditor.insertAtMention(Math.round(rect.left), Math.round(rect.bottom), mention[2]);
        tokenShown.mention = true;
    } else if (tokenShown.mention) { tokenShown.mention = false; WebEditor.dismissAtMentions(); }
}

// Attachments: each is an <img> whose class tells the kind and whose id is the resource.
function resourceHtml(kind, id, src, attrs) {
    var extra = '';
    for (var k in attrs) if (attrs[k] !== undefined && attrs[k] !== null) extra += ' data-' + k + '="' + esc(String(attrs[k])) + '"';
    return '<img class="' + kind + '" id="' + esc(id) + '" src="' + esc(src || '') + '"' + extra + '>';
}
function findResource(path) {
    return Array.prototype.filter.call(ed().querySelectorAll('img'), function (img) {
        return img.getAttribute('src') === path || img.id === path || (img.getAttribute('src') || '').indexOf(path) >= 0;
    });
}
function updateDownloadedImage(resourcePath, downloadedPath) {
    findResource(resourcePath).forEach(function (img) { img.setAttribute('src', dec(downloadedPath)); });
    notify();
}
function updateDownloadedAudio(resourcePath, downloadedPath, type) {
    findResource(resourcePath).forEach(function (img) { img.setAttribute('data-path', downloadedPath); img.setAttribute('data-type', type); });
    notify();
}
function updateResource(resourcePath, downloadedPath, type) {
    findResource(resourcePath).forEach(function (img) { img.setAttribute('src', downloadedPath); img.setAttribute('data-type', dec(type)); });
    notify();
}
function updateSketch(relativePath, absPath, id) {
    var img = byId(dec(id)) || findResource(relativePath)[0];
    if (img) { img.setAttribute('src', absPath); notify(); }
}
function updateAudioStatus(id, status) { var img = byId(id); if (img) img.setAttribute('data-status', status); }
function deleteImage(id) { var img = byId(id); if (img) { img.parentNode.removeChild(img); notify(); } }

// Blocks the assistant wrote (simplified contents).
function setSimplifiedContents(blockId, encoded) {
    var block = byId(blockId); if (!block) return;
    block.innerHTML = dec(encoded);
    notify();
}
function deleteNonEditableBlock(blockId) {
    var block = byId(blockId); if (!block) return;
    var container = block.closest('.ne-container') || block;
    container.parentNode.removeChild(container);
    notify();
}

var RE = {
    setBold: function () { cmd('bold'); },
    setItalic: function () { cmd('italic'); },
    setUnderline: function () { cmd('underline'); },
    applyStrikeThrough: function () { cmd('strikeThrough'); },
    applyIndent: function () { cmd('indent'); },
    applyOutdent: function () { cmd('outdent'); },
    applyJustify: function () { cmd('justifyFull'); },
    setJustifyLeft: function () { cmd('justifyLeft'); },
    setJustifyCenter: function () { cmd('justifyCenter'); },
    setJustifyRight: function () { cmd('justifyRight'); },
    setBullets: function () { cmd('insertUnorderedList'); },
    setNumbers: function () { cmd('insertOrderedList'); },
    setHeading: function (h) { cmd('formatBlock', 'H' + h); },
    undo: function () { cmd('undo'); },
    redo: function () { cmd('redo'); },
    removeFormatting: function () { cmd('removeFormat'); },
    removeHighlight: function () { cmd('hiliteColor', 'transparent'); },
    setTextColor: function (hex) { cmd('foreColor', hex); },
    setFontSize: function (size) { cmd('fontSize', size); },
    setFontSizePx: function (px) { insertHtml('<span style="font-size:' + px + 'px">' + (getHTMLOfSelection() || '&#8203;') + '</span>'); },
    setFont: function (name) { cmd('fontName', name); },
    setBaseTextColor: function (color) { ed().style.color = color; },
    setBackgroundImage: function (image) { document.body.style.backgroundImage = image; },
    setPadding: function (l, t, r, b) { ed().style.padding = t + ' ' + r + ' ' + b + ' ' + l; },
    setWidth: function (px) { ed().style.width = px; },
    setHeight: function (px) { ed().style.minHeight = px; },
    setPlaceholder: function (p) { ed().setAttribute('placeholder', p); },
    setTheme: function (theme, color) {
        ed().classList.toggle('dark', theme === '1');
        document.body.style.backgroundColor = color;
    },
    setTextAlign: function (align) { var c = closest(['TD', 'TH']); if (c) { c.style.textAlign = align; notify(); } },
    setVerticalAlign: function (align) { var c = closest(['TD', 'TH']); if (c) { c.style.verticalAlign = align; notify(); } },
    focus: function () { ed().focus(); },
    blurFocus: function () { ed().blur(); },
    disableSpellCheck: function () { ed().setAttribute('spellcheck', 'false'); },
    linkify: function () { linkifyText(ed()); notify(); },
    insertRuler: function () { cmd('insertHorizontalRule'); },
    insertDate: function (date) { cmd('insertText', date); },
    setTodo: function () { setTodo(); },
    insertLinkCard: function (link, image, title) { insertHtml(linkCardHtml(title, image, '', dec(link))); },
    insertImage: function (url, id, mimeType, size, type) { insertHtml(resourceHtml('image', id, url, { mime: mimeType, size: size }) + '<div><br></div>'); },
    // The app sends a file as (resource name, file name, its path, its card's picture, duration) and a recording as (resource name, its path, its card's picture, duration), in place of its placeholder.
    insertFile: function (id, name, path, src, duration) { insertHtml(resourceHtml('file', id, src, { resourcepath: path }) + '<div><br></div>'); },
    insertAudio: function (id, path, src, duration) { var old = byId(id), html = resourceHtml('audio', id, src, { resourcepath: path, duration: duration }); if (old) { old.outerHTML = html; notify(); } else insertHtml(html + '<div><br></div>'); },
    // The app sends a drawn sketch as (placeholder's resource name, sketch's resource name, its preview, width, height): it takes the placeholder's place.
    insertSketch: function (oldId, id, src, width, height) { var old = byId(oldId), html = resourceHtml('sketch', id, src, { width: width, height: height }); if (old) { old.outerHTML = html; notify(); } else insertHtml(html + '<div><br></div>'); },
    insertSketchPlaceholder: function (src, id, width, height) { insertHtml(resourceHtml('sketch', id, dec(src), { width: width, height: height })); },
    removeSketchPlaceholder: function (id) { deleteImage(id); },
    // The placeholder shown while recording (the app sends its picture) is the recording's place.
    insertAudioPlaceholder: function (id, src) { insertHtml(resourceHtml('audio', id, dec(src)) + '<div><br></div>'); }
};

// The newer editor page (new_editor.html) is driven through NotebookEditor.
var NotebookEditor = {
    setHTMLContent: function (encoded) { ed().innerHTML = dec(encoded); notify(); },
    getContentAsHTML: function () { return contentHtml(); },
    commands: {
        toggleBold: RE.setBold, toggleItalic: RE.setItalic, toggleUnderline: RE.setUnderline,
        toggleStrikethrough: RE.applyStrikeThrough, indent: RE.applyIndent, outdent: RE.applyOutdent,
        undo: RE.undo, redo: RE.redo, insertUnorderedList: RE.setBullets, insertOrderedList: RE.setNumbers,
        insertHorizontalRule: RE.insertRuler, insertQuote: insertBlockQuote, insertCode: insertCode,
        insertChecklist: setTodo, deleteLink: deleteLink, delink: delinkCard,
        setFontColor: RE.setTextColor, setBackgroundColor: highlightText,
        setFontSize: function (size) { RE.setFontSizePx(parseInt(size, 10)); },
        justifyContent: function (align) {
            var map = { left: 'justifyLeft', center: 'justifyCenter', right: 'justifyRight', justify: 'justifyFull' };
            cmd(map[align] || 'justifyFull');
        },
        insertDateTime: function () { cmd('insertText', new Date().toLocaleString()); },
        insertImage: function (url) { insertHtml('<img class="image" src="' + esc(url) + '">'); },
        insertEditedLink: function (id, link) { updateHyperlink(id, link); },
        insertTable: insertTable,
        addRowBefore: function () { var r = closest(['TR']); if (r) addTableRow(r.rowIndex); },
        addRowAfter: function () { var r = closest(['TR']); if (r) addTableRow(r.rowIndex + 1); },
        addColumnBefore: function () { var c = closest(['TD', 'TH']); if (c) addTableColumn(c.cellIndex); },
        addColumnAfter: function () { var c = closest(['TD', 'TH']); if (c) addTableColumn(c.cellIndex + 1); },
        deleteRow: function () { var r = closest(['TR']); if (r) deleteRow(r.rowIndex); },
        deleteColumn: function () { var c = closest(['TD', 'TH']); if (c) deleteColumn(c.cellIndex); },
        deleteTable: deleteTable
    }
};
// The JS side of the justify calls passes bare words.
var left = 'left', center = 'center', right = 'right', justify = 'justify';

function initEditor(encoded, fontFamily, fontSize, lineHeight, isEditable, bgColor, textColor) {
    var e = ed();
    e.innerHTML = dec(encoded);
    e.style.fontFamily = "'" + fontFamily + "'";
    e.style.fontSize = fontSize + 'px';
    e.style.lineHeight = lineHeight;
    e.setAttribute('contenteditable', isEditable === 'true' ? 'true' : 'false');
    document.body.style.backgroundColor = bgColor;
    e.style.color = textColor;
    notify();
}

(function () {
    var e = ed();
    e.addEventListener('input', function () { notify(); watchTokens(); });
    e.addEventListener('keyup', function () { watchTokens(); });
    e.addEventListener('paste', function (event) {
        if (!window.WebEditor) return;
        event.preventDefault();
        WebEditor.pasteData('');
    });
    e.addEventListener('click', function (event) {
        var t = event.target;
        lastClicked = t;
        if (window.WebEditor) {
            WebEditor.setLastClickedElementId(t.id || '');
            WebEditor.setLastClickedElementClass(t.className || '');
        }
        if (t.nodeName === 'CHECKBOX') { toggleCheckbox(t); return; }
        var a = t.closest('a');
        if (a && e.getAttribute('contenteditable') !== 'true' && window.WebEditor) {
            event.preventDefault();
            WebEditor.onLinkClicked(a.getAttribute('href'), a.textContent);
        }
        var mention = t.closest('.at-mention');
        if (mention && window.WebEditor) WebEditor.onAtMentionTap(event.clientX, event.clientY, mention.getAttribute('data-zuid'));
        var table = t.closest('table');
        if (table && window.WebEditor) WebEditor.onEditTable(e.getAttribute('contenteditable') === 'true' ? 0 : 1, 0);
        if (e.getAttribute('contenteditable') !== 'true' && window.WebEditor) WebEditor.onEnterWriteMode();
    });
    document.addEventListener('selectionchange', function () {
        if (document.activeElement === e) window.location.href = 're-state://' + encodeURIComponent(JSON.stringify(state()));
    });
})();
