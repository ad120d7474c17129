/*
 * Parses a message's metadata Hashtable into typed fields and nested card objects, and writes them
 * back out as a Hashtable using the same keys, which toString then serialises. The constructor
 * reads each known key and builds InputCard, DisplayCard, HandoffConfig and CardData from their
 * nested tables. toHashtable reverses this by asking each nested object for its own table.
 * getMessageType turns whichever card is present into a numeric message type, checking the input
 * card first, then the display card, the card data and the resource type. InputValidation, built
 * by DisplayCard, checks user text against the card's format rule.
 */
package com.zoho.livechat.android.models;

import android.util.Patterns;

import com.zoho.livechat.android.messaging.wms.common.HttpDataWraper;
import com.zoho.livechat.android.utils.CustomPatterns;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.regex.Pattern;

public class SalesIQMessageMeta {

    private InputCard inputCard;
    private DisplayCard displayCard; 
    private ArrayList suggestions;
    private boolean hand_off;
    private HandoffConfig handoffConfig;
    private CardData cardData;
    /**
     * Read from the "typing_delay" key and written back under that key, not under the field's own
     * name.
     */
    private int message_delay;
    private boolean skippable;
    private boolean form_msg;
    private String action;
    private ArrayList campaign_suggestions;
    private boolean hide_input;
    private String resource_type;
    /**
     * Read from the top-level "id" key, just as resourceTitle comes from the top-level "title"
     * key.
     */
    private String resourceID;
    private String resourceTitle;
    private Hashtable creator;
    private Hashtable last_modifier;
    private long last_modified_time;
    private long created_time;
    private boolean allow_typing;
    private String behaviour;
    private Hashtable operation_user;


    /**
     * Expects a non-null table. Values are cast directly to the types used here, so a key that is
     * present but holds another type throws ClassCastException. Keys that are absent leave their
     * fields null, false or zero.
     */
    public SalesIQMessageMeta(Hashtable data) {
        if(data.containsKey("input_card")) {
            inputCard = new InputCard((Hashtable) data.get("input_card"));
        }
        if(data.containsKey("display_card")) {
            displayCard = new DisplayCard((Hashtable)data.get("display_card"));
        }
        // No containsKey guard is needed here: get returns null for an absent key, which leaves
        // the field null and keeps it out of toHashtable.
        suggestions = (ArrayList)data.get("suggestions");
        if(data.containsKey("hand_off")) {
            hand_off = (boolean) data.get("hand_off");
        }
        if(data.containsKey("handoff_config")) {
            handoffConfig = new HandoffConfig((Hashtable) data.get("handoff_config"));
        }
        // card_data is built only when its value is a Hashtable. A value of any other type is
        // skipped instead of throwing, unlike input_card and display_card, which are cast
        // directly.
        if(data.get("card_data") instanceof Hashtable) {
            cardData = new CardData((Hashtable)data.get("card_data"));
        }
        // typing_delay has no containsKey check, so for an absent key the field takes whatever
        // getInteger returns for a null argument.
        message_delay = LiveChatUtil.getInteger(data.get("typing_delay"));
        if(data.containsKey("skippable")) {
            skippable = (boolean) data.get("skippable");
        }
        form_msg = LiveChatUtil.getBoolean(data.get("form_msg"));
        if(data.containsKey("action")) {
            action = (String)data.get("action");
        }
        campaign_suggestions = (ArrayList)data.get("campaign_suggestions");
        hide_input = LiveChatUtil.getBoolean(data.get("hide_input"));
        if(data.containsKey("resource_type")) {
            resource_type = LiveChatUtil.getString(data.get("resource_type"));
        }
        if(data.containsKey("creator")) {
            creator = (Hashtable)data.get("creator");
        }
        if(data.containsKey("last_modifier")) {
            last_modifier = (Hashtable)data.get("last_modifier");
        }
        if(data.containsKey("title")) {
            resourceTitle = LiveChatUtil.getString(data.get("title"));
        }
        if(data.containsKey("id")) {
            resourceID = LiveChatUtil.getString(data.get("id"));
        }
        if(data.containsKey("behaviour")) {
            behaviour = LiveChatUtil.getString(data.get("behaviour"));
        }
        if(data.containsKey("operation_user")) {
            operation_user = (Hashtable)data.get("operation_user");
        }
        if(data.containsKey("last_modified_time")) {
            last_modified_time = LiveChatUtil.getLong(data.get("last_modified_time"));
        }
        if(data.containsKey("created_time")) {
            created_time = LiveChatUtil.getLong(data.get("created_time"));
        }

        if(data.containsKey("allow_typing")) {
            allow_typing = LiveChatUtil.getBoolean(data.get("allow_typing"));
        }
    }

