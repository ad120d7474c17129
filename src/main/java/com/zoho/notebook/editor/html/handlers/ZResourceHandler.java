/*
 * Converts a resource tag node (image, audio, sketch, file, generic resource and their marker
 * forms) into one embedded-object span over a placeholder character. handleTagNode reads the size,
 * duration, file name and file size attributes, then scales width and height by a sample factor
 * computed against the display size. When a resource-id is present, it looks up the stored
 * ZResource by remote id, then by name within noteId, and updates and saves it. It then picks a
 * push method from the tag name, consumers and type, and that method pushes one span on the shared
 * SpanStack from start to the builder's current end.
 */
package com.zoho.notebook.editor.html.handlers;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.zoho.notebook.cache.ImageResizer;
import com.zoho.notebook.editor.html.SpanStack;
import com.zoho.notebook.editor.html.TagNodeHandler;
import com.zoho.notebook.editor.spans.CustomAudioSpan;
import com.zoho.notebook.editor.spans.CustomFileSpan;
import com.zoho.notebook.editor.spans.CustomHandDrawSpan;
import com.zoho.notebook.editor.spans.CustomImageSpan;
import com.zoho.notebook.helper.ZNoteDataHelper;
import com.zoho.notebook.utils.BitmapUtils;
import com.zoho.notebook.utils.DisplayUtils;
import com.zoho.notebook.zusermodel.ZResource;

import org.b.ac;

public class ZResourceHandler extends TagNodeHandler{

    /**
     * Used both for the display size and to create the ZNoteDataHelper for each node.
     */
    private Context context;
    /**
     * Scopes the fallback lookup by resource name to this note.
     */
    private long noteId;

    public ZResourceHandler(Context context, long noteId) {
        this.context = context;
        this.noteId = noteId;
    }

    /**
     * Accepts anything Double.parseDouble accepts, such as "12", "3.5" or "1e3", and returns false
     * for text it rejects, e.g. "". Only NumberFormatException is caught, so the input must not be
     * null; callers pass attribute values checked with b() first, or the fileSize string, which
     * starts as "".
     */
    public static boolean isNumeric(String inputData) {
        try {
            Double.parseDouble(inputData);
            return true;
        } catch(NumberFormatException e) {
            return false;
        }
    }

