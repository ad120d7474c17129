/*
 * Turns a resource tag from note HTML (image, audio, file, sketch or generic resource, plus each
 * one's marker form) into a single placeholder character carrying a custom span. handleTagNode
 * reads the tag's attributes and scales the stated image size against the display. It then looks
 * up the stored ZResource and writes the parsed values back to it. Finally it chooses one of the
 * push methods by tag name, resource type and consumer. Every push method registers its span on
 * the shared SpanStack from the tag's start offset to the builder's current end.
 */
package com.zoho.notebook.nb_data.html.handlers;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.utils.BitmapUtils;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.html.SpanStack;
import com.zoho.notebook.nb_data.html.TagNodeHandler;
import com.zoho.notebook.nb_data.html.spans.CustomAudioSpan;
import com.zoho.notebook.nb_data.html.spans.CustomFileSpan;
import com.zoho.notebook.nb_data.html.spans.CustomHandDrawSpan;
import com.zoho.notebook.nb_data.html.spans.CustomImageSpan;
import com.zoho.notebook.nb_data.zusermodel.ZResource;

import org.htmlcleaner.TagNode;

public class ZResourceHandler extends TagNodeHandler {
    /**
     * Used only to read the display width and height that image sizes are scaled against.
     */
    private Context context;
    /**
     * Limits the by-name fallback lookup to resources of this note.
     */
    private long noteId;

    public ZResourceHandler(Context context, long noteId) {
        this.context = context;
        this.noteId = noteId;
    }