    /**
     * Object and string fields are put only when non-null, because Hashtable rejects null values.
     * The primitive flags, the delay and both times are always put, so a table rebuilt from a
     * sparse input gains keys such as "hand_off" false and "created_time" 0. The method is private
     * and is reached only through toString.
     */
    private Hashtable toHashtable() {
        Hashtable meta = new Hashtable();

        if(inputCard != null)
            meta.put("input_card", inputCard.toHashtable());
        if(displayCard != null)
            meta.put("display_card", displayCard.toHashtable());
        if(cardData != null)
            meta.put("card_data", cardData.toHashtable());
        if(suggestions != null)
            meta.put("suggestions", suggestions);
        if(handoffConfig != null)
            meta.put("handoff_config", handoffConfig.toHashtable());
        if(action != null)
            meta.put("action", action);
        // hand_off is written even when the input had no such key, and is then false.
        meta.put("hand_off", hand_off);

        meta.put("typing_delay", message_delay);
        meta.put("skippable", skippable);
        meta.put("form_msg", form_msg);
        if (campaign_suggestions != null)
            meta.put("campaign_suggestions", campaign_suggestions);
        meta.put("hide_input", hide_input);

        if(resource_type != null) {
            meta.put("resource_type", resource_type);
        }
        if(resourceID != null) {
            meta.put("id", resourceID);
        }
        if(resourceTitle != null) {
            meta.put("title", resourceTitle);
        }
        if(creator != null) {
            meta.put("creator", creator);
        }
        if(last_modifier != null) {
            meta.put("last_modifier", last_modifier);
        }
        if(behaviour != null) {
            meta.put("behaviour", behaviour);
        }
        // allow_typing is always written, false when the key was absent, even though the
        // constructor guarded its read.
        meta.put("allow_typing",allow_typing);
        if(operation_user != null) {
            meta.put("operation_user", operation_user);
        }
        meta.put("created_time",created_time);
        meta.put("last_modified_time",last_modified_time);


        return meta;
    }

    public InputCard getInputCard() {
        return inputCard;
    }

    public DisplayCard getDisplayCard() {
        return displayCard;
    }

    public ArrayList getSuggestions() {
        return suggestions;
    }

    public boolean isHandOff() {
        return hand_off;
    }

    public int getMessageDelay() {
        return message_delay;
    }

    public boolean isSkippable() {
        return skippable;
    }

    public HandoffConfig getHandoffConfig() {
        return handoffConfig;
    }

    public CardData getCardData() {
        return cardData;
    }

    public boolean isFormMsg() {
        return form_msg;
    }

    public String getAction() {
        return action;
    }
    public ArrayList getCampaignSuggestions() {
        return campaign_suggestions;
    }

    public boolean isHideInput() {
        return hide_input;
    }

    public String getResourceType() {
        return resource_type;
    }

    public Hashtable getCreator() {
        return creator;
    }

    public Hashtable getLastModifier() {
        return last_modifier;
    }

    public String getResourceTitle() {
        return resourceTitle;
    }

    public String getResourceID() {
        return resourceID;
    }

    public String getBehaviour() {
        return behaviour;
    }