    @Override
    public void handleTagNode(ac node, SpannableStringBuilder builder, int start, int end, SpanStack spanStack) {
        String type = node.a("type");
        String resourceId = node.a("resource-id");
        String pin = "";
        String name = "";
        String fileSize = "";
        if(node.b("file-name")){
            name = node.a("file-name");
        }
        if(node.b("file-size")){
            fileSize = node.a("file-size");
        }
        // Marker tags are not in this list, so their pin stays "" and the push methods set no
        // remote id on their spans.
        if(node.f().equals("zimage") || node.f().equals("zaudio") || node.f().equals("zfile") || node.f().equals("zsketch") || node.f().equals("zresource")){
            pin = node.a("resource-id");
        }
        int height = 0;
        // A fractional value is truncated, e.g. "250.7" gives 250; a missing or non-numeric height
        // stays 0.
        if(node.b("height") && isNumeric(node.a("height"))){
            height = (int) Float.parseFloat(node.a("height"));
        }
        int width = 0;
        if(node.b("width") && isNumeric(node.a("width"))){
            width = (int) Float.parseFloat(node.a("width"));
        }

        // Only outHeight and outWidth are filled in, so the options carry the size declared in the
        // tag, not one read from a decoded bitmap.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outHeight = height;
        options.outWidth = width;

        int inSampleSize = BitmapUtils.getNearestInSampleSize(ImageResizer.calculateInSampleSize(options, DisplayUtils.getDisplayWidth(context),DisplayUtils.getDisplayHeight(context)));
        // Integer division by the sample factor, e.g. 2000 by 1000 with a factor of 2 becomes 1000
        // by 500, and 1 divided by 2 becomes 0. This assumes the factor is at least 1.
        height /= inSampleSize;
        width /= inSampleSize;

        long duration = 0;
        // A fractional duration is truncated; a missing or non-numeric value stays 0.
        if(node.b("duration") && isNumeric(node.a("duration"))){
            duration = (long) Double.parseDouble(node.a("duration"));
        }
        // The object replacement character is the text the span covers. Each push method ends its
        // span at builder.length(), so the span includes this character.
        builder.append("\ufffc");
        ZNoteDataHelper zNoteDataHelper = new ZNoteDataHelper(context);
        ZResource resource;
        // Only a resource found by remote id gets the scaled size written back and saved. A
        // resource found by name keeps its stored size, and one not found at all stays null for
        // the push methods.
        if(!TextUtils.isEmpty(resourceId)) {
            resource = zNoteDataHelper.getResourceForRemoteId(resourceId);
            if(resource == null){
                resource = zNoteDataHelper.getResourceForName(resourceId, noteId);
            } else {
                resource.setImageHeight(height);
                resource.setImageWidth(width);
                zNoteDataHelper.saveResource(resource);
            }
            // Duration and file name from the tag overwrite the stored values, so a missing
            // file-name attribute stores "". The file size changes only when it parses, e.g.
            // "2048.9" stores 2048.
            if(resource != null) {
                resource.setMediaDuration(duration);
                resource.setFileName(name);
                if (isNumeric(fileSize)) {
                    resource.setFileSize((long) Double.parseDouble(fileSize));
                }
                zNoteDataHelper.saveResource(resource);
            }
            // Image tags whose consumers attribute names the sketch consumer become sketch spans;
            // other images become image spans with the default 400 size fallback.
            if(node.f().equals("zimage") || node.f().equals("zimagemarker")){
                if(!TextUtils.isEmpty(node.a("consumers"))){
                    switch (node.a("consumers")) {
                        case "com.zoho.notebook.sketch":
                            pushSketchSpan(resource, builder, start, end, spanStack, height, width, pin);
                            break;
                        default:
                            pushImageSpan(resource, builder, start, end, spanStack, height, width, pin, type);
                            break;
                    }
                }else {
                    pushImageSpan(resource, builder, start, end, spanStack, height, width, pin, type);
                }
            }else if(node.f().equals("zaudio") || node.f().equals("zaudiomarker")){
                pushAudioSpan(resource, builder, start, end, spanStack, duration, pin);
            }else if(node.f().equals("zsketch") || node.f().equals("zsketchmarker")){
                pushSketchSpan(resource, builder, start, end, spanStack, height, width, pin);
            }else if(node.f().equals("zfile")){
                pushFileSpan(resource, builder, start, end, spanStack, pin, type);
            }else if(node.f().equals("zresource") || node.f().equals("zresourcemarker")){
                if(ZResource.isImage(type)){
                    if(!TextUtils.isEmpty(node.a("consumers"))){
                        switch (node.a("consumers")) {
                            case "com.zoho.notebook.sketch":
                                pushSketchSpan(resource, builder, start, end, spanStack, height, width, pin);
                                break;
                            default:
                                pushImageSpan(resource, builder, start, end, spanStack, height, width, pin, type);
                                break;
                        }
                    }else {
                        pushImageSpan(resource, builder, start, end, spanStack, height, width, pin, type);
                    }
                }else if(ZResource.isAudio(type)){
                    pushAudioSpan(resource, builder, start, end, spanStack, duration, pin);
                }else {
                    pushFileSpan(resource, builder, start, end, spanStack, pin, type);
                }
            }
        }else {
            // With no resource-id there is no lookup, and spans get a null resource, so they carry
            // no path or name. zaudio and zsketch match no branch here, so only the placeholder
            // character is added for them.
            if (node.f().equals("zimagemarker")) {
                if(!TextUtils.isEmpty(node.a("consumers"))){
                    switch (node.a("consumers")) {
                        case "com.zoho.notebook.sketch":
                            pushSketchSpan(null, builder, start, end, spanStack, height, width, pin);
                            break;
                        default:
                            pushImageSpan(null, builder, start, end, spanStack, height, width, pin, type);
                            break;
                    }
                }else {
                    pushImageSpan(null, builder, start, end, spanStack, height, width, pin, type);
                }
            } else if (node.f().equals("zaudiomarker")) {
                pushAudioSpan(null, builder, start, end, spanStack, duration, pin);
            } else if (node.f().equals("zsketchmarker")) {
                pushSketchSpan(null, builder, start, end, spanStack, height, width, pin);
            } else if (node.f().equals("zfile")) {
                pushFileSpan(null, builder, start, end, spanStack, pin, type);
            } else if(node.f().equals("zimage")){
                // A zimage with no resource-id is shown from its src attribute through the path
                // overload. Without src, no span is pushed over the appended character.
                if (node.b("src")) {
                    pushImageSpan(builder, start, end, spanStack, height, width, node.a("src"));
                }
            }else if(node.f().equals("zresourcemarker")){
                if(ZResource.isImage(type)){
                    if(!TextUtils.isEmpty(node.a("consumers"))){
                        switch (node.a("consumers")) {
                            case "com.zoho.notebook.sketch":
                                pushSketchSpan(null, builder, start, end, spanStack, height, width, pin);
                                break;
                            default:
                                pushImageSpan(null, builder, start, end, spanStack, height, width, pin, type);
                                break;
                        }
                    }else {
                        pushImageSpan(null, builder, start, end, spanStack, height, width, pin, type);
                    }
                }else if(ZResource.isAudio(type)){
                    pushAudioSpan(null, builder, start, end, spanStack, duration, pin);
                }else {
                    pushFileSpan(null, builder, start, end, spanStack, pin, type);
                }
            }
        }
    }


