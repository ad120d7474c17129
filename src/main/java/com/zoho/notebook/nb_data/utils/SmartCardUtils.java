/*
 * Converts smart-card content between JSON strings and ZSmart model objects, and derives plain
 * text and ordering from a note's structured content. Each JSON conversion builds a fresh Gson,
 * registering the matching custom adapter for bookmarks, recipes and flights, while train parsing
 * uses plain Gson. getBookmarkSmartContent screens its input before parsing, and
 * getPlainContentFromSmartContent relies on it to read a note's BOOKMARK_JSON and, for a recipe,
 * its RECIPE_JSON too. The travel list methods pull a note's stored JSON strings through the data
 * helper and parse each one.
 */
package com.zoho.notebook.nb_data.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartContentBase;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartContentBaseExcludeStrategy;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartContentRecipe;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartFlightReservation;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartRecipeIngredient;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartRecipeInstruction;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartTrainReservation;
import com.zoho.notebook.nb_core.models.zn.ZSmart.deserializer.ZSmartContentBaseDeserializer;
import com.zoho.notebook.nb_core.models.zn.ZSmart.deserializer.ZSmartFlightDeserializer;
import com.zoho.notebook.nb_core.models.zn.ZSmart.deserializer.ZSmartRecipeDeserializer;
import com.zoho.notebook.nb_core.utils.DateUtils;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelperExtensionKt;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jsoup.parser.Parser;

public class SmartCardUtils {
    /**
     * Returns the index of the first item with the given id; with no match it also returns 0, the
     * same as a match at the first position, so a 0 result does not by itself show a match.
     */
    public int getStructureContentIndex(List<ZStructuredContent> contentList,long id){
        int position = 0;
        for (ZStructuredContent zStructuredContent : contentList) {
            if (zStructuredContent.getId() == id) {
                // indexOf searches again by equals, so the index is that of the first element
                // equal to the matched one.
                position = contentList.indexOf(zStructuredContent);
                break;
            }
        }
        return position;
    }

    public ZSmartContentBase getSmartContentBase(String url) {
        ZSmartContentBase smartContentBase = new ZSmartContentBase();
        smartContentBase.setUrl(url);
        return smartContentBase;
    }

    public ZSmartContentBase getSmartContentBase(String url, String desc) {
        ZSmartContentBase smartContentBase = new ZSmartContentBase();
        smartContentBase.setUrl(url);
        smartContentBase.setName(desc);
        return smartContentBase;
    }

    /**
     * Returns null for empty text, the text "null", or anything that is neither an http(s) URL nor
     * a JSON object; a URL becomes a content base with only the URL set.
     */
    public ZSmartContentBase getBookmarkSmartContent(String jsonContent) {
        if (TextUtils.isEmpty(jsonContent)) {
            return null;
        }
        String trimmedContent = jsonContent.trim();

        // Guard: the literal string "null" is not a valid URL or JSON content
        if (trimmedContent.equalsIgnoreCase("null")) {
            return null;
        }

        // Scheme-prefixed URLs are wrapped directly
        if (trimmedContent.regionMatches(true, 0, "https://", 0, 8) ||
                trimmedContent.regionMatches(true, 0, "http://", 0, 7)) {
            return getSmartContentBase(trimmedContent);
        }

        // Guard: only attempt Gson deserialization for content that looks like a JSON object.
        if (!trimmedContent.startsWith("{")) {
            Log.d("Notes", "getBookmarkSmartContent: not a JSON object, skipping parse");
            return null;
        }

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(ZSmartContentBase.class, new ZSmartContentBaseDeserializer());
        Gson gson = gsonBuilder.create();
        try {
            // The untrimmed input is parsed, as JSON allows surrounding whitespace; any parse
            // failure is logged and gives null.
            return gson.fromJson(jsonContent, ZSmartContentBase.class);
        } catch (Exception e) {
            Log.d("Notes", "jsonContent empty: " + TextUtils.isEmpty(jsonContent));
            Log.logException(e);
            return null;
        }
    }