    public Hashtable getOperationUser() {
        return operation_user;
    }

    public long getCreatedTime() {
        return created_time;
    }

    public long getLastModifiedTime() {
        return last_modified_time;
    }

    public boolean isTypingAllowed() {
        return allow_typing;
    }

    // Maps the card type to a message type; falls back to the given type when nothing matches
    public int getMessageType(int messageType) {
        // The branches are exclusive. Once an input card with a type exists, an unmatched type
        // returns the argument without looking at the display card, card data or resource type. An
        // input card whose type is null falls through to the display card check. Matching ignores
        // case, so "Slider" and "slider" both give 20.
        if (inputCard != null && inputCard.getType() != null) {
            String type = inputCard.getType();
            if ("select".equalsIgnoreCase(type))
                return 9;
            if ("multiple-select".equalsIgnoreCase(type))
                return 13;
            if ("happiness-rating".equalsIgnoreCase(type))
                return 11;
            if ("like".equalsIgnoreCase(type))
                return 12;
            if ("calendar".equalsIgnoreCase(type))
                return 14;
            if ("timeslots".equalsIgnoreCase(type))
                return 17;
            if ("date-timeslots".equalsIgnoreCase(type))
                return 18;
            if ("range-calendar".equalsIgnoreCase(type))
                return 16;
            if ("slider".equalsIgnoreCase(type))
                return 20;
            if ("range-slider".equalsIgnoreCase(type))
                return 21;
            if ("star-rating".equalsIgnoreCase(type))
                return 15;
            if ("location".equalsIgnoreCase(type))
                return 19;
            if ("name".equalsIgnoreCase(type))
                return 27;
            if ("email".equalsIgnoreCase(type))
                return 28;
            if ("tel".equalsIgnoreCase(type))
                return 29;
            if ("url".equalsIgnoreCase(type))
                return 30;
            if ("drop-down".equalsIgnoreCase(type))
                return 34;
            if ("password".equalsIgnoreCase(type))
                return 36;
        } else if (displayCard != null) {
            // A typed display card is matched by its type only. The image fallback below applies
            // only when the type is null, so a card with an unmatched type and an image returns
            // the argument, not 8.
            if (displayCard.getType() != null) {
                String type = displayCard.getType();
                if ("links".equalsIgnoreCase(type))
                    return 10;
                if ("articles".equalsIgnoreCase(type))
                    return 22;
                if ("images".equalsIgnoreCase(type))
                    return 8;
                if ("single-product".equalsIgnoreCase(type))
                    return 32;
                if ("multiple-product".equalsIgnoreCase(type))
                    return 33;
                if ("suggestions".equalsIgnoreCase(type))
                    return 35;
                if ("video".equalsIgnoreCase(type))
                    return 39;
            } else if (displayCard.getImage() != null) {
                // An untyped display card that carries an image gets the same value, 8, as a card
                // typed "images".
                return 8;
            }
        } else if (cardData != null) {
            // Reached only when neither an input card nor a display card is present. "location" is
            // compared with equals here, so case matters, unlike the card types above.
            if (cardData.getType().equals("location"))
                return 24;
        } else if (resource_type != null) {
            // Any non-null resource type gives 37, whatever its value, but only when none of the
            // three card kinds is set.
            return 37;
        }
        return messageType;
    }

    @Override
    public String toString() {
        // The string is built from toHashtable's output, so it carries only the keys that method
        // writes.
        return HttpDataWraper.getString(toHashtable());
    }

    /**
     * Holds the input widget description from "input_card". As a non-static inner class, each
     * instance belongs to a SalesIQMessageMeta. The two setters let callers change the select
     * label and the multiple flag after parsing.
     */
    public class InputCard {
        private boolean multiple = false;
        private String type;
        private ArrayList options;
        private int level;
        private int max_selection;
        private int min_selection;
        private boolean time;
        private boolean tz;
        private String from;
        private String to;
        private String format;
        private String timeformat;
        private ArrayList timeSlots;
        private Hashtable dateSlots;
        private ArrayList values;
        private String label;
        private String latitude;
        private String longitude;
        private String radius;
        private String placeholder;
        private ArrayList error;
        private String value;
        private String selectLabel;