    /**
     * Returns a power-of-two divisor so that the size in options fits the requested size. Example:
     * 3000x4000 with req 1080x1920 gives halves 1500x2000, and one doubling makes i 2. Then
     * 12,000,000/2 = 6,000,000 pixels exceeds the cap of 4,147,200, so i becomes 4 with 3,000,000
     * pixels left, and 4 is returned.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options,
                                             int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int i = 1;

        // If neither side exceeds its request, including an unknown 0x0 size, the divisor stays 1.
        if (height > reqHeight || width > reqWidth)
        {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // Doubles only while both halved sides are still larger than requested, so the first
            // loop never shrinks the shorter side below its request.
            while ((halfHeight/i) > reqHeight && (halfWidth/i) > reqWidth)
            {
                i *= 2;
            }

            // This offers some additional logic in case the image has a strange aspect ratio. For example, a panorama may have a
            // much larger width than height. In these cases this avoids huge images.
            long totalPixels = width * height / i;
            final long totalReqPixelsCap = reqWidth * reqHeight * 2;

            // Each doubling of i halves the running pixel estimate, so the two stay in step until
            // the count is within twice the requested area.
            while (totalPixels > totalReqPixelsCap)
            {
                i *= 2;
                totalPixels /= 2;
            }
        }
        return i;
    }

    /**
     * Accepts anything Double.parseDouble accepts, including exponents, surrounding whitespace,
     * "NaN" and "Infinity". Only NumberFormatException is caught, so a null argument throws; the
     * callers check hasAttribute first.
     */
    public static boolean isNumeric(String str) {
        try {
            double d = Double.parseDouble(str);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    /**
     * Builds the audio span from the parsed duration and, when a stored resource was found, its
     * file path and name. The remote id is set only when non-empty.
     */
    private void pushAudioSpan(ZResource resource, SpannableStringBuilder builder, int start, int end,SpanStack stack,long duration,String remoteId) {
        CustomAudioSpan span = new CustomAudioSpan(null, 1);
        span.setDuration(duration);
        if (!TextUtils.isEmpty(remoteId)) {
            span.setRemoteId(remoteId);
        }
        if (resource != null) {
            span.setAudioFilePath(resource.getPath());
            span.setName(resource.getName());
        }
        // The span ends at builder.length(), not at the end argument, so it covers the placeholder
        // character appended in handleTagNode just before this call.
        stack.pushSpan(span, start, builder.length());
    }

    /**
     * File span with optional remote id and stored path and name. The type is passed through as
     * given, with no empty-string substitution as in the resource-aware image span.
     */
    private void pushFileSpan(ZResource resource, SpannableStringBuilder builder, int start, int end,
                               SpanStack stack,String remoteId,String type) {
        CustomFileSpan span = new CustomFileSpan(null, 1);
        if (!TextUtils.isEmpty(remoteId)) {
            span.setRemoteId(remoteId);
        }
        if (resource != null) {
            span.setPath(resource.getPath());
            span.setName(resource.getName());
        }
        span.setType(type);
        stack.pushSpan(span, start, builder.length());
    }

    /**
     * Used only for a plain zimage tag without resource-id whose src attribute is present. It sets
     * the path straight from src and, unlike the other image overload, keeps a 0 size as 0.
     */
    private void pushImageSpan(SpannableStringBuilder builder, int start, int end,
                               SpanStack stack,int imageHeight,int imageWidth,String src) {
        CustomImageSpan span = new CustomImageSpan(null, 1);
        span.setImageHeight(imageHeight);
        span.setImageWidth(imageWidth);
        span.setPath(src);
        stack.pushSpan(span, start, builder.length());
    }

    /**
     * Sketch span. When a stored resource exists, its preview path is set as the thumbnail file
     * next to its name and path.
     */
    private void pushSketchSpan(ZResource resource, SpannableStringBuilder builder, int start, int end,
                                 SpanStack stack,int imageHeight,int imageWidth,String remoteId) {
        CustomHandDrawSpan span = new CustomHandDrawSpan(null, 1);
        span.setImageHeight(imageHeight);
        span.setImageWidth(imageWidth);
        if (!TextUtils.isEmpty(remoteId)) {
            span.setRemoteId(remoteId);
        }
        if (resource != null) {
            span.setName(resource.getName());
            span.setPath(resource.getPath());
            span.setThumpImageFile(resource.getPreviewPath());
        }
        stack.pushSpan(span, start, builder.length());
    }

    @Override
    public void handleTagNode(TagNode node, SpannableStringBuilder builder, int spanStart, int spanEnd, SpanStack stack) {
        // Every attribute is optional. Name, size and remote id default to empty strings and the
        // dimensions to 0.
        String resourceType = node.getAttributeByName("type");
        String resId = node.getAttributeByName("resource-id");
        String fileName = "";
        String fileSize = "";
        String remoteId = "";
        int imHeight = 0,imWidth = 0,imgHeight,imgWidth;
        if(node.hasAttribute("file-name")){
            fileName = node.getAttributeByName("file-name");
        }
        if(node.hasAttribute("file-size")){
            fileSize = node.getAttributeByName("file-size");
        }
        // Only the non-marker tag names copy resource-id into remoteId, so spans built from marker
        // tags never get a remote id.
        if(node.getName().equals("zimage") || node.getName().equals("zaudio") || node.getName().equals("zfile") ||
                node.getName().equals("zsketch") || node.getName().equals("zresource")){
            remoteId = node.getAttributeByName("resource-id");
        }
        if(node.hasAttribute("height") && isNumeric(node.getAttributeByName("height"))){
            // Parsed as float and truncated, so "250.7" becomes 250. "NaN" passes isNumeric and
            // casts to 0.
            imHeight = (int) Float.parseFloat(node.getAttributeByName("height"));
        }
        if(node.hasAttribute("width") && isNumeric(node.getAttributeByName("width"))){
            imWidth = (int) Float.parseFloat(node.getAttributeByName("width"));
        }

        // The options object is never used to decode a bitmap. It only carries the attribute
        // dimensions into calculateInSampleSize.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outHeight = imHeight;
        options.outWidth = imWidth;
        int dW = DisplayUtils.getDisplayWidth(context, false);
        int dH = DisplayUtils.getDisplayHeight(context);
        int inSS = calculateInSampleSize(options, dW, dH);
        // The sampled divisor is adjusted by BitmapUtils, and both dimensions are divided by that
        // result with integer division.
        int n = BitmapUtils.getNearestInSampleSize(inSS);
        imgHeight = imHeight / n;
        imgWidth = imWidth / n;

        long duration = 0;
        if(node.hasAttribute("duration") && isNumeric(node.getAttributeByName("duration"))){
            // A fractional value such as "3.5" is truncated; a missing or non-numeric value stays 0.
            duration = (long) Double.parseDouble(node.getAttributeByName("duration"));
        }
        // One object replacement character stands in for the resource in the text. It is appended
        // for every tag, including tags that end up with no span.
        builder.append("\ufffc");
        ZResource resource = null;
        ZNoteDataHelper dataHelper = ((ZNoteDataHelper)NoteBookBaseApplication.getInstance().getzNoteDataHelper());
        // A resource is looked up first by its remote id, then by name within this note.
        if (!TextUtils.isEmpty(resId)) {
            resource = dataHelper.getResourceForRemoteId(resId);
            if (resource == null) {
                resource = dataHelper.getResourceForName(resId, noteId);
            } else {
                // The scaled dimensions are stored only when the resource was found by remote id;
                // a by-name match keeps its stored size.
                resource.setImageHeight(imgHeight);
                resource.setImageWidth(imgWidth);
                dataHelper.saveResource(resource);
            }
            // Whichever lookup succeeded, the duration and name fields are updated and the
            // resource is saved again.
            if (resource != null) {
                resource.setMediaDuration(duration);
                resource.setFileName(fileName);
                resource.setFileName(fileSize);
                dataHelper.saveResource(resource);
            }
        }

        // With a resource-id, both plain and marker tag names are handled, and resource may still
        // be null if neither lookup found it.
        if (!TextUtils.isEmpty(resId)) {
            if (node.getName().equals("zimage") || node.getName().equals("zimagemarker")) {
                if(!TextUtils.isEmpty(node.getAttributeByName("consumers"))) {
                    String consumer = node.getAttributeByName("consumers");
                    // Only the sketch consumer value turns an image tag into a sketch span. Any
                    // other non-empty consumer gives a normal image span.
                    switch (consumer) {
                        case "com.zoho.notebook.sketch" :
                            pushSketchSpan(resource, builder, spanStart, spanEnd, stack, imgHeight, imgWidth, remoteId);
                            break;
                        default:
                            pushImageSpan(resource, builder, spanStart, spanEnd, stack, imgHeight, imgWidth,remoteId,resourceType);
                    }
                } else {
                    pushImageSpan(resource, builder, spanStart, spanEnd, stack, imgHeight, imgWidth,remoteId,resourceType);
                }
            }
            else if (node.getName().equals("zaudio") || node.getName().equals("zaudiomarker")) {
                pushAudioSpan(resource, builder, spanStart, spanEnd, stack,duration,remoteId);
            }else if (node.getName().equals("zsketch") || node.getName().equals("zsketchmarker")) {
                pushSketchSpan(resource, builder, spanStart, spanEnd, stack,imgHeight,imgWidth,remoteId);
            }
            else if (node.getName().equals("zfile") || node.getName().equals("zfilemarker")) {
                pushFileSpan(resource, builder, spanStart, spanEnd, stack,remoteId,resourceType);
            }
            else if (node.getName().equals("zresource") || node.getName().equals("zresourcemarker")){
                // A generic resource tag is classified by its type attribute: image types, then
                // audio types, and anything else becomes a file span.
                if(ZResource.isImage(resourceType)) {
                    if(!TextUtils.isEmpty(node.getAttributeByName("consumers"))) {
                        String consumer = node.getAttributeByName("consumers");
                        switch (consumer) {
                            case "com.zoho.notebook.sketch" :
                                pushSketchSpan(resource, builder, spanStart, spanEnd, stack, imgHeight, imgWidth, remoteId);
                                break;
                            default:
                                pushImageSpan(resource, builder, spanStart, spanEnd, stack, imgHeight, imgWidth,remoteId,resourceType);
                        }
                    } else {
                        pushImageSpan(resource, builder, spanStart, spanEnd, stack, imgHeight, imgWidth,remoteId,resourceType);
                    }
                }
                else if(ZResource.isAudio(resourceType)){
                    pushAudioSpan(resource, builder, spanStart, spanEnd, stack,duration,remoteId);
                }
                else {
                    pushFileSpan(resource, builder, spanStart, spanEnd, stack,remoteId,resourceType);
                }
            }
        } else {
            // Without a resource-id there is no lookup, so spans carry only attribute data. Plain
            // zaudio, zfile, zsketch and zresource tags produce no span here, leaving the
            // placeholder bare.
            if (node.getName().equals("zimagemarker")) {
                if(!TextUtils.isEmpty(node.getAttributeByName("consumers"))) {
                    String consumer = node.getAttributeByName("consumers");
                    switch (consumer) {
                        case "com.zoho.notebook.sketch" :
                            pushSketchSpan(null, builder, spanStart, spanEnd, stack, imgHeight, imgWidth, remoteId);
                            break;
                        default:
                            pushImageSpan(null, builder, spanStart, spanEnd, stack, imgHeight, imgWidth,remoteId,resourceType);
                    }
                } else {
                    pushImageSpan(null, builder, spanStart, spanEnd, stack, imgHeight, imgWidth,remoteId,resourceType);
                }
            }
            else if (node.getName().equals("zaudiomarker")) {
                pushAudioSpan(null, builder, spanStart, spanEnd, stack,duration,remoteId);
            }else if (node.getName().equals("zsketchmarker")) {
                pushSketchSpan(null, builder, spanStart, spanEnd, stack,imgHeight,imgWidth,remoteId);
            }
            else if (node.getName().equals("zfilemarker")) {
                pushFileSpan(null, builder, spanStart, spanEnd, stack,remoteId,resourceType);
            }
            else if(node.getName().equals("zimage")){
                // A zimage without resource-id gets a span only if it has a src attribute.
                if (node.hasAttribute("src")) {
                    pushImageSpan(builder, spanStart, spanEnd, stack, imgHeight, imgWidth,node.getAttributeByName("src"));
                }
            }
            else if (node.getName().equals("zresourcemarker")){
                if(ZResource.isImage(resourceType)) {
                    if(!TextUtils.isEmpty(node.getAttributeByName("consumers"))) {
                        String consumer = node.getAttributeByName("consumers");
                        switch (consumer) {
                            case "com.zoho.notebook.sketch" :
                                pushSketchSpan(null, builder, spanStart, spanEnd, stack, imgHeight, imgWidth, remoteId);
                                break;
                            default:
                                pushImageSpan(null, builder, spanStart, spanEnd, stack, imgHeight, imgWidth,remoteId,resourceType);
                        }
                    } else {
                        pushImageSpan(null, builder, spanStart, spanEnd, stack, imgHeight, imgWidth,remoteId,resourceType);
                    }
                }
                else if(ZResource.isAudio(resourceType)){
                    pushAudioSpan(null, builder, spanStart, spanEnd, stack,duration,remoteId);
                }
                else {
                    pushFileSpan(null, builder, spanStart, spanEnd, stack,remoteId,resourceType);
                }
            }

        }

    }

    /**
     * Resource-aware image span used for image tags and image-typed resources. It fills in remote
     * id, type, and the stored name, path and preview.
     */
    private void pushImageSpan(ZResource resource, SpannableStringBuilder builder, int start, int end,
                               SpanStack stack,int imageHeight,int imageWidth,String remoteId,String type) {
        CustomImageSpan span = new CustomImageSpan(null, 1);
        // Unknown sizes fall back to 400
        span.setImageHeight(imageHeight == 0 ? 400 : imageHeight);
        span.setImageWidth(imageWidth == 0 ? 400 : imageWidth);
        if (!TextUtils.isEmpty(remoteId)) {
            span.setRemoteId(remoteId);
        }
        // An empty or missing type is stored as an empty string, so the span's type is never left
        // unset.
        if (!TextUtils.isEmpty(type)) {
            span.setType(type);
        } else {
            span.setType("");
        }
        if (resource != null) {
            span.setName(resource.getName());
            span.setPath(resource.getPath());
            span.setThumpImageFile(resource.getPreviewPath());
        }
        stack.pushSpan(span, start, builder.length());
    }
}