    /**
     * Unlike the bookmark parser this has no input checks and no catch, so malformed JSON throws
     * to the caller; getPlainContentFromSmartContent catches it.
     */
    public ZSmartContentRecipe getBookmarkRecipeSmartContent(String jsonContent) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(ZSmartContentRecipe.class, new ZSmartRecipeDeserializer());
        Gson gson = gsonBuilder.create();
        return gson.fromJson(jsonContent, ZSmartContentRecipe.class);
    }

    public ZSmartContentBase getSmartContentBaseFromHTML(String url) {
        // The argument is parsed as an HTML fragment, not fetched: the first anchor's href becomes
        // the URL, for example <a href="x">y</a> gives URL x; with no anchor the result is null,
        // and an anchor without href yields an empty URL.
        org.jsoup.nodes.Document htmlDoc = Parser.parse(url, "");
        org.jsoup.nodes.Element linkElement = htmlDoc.select("a").first();
        return linkElement != null ? getSmartContentBase(linkElement.attr("href")) : null;
    }

    public ZSmartFlightReservation getFlightSmartContent(String jsonContent) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(ZSmartFlightReservation.class, new ZSmartFlightDeserializer());
        Gson gson = gsonBuilder.create();
        return gson.fromJson(jsonContent, ZSmartFlightReservation.class);
    }

    /**
     * Parses each FLIGHT_JSON string stored for the note into a reservation, keeping the stored
     * order; a string Gson cannot parse throws out of the method, as nothing here catches it.
     */
    public ArrayList<ZSmartFlightReservation> getFlightSmartContent(ZNote zNote, Context context) {
        ArrayList<String> flightJsonList = ZNoteDataHelperExtensionKt.getTravelStructuredContentByType((ZNoteDataHelper) NoteBookBaseApplication.getInstance().getzNoteDataHelper(),
                zNote, context, "FLIGHT_JSON");
        ArrayList<ZSmartFlightReservation> flightReservations = new ArrayList<>();
        if (flightJsonList != null) {
            for (String flight : flightJsonList) {
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.registerTypeAdapter(ZSmartFlightReservation.class, new ZSmartFlightDeserializer());
                Gson gson = gsonBuilder.create();
                ZSmartFlightReservation flightReservation = gson.fromJson(flight, ZSmartFlightReservation.class);
                flightReservations.add(flightReservation);
            }
        }
        return flightReservations;
    }

    /**
     * Uses plain reflective Gson with no custom adapter, unlike the flight and recipe parsers.
     */
    public ZSmartTrainReservation getTrainSmartContent(String jsonContent) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();
        return gson.fromJson(jsonContent, ZSmartTrainReservation.class);
    }
    /**
     * Same as the flight list, for the note's TRAIN_JSON strings.
     */
    public ArrayList<ZSmartTrainReservation> getTrainSmartContent(ZNote zNote, Context context) {
        ArrayList<String> trainJsonList = ZNoteDataHelperExtensionKt.getTravelStructuredContentByType((ZNoteDataHelper) NoteBookBaseApplication.getInstance().getzNoteDataHelper(),
                zNote, context, "TRAIN_JSON");
        ArrayList<ZSmartTrainReservation> trainReservationList = new ArrayList<>();
        if (trainJsonList != null) {
            for (String txt : trainJsonList) {
                GsonBuilder gsonBuilder = new GsonBuilder();
                Gson gson = gsonBuilder.create();
                ZSmartTrainReservation trainReservation = gson.fromJson(txt, ZSmartTrainReservation.class);
                trainReservationList.add(trainReservation);
            }
        }
        return trainReservationList;
    }


    public String getJsonFromFlightSmartContent(ZSmartFlightReservation smartFlightReservation) {
        // A null reservation gives an empty string rather than Gson's text "null"; the bookmark
        // and recipe serializers below do the same.
        if (smartFlightReservation == null) {
            return "";
        }
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(ZSmartFlightReservation.class, new ZSmartFlightDeserializer());
        Gson gson = gsonBuilder.create();
        return gson.toJson(smartFlightReservation);
    }

    public String getJsonFromBookmarkSmartContent(ZSmartContentBase smartContentBase) {
        if (smartContentBase == null) {
            return "";
        }
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(ZSmartContentBase.class, new ZSmartContentBaseDeserializer());
        Gson gson = gsonBuilder.create();
        return gson.toJson(smartContentBase);
    }
    public String getJsonFromRecipeSmartContent(ZSmartContentRecipe smartContentRecipe) {
        if (smartContentRecipe == null) {
            return "";
        }
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(ZSmartContentRecipe.class, new ZSmartRecipeDeserializer());
        Gson gson = gsonBuilder.create();
        return gson.toJson(smartContentRecipe);
    }

    /**
     * Serializes a recipe, skipping the fields excluded by ZSmartContentBaseExcludeStrategy.
     */
    public String getJsonFromRecipeSmartContentWithExclusion(ZSmartContentRecipe smartContentRecipe) {
        // There is no null check here, so a null recipe reaches Gson, whose toJson returns the
        // text "null".
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setExclusionStrategies(new ZSmartContentBaseExcludeStrategy());
        gsonBuilder.registerTypeAdapter(ZSmartContentRecipe.class, new ZSmartRecipeDeserializer());
        Gson gson = gsonBuilder.create();
        return gson.toJson(smartContentRecipe);
    }


    /**
     * Orders two flight entries by parsed departure time; any failure, such as a structure object
     * that is not a flight, a missing reservation or an unparsable time, is logged and counted as
     * equal by returning 0.
     */
    private static int compareDepartureTimes(Context context, ZStructuredContent content1, ZStructuredContent content2) {
        int result = 0;
        try {
            Date time1 = DateUtils.parseFlightDepForSorting(((ZSmartFlightReservation) content1.getStructureObject(context)).getReservationFor().getDepartureTime());
            Date time2 = DateUtils.parseFlightDepForSorting(((ZSmartFlightReservation) content2.getStructureObject(context)).getReservationFor().getDepartureTime());
            result = time1.compareTo(time2);
        } catch (Exception e) {
            Log.logException(e);
        }

        return result;
    }

    /**
     * Sorts the given list in place by ascending departure and returns that same list, or null for
     * null input; a failure during the sort is logged and the list is still returned.
     */
    public List<ZStructuredContent> sortPassengersList(List<ZStructuredContent> passengers, Context context) {
        if (passengers == null) {
            return null;
        }
        try {
            Collections.sort(passengers, (r1, r2) -> compareDepartureTimes(context, r1, r2));
        } catch (Exception e) {
            Log.logException(e);
        }
        return passengers;
    }

    public String getPlainContentFromSmartContent(ZNote note, Context context) {
        String plainTextFromSmartContent = "";
        ZNoteDataHelper zNoteDataHelper = (ZNoteDataHelper) NoteBookBaseApplication.getInstance().getzNoteDataHelper();
        // Only the note's BOOKMARK_JSON entry decides the path: its type selects the bookmark or
        // recipe branch, and any other type yields an empty string.
        ZStructuredContent zStructuredContent = zNoteDataHelper.getStructuredContentByNoteIdAndType(note,"BOOKMARK_JSON");
        if (zStructuredContent == null) {
            return plainTextFromSmartContent;
        }
        Object structObj = zStructuredContent.getStructureObject(context);
        // String.valueOf turns a null structure object into the text "null", which
        // getBookmarkSmartContent rejects, so the method then returns the empty string.
        ZSmartContentBase smartContentBase = getBookmarkSmartContent(String.valueOf(structObj));
        if (smartContentBase != null) {
            if (smartContentBase.getType().equalsIgnoreCase("bookmark")) {
                 // Null fields are skipped, and each part written ends with a space.
                 plainTextFromSmartContent += smartContentBase.getDescription() != null ? smartContentBase.getDescription() + " " : "";
                 plainTextFromSmartContent += smartContentBase.getUrl() != null ? smartContentBase.getUrl() + " " : "";
                 plainTextFromSmartContent += smartContentBase.getName() != null ? smartContentBase.getName() + " " : "";
                 plainTextFromSmartContent += smartContentBase.getSource() != null ? smartContentBase.getSource() + " " : "";
                 if (!TextUtils.isEmpty(note.getTitle())) {
                     plainTextFromSmartContent += note.getTitle() + " ";
                 }
                 return plainTextFromSmartContent;
            } else if (smartContentBase.getType().equalsIgnoreCase("recipe")) {
                // A recipe needs a second lookup, since its details live in the note's RECIPE_JSON
                // entry rather than the bookmark entry.
                zStructuredContent = zNoteDataHelper.getStructuredContentByNoteIdAndType(note,"RECIPE_JSON");
                if (zStructuredContent == null) {
                    return plainTextFromSmartContent;
                }
                structObj = zStructuredContent.getStructureObject(context);
                // Invalid JSON or null content leaves the text as it is.
                ZSmartContentRecipe smartContentRecipe;
                try {
                    smartContentRecipe = getBookmarkRecipeSmartContent(String.valueOf(structObj));
                } catch (Exception e) {
                    Log.logException(e);
                    return plainTextFromSmartContent;
                }
                if (smartContentRecipe == null) {
                    return plainTextFromSmartContent;
                }
                plainTextFromSmartContent += smartContentRecipe.getDescription() != null ? smartContentRecipe.getDescription() + " " : "";
                plainTextFromSmartContent += smartContentRecipe.getUrl() != null ? smartContentRecipe.getUrl() + " " : "";
                plainTextFromSmartContent += smartContentRecipe.getName() != null ? smartContentRecipe.getName() + " " : "";
                plainTextFromSmartContent += smartContentRecipe.getSource() != null ? smartContentRecipe.getSource() + " " : "";
                // Writer name and URL are appended together whenever a writer exists, with no
                // separate checks on either field.
                if (smartContentRecipe.getWriter() != null) {
                    plainTextFromSmartContent += smartContentRecipe.getWriter().getName() + " ";
                    plainTextFromSmartContent += smartContentRecipe.getWriter().getUrl() + " ";
                }
                // Ingredients follow in list order, then each instruction adds its instruction
                // text and its description.
                for (ZSmartRecipeIngredient ingredient : smartContentRecipe.getRecipeIngredients()) {
                    plainTextFromSmartContent += ingredient.getText() + " ";
                }
                for (ZSmartRecipeInstruction instruction : smartContentRecipe.getRecipeInstructions()) {
                    plainTextFromSmartContent += instruction.getInstruction() + " ";
                    plainTextFromSmartContent += instruction.getDescription() + " ";
                }
                return plainTextFromSmartContent;
            }
        }
        return plainTextFromSmartContent;
    }
}