        /**
         * "level", "max_selection", "min_selection", "time" and "multiple" are cast straight from
         * Object, so when present they must hold Integer or Boolean values. "tz" instead goes
         * through LiveChatUtil.getBoolean. String and list keys are cast without a check and stay
         * null when absent.
         */
        public InputCard(Hashtable inputCard) {
            type = (String) inputCard.get("type");
            options = (ArrayList) inputCard.get("options");
            if (inputCard.containsKey("level")) {
                level = (int) inputCard.get("level");
            }
            if (inputCard.containsKey("max_selection")) {
                max_selection = (int) inputCard.get("max_selection");
            }
            if (inputCard.containsKey("min_selection")) {
                min_selection = (int) inputCard.get("min_selection");
            }
            if (inputCard.containsKey("time")) {
                time = (boolean) inputCard.get("time");
            }
            if (inputCard.containsKey("tz")) {
                tz = LiveChatUtil.getBoolean(inputCard.get("tz"));
            }
            to = (String) inputCard.get("to");
            from = (String) inputCard.get("from");
            format = (String) inputCard.get("format");
            timeformat = (String) inputCard.get("timeformat");
            // "slots" fills at most one of timeSlots or dateSlots, chosen by its runtime type: a
            // list goes to timeSlots and a table goes to dateSlots. Any other type leaves both
            // null.
            Object slots = inputCard.get("slots");
            if (slots instanceof ArrayList) {
                timeSlots = (ArrayList) slots;
            } else if (slots instanceof Hashtable) {
                dateSlots = (Hashtable) slots;
            }
            values = (ArrayList) inputCard.get("values");
            label = (String) inputCard.get("label");
            radius = (String) inputCard.get("radius");
            // The coordinates are read from the short keys "lat" and "lng" and written back under
            // the same keys.
            latitude = (String) inputCard.get("lat");
            longitude = (String) inputCard.get("lng");
            placeholder = (String) inputCard.get("placeholder");
            error = (ArrayList) inputCard.get("error");
            value = (String) inputCard.get("value");
            if (inputCard.containsKey("multiple")) {
                multiple = (boolean) inputCard.get("multiple");
            }
            if (inputCard.containsKey("select_label")) {
                selectLabel = (String) inputCard.get("select_label");
            }
        }

        public String getType() {
            return type;
        }

        public ArrayList getOptions() {
            return options;
        }

        public int getMaxSelection() {
            return max_selection;
        }
        public int getMinSelection() {
            return min_selection;
        }
        public boolean isMultiple()
        {
            return multiple;
        }
        public int getLevel() {
            return level;
        }

        public boolean isTime() {
            return time;
        }

        public boolean isTz() {
            return tz;
        }

        public String getFrom() {
            return from;
        }

        public String getTo() {
            return to;
        }

        public String getFormat() {
            return format;
        }

        public String getTimeformat() {
            return timeformat;
        }

        public ArrayList getTimeSlots() {
            return timeSlots;
        }

        public Hashtable getDateSlots() {
            return dateSlots;
        }

        public ArrayList getValues() {
            return values;
        }

        public String getLabel() {
            return label;
        }