    /**
     * Duration is always set. The remote id is set only when it is non-empty, and the path and
     * name only when a stored resource was found.
     */
    private void pushAudioSpan(ZResource resource, SpannableStringBuilder builder, int start, int end, SpanStack spanStack, long duration, String remoteId) {
        CustomAudioSpan customAudioSpan = new CustomAudioSpan(null, 1);
        customAudioSpan.setDuration(duration);
        if(!TextUtils.isEmpty(remoteId)) {
            customAudioSpan.setRemoteId(remoteId);
        }
        if(resource != null) {
            customAudioSpan.setAudioFilePath(resource.getPath());
            customAudioSpan.setName(resource.getName());
        }
        spanStack.pushSpan(customAudioSpan, start, builder.length());
    }


    /**
     * The type is passed through as read from the tag, unlike pushImageSpan, which turns an empty
     * or null type into "".
     */
    private void pushFileSpan(ZResource resource, SpannableStringBuilder builder, int start, int end, SpanStack spanStack, String remoteId, String type) {
        CustomFileSpan customFileSpan = new CustomFileSpan(null, 1);
        if(!TextUtils.isEmpty(remoteId)) {
            customFileSpan.setRemoteId(remoteId);
        }
        if(resource != null) {
            customFileSpan.setPath(resource.getPath());
            customFileSpan.setName(resource.getName());
        }
        customFileSpan.setType(type);
        spanStack.pushSpan(customFileSpan, start, builder.length());
    }

    /**
     * Builds a span from a source path alone: the size is used as given, with no 400 fallback, and
     * no remote id, type or name is set.
     */
    private void pushImageSpan(SpannableStringBuilder builder, int start, int end, SpanStack spanStack, int height, int width, String path) {
        CustomImageSpan imageSpan = new CustomImageSpan(null, 1);
        imageSpan.setImageHeight(height);
        imageSpan.setImageWidth(width);
        imageSpan.setPath(path);
        spanStack.pushSpan(imageSpan, start, builder.length());
    }

    private void pushImageSpan(ZResource resource, SpannableStringBuilder builder, int start, int end, SpanStack spanStack, int height, int width, String remoteId, String type) {
        CustomImageSpan imageSpan = new CustomImageSpan(null, 1);
        // A zero dimension (missing, non-numeric, or scaled below 1) falls back to 400. For
        // example, no width with height 300 gives a 400 wide by 300 high span.
        imageSpan.setImageHeight(height == 0 ? 400 : height);
        imageSpan.setImageWidth(width == 0 ? 400 : width);
        if (!TextUtils.isEmpty(remoteId)) {
            imageSpan.setRemoteId(remoteId);
        }
        // TextUtils.isEmpty treats null as empty, so a missing type attribute is stored as "".
        if (!TextUtils.isEmpty(type)) {
            imageSpan.setType(type);
        } else {
            imageSpan.setType("");
        }

        if(resource != null) {
            imageSpan.setName(resource.getName());
            imageSpan.setPath(resource.getPath());
            imageSpan.setThumpImageFile(resource.getPreviewPath());
        }
        spanStack.pushSpan(imageSpan, start, builder.length());
    }

    /**
     * Like the resource image span, but it keeps a zero size as it is and sets no type.
     */
    private void pushSketchSpan(ZResource resource, SpannableStringBuilder builder, int start, int end, SpanStack spanStack, int height, int width, String remoteId) {
        CustomHandDrawSpan handDrawSpan = new CustomHandDrawSpan(null, 1);
        handDrawSpan.setImageHeight(height);
        handDrawSpan.setImageWidth(width);
        if (!TextUtils.isEmpty(remoteId)) {
            handDrawSpan.setRemoteId(remoteId);
        }

        if(resource != null) {
            handDrawSpan.setName(resource.getName());
            handDrawSpan.setPath(resource.getPath());
            handDrawSpan.setThumpImageFile(resource.getPreviewPath());
        }
        spanStack.pushSpan(handDrawSpan, start, builder.length());
    }
}