        public String getRadius() {
            return radius;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getPlaceholder() {
            return placeholder;
        }

        public ArrayList getError() {
            return error;
        }

        public String getValue() {
            return value;
        }

        public String getSelectLabel() {
            return selectLabel;
        }

        public void setSelectLabel(String selectLabel) {
            this.selectLabel = selectLabel;
        }

        public void setMultiple(boolean multiple) {
            this.multiple = multiple;
        }

        public Hashtable toHashtable() {
            Hashtable inputCard = new Hashtable();

            // Type is written only when set, since a Hashtable rejects null values.
            if (type != null)
                inputCard.put("type", type);
            if (options != null)
                inputCard.put("options", options);
            // Zero counts as unset for level and both selection limits. An explicit 0 in the input
            // is therefore dropped on output, and a reader of that table sees the key as absent.
            if (level != 0)
                inputCard.put("level", level);

            if (max_selection != 0)
                inputCard.put("max_selection", max_selection);

            if (min_selection != 0)
                inputCard.put("min_selection", min_selection);

            // time and tz are always written, false when they were absent or unset.
            inputCard.put("time", time);
            inputCard.put("tz", tz);
            if (from != null)
                inputCard.put("from", from);
            if (to != null)
                inputCard.put("to", to);

            if(format != null)
                inputCard.put("format", format);
            if(timeformat != null)
                inputCard.put("timeformat", timeformat);

            // Both slot fields write to the same "slots" key. The constructor sets at most one of
            // them, so only one put normally happens; if both were set, the table would win as the
            // later put.
            if(timeSlots != null)
                inputCard.put("slots", timeSlots);
            if(dateSlots != null)
                inputCard.put("slots", dateSlots);

            if (values != null)
                inputCard.put("values", values);
            if(label != null)
                inputCard.put("label", label);

            if(radius != null)
                inputCard.put("radius", radius);

            if(latitude != null)
                inputCard.put("lat", latitude);

            if(longitude != null)
                inputCard.put("lng", longitude);

            if(placeholder != null)
                inputCard.put("placeholder", placeholder);
            if(error != null)
                inputCard.put("error", error);

            if(value != null)
                inputCard.put("value", value);
            // multiple is always written, so a card parsed without the key comes out with
            // "multiple" false, its default.
            inputCard.put("multiple", multiple);
            if (selectLabel != null)
                inputCard.put("select_label", selectLabel);
            return inputCard;
        }

        @Override
        public String toString() {
            return HttpDataWraper.getString(toHashtable());
        }


    }

    /**
     * Holds the display card from "display_card": an image, links, articles or product content,
     * plus an optional validation rule for the user's reply.
     */
    public class DisplayCard {
        private String image;
        private String type;
        private ArrayList links;
        private String description;
        private ArrayList articles;
        private InputValidation validate;
        private boolean hide_label;

        private String title;
        private String subTitle;
        private ArrayList elements;
        private ArrayList actions;
        private ArrayList phrases;
        private String url;
        private Hashtable link_info;

        /**
         * Some fields depend on the card type. Title and subtitle are read only for
         * "single-product". Elements are read for both "single-product" and "multiple-product",
         * matched ignoring case. Other types leave these fields null even when the keys are
         * present.
         */
        public DisplayCard(Hashtable displayCard) {
            image = (String) displayCard.get("image");
            type = (String) displayCard.get("type");
            links = (ArrayList) displayCard.get("links");
            description = (String) displayCard.get("description");
            articles = (ArrayList) displayCard.get("articles");
            if (displayCard.containsKey("validate")) {
                // The "validate" value must be a nested Hashtable, which InputValidation reads for
                // its format and error text.
                validate = new InputValidation((Hashtable) displayCard.get("validate"));
            }
            // hide_label goes through LiveChatUtil.getBoolean without a containsKey check, and is
            // always written back by toHashtable.
            hide_label = LiveChatUtil.getBoolean(displayCard.get("hide_label"));
            if(type!=null && type.equalsIgnoreCase("single-product")) {
                title = (String) displayCard.get("title");
                subTitle = (String) displayCard.get("subtitle");
                elements = (ArrayList) displayCard.get("elements");
                actions = (ArrayList) displayCard.get("actions");
            }

            if(type!=null && type.equalsIgnoreCase("multiple-product")) {
                elements = (ArrayList) displayCard.get("elements");
            }

            // Actions are read here for every card type, so this assignment sets the final value
            // for single-product cards as well.
            actions = (ArrayList) displayCard.get("actions");
            if(displayCard.containsKey("phrases")) {
                phrases = (ArrayList)displayCard.get("phrases");
            }
            if(displayCard.containsKey("url")) {
                url = LiveChatUtil.getString(displayCard.get("url"));
            }
            if(displayCard.containsKey("link_info")) {
                link_info = (Hashtable)displayCard.get("link_info");
            }
        }

        public String getImage() {
            return image;
        }

        public String getType() {
            return type;
        }

        public ArrayList getLinks() {
            return links;
        }

        public String getDescription() {
            return description;
        }

        public ArrayList getArticles() {
            return articles;
        }

        public InputValidation getValidate() {
            return validate;
        }

        public boolean isHideLabel() {
            return hide_label;
        }

        public String getTitle() { return title; }

        public String getSubTitle() { return subTitle; }

        public ArrayList getElements() { return elements; }

        public ArrayList getActions() { return actions; }

        public ArrayList getPhrases() { return phrases; }

        public Hashtable getLinkInfo() { return link_info; }

        public String getURL() { return url; }

        /**
         * Mirrors the constructor's keys, including "subtitle" for subTitle, and writes each
         * object field only when non-null.
         */
        public Hashtable toHashtable() {
            Hashtable displayCard = new Hashtable();
            if(image != null)
                displayCard.put("image", image);
            if(type != null)
                displayCard.put("type", type);
            if (links != null)
                displayCard.put("links", links);
            if(description != null)
                displayCard.put("description", description);
            if(articles != null)
                displayCard.put("articles", articles);
            if(validate != null)
                displayCard.put("validate", validate.toHashtable());
            displayCard.put("hide_label", hide_label);
            if (title != null)
                displayCard.put("title", title);
            if (subTitle != null)
                displayCard.put("subtitle", subTitle);
            if (elements != null)
                displayCard.put("elements", elements);
            if (actions != null)
                displayCard.put("actions", actions);
            if (phrases != null)
                displayCard.put("phrases", phrases);
            if(url != null)
                displayCard.put("url", url);
            if(link_info != null)
                displayCard.put("link_info", link_info);
            return displayCard;
        }
    }

    /**
     * Holds a format rule and its error text from a display card's "validate" table. It checks
     * reply text with validate, and the outer class writes the rule back with toHashtable.
     */
    public class InputValidation {
        private String format;
        private String error;

        public InputValidation(Hashtable validate) {
            format = (String) validate.get("format");
            error = (String) validate.get("error");
        }

        private Hashtable toHashtable() {
            Hashtable validate = new Hashtable();
            if(format != null)
                validate.put("format", format);
            if(error != null)
                validate.put("error", error);
            return validate;
        }

        public String getError() {
            return error;
        }

        public String getFormat() {
            return format;
        }

        /**
         * Both format and val must be non-null, since equals is called on format and trim on val.
         * The named formats "name", "email", "phoneno", "number" and "website" are checked first;
         * any other format is read as a length rule.
         */
        public boolean validate(String val) {
            // "name" accepts any input, including an empty string.
            if (format.equals("name")) {
                return true;
            } else if(format.equals("email")) {
                return Patterns.EMAIL_ADDRESS.matcher(val.trim()).matches();
            }
            else if(format.equals("phoneno")){
                // The pattern accepts an optional country prefix of one to three digits, then
                // groups of 3, 3 and 4 or 5 digits with optional separators and an "x" extension,
                // or else a plain run of 8 to 11 digits. For example, "+1 (555) 123-4567" and
                // "98765432" both match. The pattern is compiled again on every call.
                Pattern pattern = Pattern.compile("((?:\\+?\\d{1,3}[-. ]*)?(?:[(]?\\d{3}[-. )]*\\d{3}[-. ]*\\d{4,5}(?: *x\\d+)?|\\d{8,11}))");
                return pattern.matcher(val.trim()).matches();
            }else if(format.equals("number")){
                return LiveChatUtil.isNumeric(val.trim());
            }else if(format.equals("website")){
                return Patterns.WEB_URL.matcher(val.trim()).matches();
            }else {
                // Any other format is tried first as a numeric length rule and then as a string
                // length rule, each through CustomPatterns. Group 1 holds either "min-max" or just
                // a maximum; in the second case min stays 0.
                CustomPatterns regexPatterns = new CustomPatterns(CustomPatterns.NUMBER_N);
                if (regexPatterns.matches(format)) {
                    String n = regexPatterns.getGroup(1);
                    int min = 0, max = 0;
                    // Only the first two parts of the split are used. For example, group "3-5"
                    // gives min 3 and max 5, while group "4" gives the range 0 to 4.
                    if (n.contains("-")) {
                        String[] nVal = n.split("-");
                        min = LiveChatUtil.getInteger(nVal[0].trim());
                        max = LiveChatUtil.getInteger(nVal[1].trim());
                    } else {
                        max = LiveChatUtil.getInteger(n);
                    }
                    // The bounds apply to the character count of val, not its numeric value, and
                    // val is not trimmed here, unlike the named formats. With range 3 to 5, "1234"
                    // has length 4 and passes, while "123456" falls through to the final false.
                    // Non-numeric input is rejected at once.
                    if(LiveChatUtil.isNumeric(val)){
                        if(val.length()>=min && val.length()<=max) {
                            return true;
                        }
                    }else{
                        return false;
                    }
                } else {
                    // The string rule counts every character, letters and spaces included. With
                    // range 2 to 4, "abc" passes and "abcde" falls through to false.
                    regexPatterns = new CustomPatterns(CustomPatterns.STRING_N);
                    if(regexPatterns.matches(format)){
                        String n = regexPatterns.getGroup(1);
                        int min = 0, max = 0;
                        if(n.contains("-")){
                            String[] nVal = n.split("-");
                            min = LiveChatUtil.getInteger(nVal[0].trim());
                            max = LiveChatUtil.getInteger(nVal[1].trim());
                        }else{
                            max = LiveChatUtil.getInteger(n);
                        }
                        if(val.length()>=min && val.length()<=max){
                            return true;
                        }
                    }else{
                        // A format that matches neither length rule accepts any input.
                        return true;
                    }
                }
            }
            // Reached only when a length rule matched but the length fell outside min to max, or,
            // for the numeric rule, the input was numeric but out of range.
            return false;
        }
    }

    /**
     * Holds the "handoff_config" texts. Both are read through LiveChatUtil.getString, and each is
     * written back only when non-null.
     */
    public class HandoffConfig {
        private String text;
        private String ack;

        public HandoffConfig(Hashtable handoffConfig) {
            text = LiveChatUtil.getString(handoffConfig.get("text"));
            ack = LiveChatUtil.getString(handoffConfig.get("ack"));
        }

        private Hashtable toHashtable() {
            Hashtable handoffConfig = new Hashtable();
            if(text != null)
                handoffConfig.put("text", text);
            if(ack != null)
                handoffConfig.put("ack", ack);

            return handoffConfig;
        }

        public String getAck() {
            return ack;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * Holds the "card_data" type and value. getMessageType compares the type against "location",
     * so the type is expected to be set.
     */
    public class CardData {
        private String type;
        private Object value;

        public CardData(Hashtable cardData) {
            type = LiveChatUtil.getString(cardData.get("type"));
            // The value is kept as a raw Object of any type and written back unchanged by
            // toHashtable.
            value = cardData.get("value");
        }

        private Hashtable toHashtable() {
            Hashtable cardData = new Hashtable();
            if(type != null)
                cardData.put("type", type);
            if(value != null)
                cardData.put("value", value);
            return cardData;
        }

        public String getType() {
            return type;
        }

        public Object getValue() {
            return value;
        }
    }
}
