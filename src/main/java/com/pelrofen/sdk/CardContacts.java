package com.pelrofen.sdk;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Holds constants only, with no instance state and no methods, so callers use the nested types
 * directly by name, for example CardContacts.Phone.NUMBER.
 */
public class CardContacts {
    /**
     * Host part of every content URI in this class. It is not final, but each CONTENT_URI is a
     * non-constant static field evaluated when its own nested class or interface first
     * initializes. A value assigned later therefore reaches only classes not yet initialized, and
     * URIs already built keep the old host.
     */
    public static String AUTHORITY = "com.pelrofen.camcard.provider";

    /**
     * Kind numbers 1 to 28, one per detail-row kind, with no gaps. Each kind class copies one into
     * its ITEM_TYPE: Phone.ITEM_TYPE is 2 and FrontImage.ITEM_TYPE is 12. Several kind classes
     * declare their own TYPE_* fields, and inside those classes the inner ones hide these.
     */
    public static final int TYPE_NAME = 1;
    public static final int TYPE_PHONE = 2;
    public static final int TYPE_ADDRESS = 3;
    public static final int TYPE_ORG = 4;
    public static final int TYPE_EMAIL = 5;
    public static final int TYPE_IM = 6;
    public static final int TYPE_WEBSITE = 7;
    public static final int TYPE_NOTE = 8;
    public static final int TYPE_NICKNAME = 9;
    public static final int TYPE_SNS = 10;
    public static final int TYPE_EVENTDAY = 11;
    public static final int TYPE_FRONT_IMG = 12;
    public static final int TYPE_BACK_IMG = 13;
    public static final int TYPE_TEMPLATE = 14;
    public static final int TYPE_AVATAR = 15;
    public static final int TYPE_EXTRA_VDATA = 16;
    public static final int TYPE_SYS_CONTACT = 17;
    public static final int TYPE_EXCHANGE = 18;
    public static final int TYPE_EXCHANGE_USER = 19;
    public static final int TYPE_MICRO_WEBSITE = 20;
    public static final int TYPE_EXCHANGE_DATE = 21;
    public static final int TYPE_NOTE2 = 22;
    public static final int TYPE_TAKE_ADDR = 23;
    public static final int TYPE_PROFILE = 24;
    public static final int TYPE_EDUCATION = 25;
    public static final int TYPE_ACHIEVEMENT = 26;
    public static final int TYPE_LINK = 27;
    public static final int TYPE_INVOICE = 28;

    /**
     * Card origin codes. They are not contiguous: 18, 26, 29 to 31 and 34 to 38 are unused.
     * SOURCE_MULTI_ONCE is 39 yet is declared before 32 and 33, so a range test such as source <=
     * 33 would leave it out. Compare against the named constants.
     */
    public static final int SOURCE_UNKNOWN = 0;
    public static final int SOURCE_HAND = 1;// 手工添加
    public static final int SOURCE_BCR_GALLERY = 2; // 通过扫描相册扫出来的
    public static final int SOURCE_BCR_CAPTURE = 3; // 通过照相拍摄扫出来的
    public static final int SOURCE_SIGNATURE = 4;// 通过签名档扫出来的名片
    public static final int SOURCE_QR = 5;// 二维码
    public static final int SOURCE_IMPORT = 6;// 从手机和email导入
    public static final int SOURCE_INTRODUCE = 7;// 通过介绍功能添加
    public static final int SOURCE_BCR_CAPTURE_BATCH = 8; // 通过拍摄向导
    public static final int SOURCE_BCR_GALLERY_BATCH = 9; // 通过相册向导
    public static final int SOURCE_CARD_LINK = 10; // 名片全能王名片链接方式,如果是后续导入排重的话,得避免两个名片链接,但是一个已导入另一个后导入

    public static final int SOURCE_EMAIL_ADDRESS_BOOK = 11; // 从电邮导入地址簿
    public static final int SOURCE_VCARD = 12; // 通过vcard文件添加
    public static final int SOURCE_CSV = 13;// 通过csv文件添加
    public static final int SOURCE_EXCHANGE_LBS = 14;// 交换名片
    public static final int SOURCE_EXCHANGE_PERSONAL_CODE = 15;// 交换名片
    public static final int SOURCE_NFC = 16;// NFC交换名片
    public static final int SOURCE_SCANNER = 17; // 通过扫描仪扫出来的
    public static final int SOURCE_QR_EXCHANGE = 19; // 扫码交换名片
    public static final int SOURCE_NEARBY_EXCHANGE = 20; // 附近的人交换名片
    public static final int SOURCE_ROOM_EXCHANGE = 21; // 交换名片

    public static final int SOURCE_ROBOT_CARD_EXCHANGE = 22; // 机器人收名片
    public static final int SOURCE_ROBOT_CLAIM_EXCHANGE = 23; // 机器人认领名片

    public static final int SOURCE_IM_EXCHANGE = 24; // 聊天有获得的名片

    public static final int SOURCE_ECARD = 25;// 完美电子名片
    public static final int SOURCE_CARD_EXCHANGE = 27;// 名片交换
    public static final int SOURCE_SHARED_CARD = 28;// 内部分享
    public static final int SOURCE_MULTI_ONCE = 39; // 一人多名片全部保存
    public static final int SOURCE_ECARD_SAVED = 32;// 保存的他人的名片夹
    public static final int SOURCE_CONTACT_CONNECTION = 33;// 通讯录同步

    /**
     * An int 1, unlike Accounts.DEFAULT_MYCARD, which is the column name "def_mycard". Inside
     * Accounts, an unqualified DEFAULT_MYCARD resolves to that class's own string, not to this
     * value.
     */
    public static final int DEFAULT_MYCARD = 1;

    /**
     * Contract for per-contact JSON text rows. The SQL table is contactjsons (NAME) but clients
     * reach it through the jsons path, so SQL code and URI code need different constants.
     * BaseColumns contributes the _id column.
     */
    public static class ContactJsonTable implements BaseColumns {
        public static final String TABLE_PATH = "jsons";
        /**
         * Path pattern for a single row. The # stands where a numeric id goes, as in jsons/7,
         * while CONTENT_URI is built from the bare TABLE_PATH only.
         */
        public static final String TABLE_PATH_WITH_PARAM = "jsons/#";
        public static final String CONTACT_JSON = "json";
        /**
         * Uses the same contact_id column name as CardContent.CONTACT_ID and
         * CardRelation.CONTACT_ID.
         */
        public static final String CONTACT_JSON_ID = "contact_id";
        public static final String CONTACT_NAME = "name";
        /**
         * A value, not a column name. It is kept as the string "1" rather than an int, next to the
         * CONTACT_UPLOAD_STATE column it is named after.
         */
        public static final String UPLOADING_STATE = "1";
        public static final String CONTACT_UPLOAD_STATE = "contact_upload_state";
        public static final Uri CONTENT_URI = Uri
                .parse("content://" + AUTHORITY + "/" + TABLE_PATH);
        public static final String NAME = "contactjsons";
    }

    /**
     * CardContent extends this interface, so TYPE_CUSTOM 0 reaches every kind class. Where a kind
     * stores its sub-type in data2 (CardContent.TYPE), 0 marks a user-defined entry whose text
     * sits in data3 (CardContent.LABEL).
     */
    public static interface BaseType {
        /**
         * The type that user define
         */
        public static final int TYPE_CUSTOM = 0;
    }

    /**
     * Contract for card master rows. The SQL table is contacts and the URIs use the cards path.
     * BaseColumns adds _id, which FRONT_IMAGE_CARD_ID spells out with a table prefix for joined
     * queries.
     */
    public static class CardTable implements BaseColumns {
        // Constants
        /** The name of this table */
        public static final String NAME = "contacts";
        public static final String TABLE_PATH = "cards";
        /**
         * Pattern for one card, with # in the id position, for example cards/15.
         */
        public static final String TABLE_PATH_WITH_PARAM = "cards/#";
        /**
         * The group paths differ in shape: group/# and outside_group/# carry a group id, while
         * not_in_group takes none.
         */
        public static final String TABLE_PATH_GROUP = "cards/group";
        public static final String TABLE_PATH_GROUP_WITH_PARAM = "cards/group/#";
        public static final String TABLE_PATH_NOTIN_GROUP = "cards/not_in_group";
        public static final String TABLE_PATH_OUTSIDE_GROUP = "cards/outside_group/#";
        /**
         * Separate sync and sync_ecard paths, so clients can address sync traffic apart from the
         * plain cards path.
         */
        public static final String TABLE_PATH_SYNC = "cards/sync";
        public static final String TABLE_PATH_SYNC_ECARD = "cards/sync_ecard";
        public static final String TABLE_PATH_FRONT_IMAGE = "cards/front_image";

        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
                + "/" + TABLE_PATH);
        public static final Uri CONTENT_URI_SYNC = Uri
                .parse("content://" + AUTHORITY + "/" + TABLE_PATH_SYNC);
        public static final Uri CONTENT_URI_SYNC_ECARD = Uri.parse(
                "content://" + AUTHORITY + "/" + TABLE_PATH_SYNC_ECARD);

        public static final Uri CONTENT_URI_GROUP = Uri.parse("content://"
                + AUTHORITY + "/" + TABLE_PATH_GROUP);
        public static final Uri CONTENT_URI_NOTIN_GROUP = Uri
                .parse("content://" + AUTHORITY + "/" + TABLE_PATH_NOTIN_GROUP);
        /**
         * Built from the pattern text as declared, so the string handed to Uri.parse ends in "/#".
         */
        public static final Uri CONTENT_URI_OUTSIDE_GROUP = Uri
                .parse("content://" + AUTHORITY + "/" + TABLE_PATH_OUTSIDE_GROUP);
        public static final Uri CONTENT_URI_FRONT_IMAGE = Uri.parse("content://"
                + AUTHORITY + "/" + TABLE_PATH_FRONT_IMAGE);
        /**
         * Column names of the contacts table. The CardType, RecognizeState and Sync interfaces
         * further down hold codes named after these columns.
         */
        public static final String CARD_TYPE = "cardtype";
        public static final String COLLECT_TIME = "collect_time";
        public static final String UPLOAD_TIME = "upload_time";
        public static final String RECENTLY_VISIT_TIME = "visit_time";
        public static final String CARD_SOURCE = "card_source";
        public static final String CREATED_DATE = "created_date";
        public static final String RECOGNIZE_STATE = "recognize_state";

        /** Time last modified */
        public static final String LAST_MODIFIED = "last_modified_time";
        /**
         * A cloud-check task id and a display flag. CloudCheck holds a 0/1 display pair and a 0 to
         * 9 task state set.
         */
        public static final String CLOUD_TASK_ID = "cloud_task_id";
        public static final String CLOUD_TASK_DISPLAY = "cloud_task_display";

        // 可搜索字段 支持中文搜索 放到table的Search_content字段中
        public static final String SEARCH_CONTENT = "search";

        /**
         * Columns for a linked online card. The double underscore in hypercard__update_msgid is
         * part of the real column name.
         */
        public static final String HYPERCARD_ID = "hypercard_id";
        public static final String HYPERCARD_UPDATED = "hypercard_updated";
        public static final String HYPERCARD_UPDATE_MSGID = "hypercard__update_msgid";
        public static final String HYPERCARD_TIMESTAMP = "hypercard_timestamp";
        /**
         * Names the same column string as HYPERCARD_UPDATED, hypercard_updated, so reads and
         * writes through either constant touch one column. NEED_DELETE_ECARD_LOCAL is the value 1
         * used with it.
         */
        public static final String ECARD_DELETE_LOCAL = "hypercard_updated";
        public static final int NEED_DELETE_ECARD_LOCAL = 1;

        /**
         * The column string, batch_gray_data, does not echo the constant name, so search SQL for
         * that string when tracing it.
         */
        public static final String RECORD_SOURCE = "batch_gray_data";
        public static final String ECARDID = "ecardid";

        /**
         * Sync bookkeeping for each card. SYNC_STATE and SYNC_EXTRA_STATE take Sync codes, and
         * SYNC_VERSION is stored as sync_revision, unlike Groups.DATA_VERSION, which is
         * sync_version.
         */
        public static final String SYNC_TIMESTAMP = "sync_timestamp";
        public static final String SYNC_VERSION = "sync_revision";
        public static final String SYNC_STATE = "sync_state";
        public static final String SYNC_EXTRA_STATE = "sync_extra_state";
        public static final String SYNC_ACCOUNT_ID = "sync_account_id";
        public static final String SYNC_CARD_ID = "sync_cid";
        public static final String SYNC_CARD_SOURCE_ID = "sync_source_id";
        /**
         * A local-versus-cloud state column, next to SYS_CONTACT_ID, which links a card to a
         * system address-book entry.
         */
        public static final String LOCAL_CLOUD_STATE = "local_cloud_state";
        public static final String SYS_CONTACT_ID = "sys_contact_id";
        // 拼音排序字段
        public static final String SORT_NAME = "sort_name_pinyin";
        public static final String SORT_COMPANY = "sort_comapny_pinyin";
        public static final String SORT_TIME = "sort_time";
        // front image columns
        public static final String FRONT_IMAGE_ID = "contacts_data._id";
        public static final String FRONT_IMAGE_TRIM = "contacts_data.data1";
        public static final String FRONT_IMAGE_ROTATION = "contacts_data.data4";
        public static final String FRONT_IMAGE_THUMB = "contacts_data.data5";
        public static final String FRONT_IMAGE_CARD_ID = "contacts._id";

    }

    /**
     * Contract for user groups of cards. The table name and URI path are both groups, and rows
     * carry display order, visibility, a password column, description, pinyin name and sync state.
     */
    public static final class Groups implements BaseColumns {
        public static final String NAME = "groups";
        /**
         * Two table names joined by a comma, for a FROM clause pairing groups with relationship
         * rows. In SQL a comma join with no condition yields every pair, so the matching condition
         * has to come from the WHERE clause.
         */
        public static final String NAME_WITH_COUNT = "groups, relationship";
        public static final String TABLE_PATH = "groups";
        /**
         * Column for the display position. The ORDER_BY_INDEX_* fragments below sort by it.
         */
        public static final String GROUP_INDEX = "group_index";
        public static final String IS_VISIBILE = "is_visible";
        public static final String ICON = "group_icon";
        public static final String GROUP_NAME = "group_name";
        /**
         * Named group_pwd in the table, next to the description and two extra-data columns.
         */
        public static final String GROUP_PASSWORD = "group_pwd";
        public static final String GROUP_DESC = "group_desc";
        public static final String EXTRA_DATA1 = "cate_extra_data1";
        public static final String EXTRA_DATA2 = "cate_extra_data2";
        public static final String GROUP_CREATE_DATE = "group_create_date";
        public static final String GROUP_NAME_PINYIN = "group_name_py";
        public static final String GROUP_SORT_TYPE = "group_sort_type";
        public static final String TABLE_PATH_WITH_PARAM = "groups/#";
        public static final String TABLE_PATH_SYNC = "groups/sync";
        public static final String LAST_MODIFIED = "last_modified_time";
        /**
         * Ready ORDER BY fragments: "group_index ASC" and "group_index DESC".
         */
        public static final String ORDER_BY_INDEX_ASC = GROUP_INDEX + " ASC";
        public static final String ORDER_BY_INDEX_DESC = GROUP_INDEX + " DESC";

        public static final String SYNC_TIMESTAMP = "sync_timestamp";
        /**
         * Stored as sync_version here, while the card and file tables keep their version in
         * sync_revision, so sync code cannot share one constant across them.
         */
        public static final String DATA_VERSION = "sync_version";
        public static final String SYNC_STATE = "sync_state";
        public static final String SYNC_EXTRA_STATE = "sync_extra_state";
        /**
         * A per-group flag column beside the shared sync columns. The group's server id is
         * sync_gid, not the sync_cid used for cards.
         */
        public static final String SHOULD_SYNC = "should_sync";
        public static final String SYNC_ACCOUNT_ID = "sync_account_id";
        public static final String SYNC_GROUP_ID = "sync_gid";

        /**
         * Three codes for group visibility state, -1, 0 and 1, with DELETED reusing the same int
         * range as the two visibility values.
         */
        public static final int INVISIBILE = -1;
        public static final int VISIBILE = 0;
        public static final int DELETED = 1;

        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
                + "/" + TABLE_PATH);
        public static final Uri CONTENT_URI_SYNC = Uri.parse("content://"
                + AUTHORITY + "/" + TABLE_PATH_SYNC);
    }

    /**
     * 这里面的数据是从groups和relationship 联合查询得来的，记录了每个分组里有多少名片
     */
    public static final class GroupsWithCount implements BaseColumns {
        /**
         * Contract for groups joined with relationship counts. Its column names differ from
         * Groups: the index is group_view_index and the server id is sync_group_id.
         * Groups.ORDER_BY_INDEX_ASC would therefore name a column this source does not declare.
         */
        public static final String NAME = "groups_count";
        public static final String TABLE_PATH = "groups_count";
        public static final String GROUP_NAME = "group_name";
        public static final String GROUP_DESC = "group_desc";
        public static final String GROUP_INDEX = "group_view_index";
        public static final String SYNC_GROUP_ID = "sync_group_id";
        public static final String SYNC_ACCOUNT_ID = "sync_account_id";
        /**
         * The card count per group, exposed under the literal name COUNT.
         */
        public static final String COUNT = "COUNT";
        public static final String GROUP_NAME_PINYIN = "group_name_py";
        /**
         * The string is "COUNT DESC", which lists groups with the most cards first.
         */
        public static final String ORDER_BY_NUM_ASC = COUNT + " DESC";
        /**
         * The string is "group_name_py ASC", which sorts by the pinyin of the group name.
         */
        public static final String ORDER_BY_NAME_ASC = GROUP_NAME_PINYIN
                + " ASC";
        public static final String ORDER_BY_INDEX_ASC = GROUP_INDEX + " ASC";
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
                + "/" + TABLE_PATH);
    }

    /**
     * Table that holds information that relates a person to a group. The "_id"
     * is automatically created.
     * 
     */
    public static final class CardRelation implements BaseColumns {
        /**
         * One row per card-in-group link, pairing group_id with contact_id, so a card placed in
         * three groups has three rows. The table name and path are both relationship.
         */
        public static final String NAME = "relationship";
        public static final String GROUP_ID = "group_id";
        public static final String CONTACT_ID = "contact_id";
        public static final String TABLE_PATH = "relationship";
        /**
         * Pattern for one link row by its _id, for example relationship/9.
         */
        public static final String TABLE_PATH_WITH_PARAM = "relationship/#";

        /**
         * The content:// style URL for this table
         */
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
                + "/" + TABLE_PATH);
    }

    /**
     * Cards joined with their data.
     */
    public static final class CardWithDataTable implements BaseColumns {
        /**
         * URI paths for card lists joined with their data rows. Only paths are declared here and
         * no SQL table name, so the provider maps each path to its own query. Paths ending in #
         * take a group id.
         */
        public final static String CARDS_ALL = "card_data_all";
        public final static String CARDS_RECENT_VISIT = "card_data_recent_visit";

        public final static String CARDS_IN_GROUP = "card_data_all_group/#";
        public final static String CARDS_NOT_IN_GROUP = "card_data_all_out_group";
        public final static String CARDS_NOT_OUTSIDE_GROUP = "card_data_all_outside_group/#";
        public final static String CARDS_UNCONFIRM = "card_data_all_unconfirm";
        public final static String CARDS_INTELL_GROUP = "card_data_all_intell_group";
        /**
         * Separate paths for each list state: collected, in recognition, failed, unconfirmed and
         * smart group. The _NUM paths sit beside the in-recognition and failed list paths.
         */
        public final static String CARDS_ALL_HAS_COLLECT = "card_data_all_has_collect";
        public final static String CARDS_IN_RECOG = "card_data_all_in_recog";
        public final static String CARDS_IN_RECOG_NUM = "card_data_all_in_recog_num";
        public final static String CARDS_FAIL = "card_data_all_fail";
        public final static String CARDS_FAIL_NUM = "card_data_all_fail_num";
        public static final String CARDS_LASTEST_ADDED = "card_data_lastest_added";

        /**
         * Every URI is built from its path exactly as written, so CONTENT_URI_GROUP and
         * CONTENT_URI_OUTSIDE_GROUP carry the trailing # inside the parsed string.
         */
        public final static Uri CONTENT_URI = Uri.parse("content://"
                + AUTHORITY + "/" + CARDS_ALL);
        public final static Uri CONTENT_URI_GROUP = Uri.parse("content://"
                + AUTHORITY + "/" + CARDS_IN_GROUP);
        public final static Uri CONTENT_URI_NOTIN_GROUP = Uri.parse("content://"
                + AUTHORITY + "/" + CARDS_NOT_IN_GROUP);
        public final static Uri CONTENT_URI_OUTSIDE_GROUP = Uri
                .parse("content://" + AUTHORITY + "/"
                        + CARDS_NOT_OUTSIDE_GROUP);
        public final static Uri CONTENT_URI_UNCONFIRM = Uri.parse("content://"
                + AUTHORITY + "/" + CARDS_UNCONFIRM);
        public final static Uri CONTENT_URI_IN_RECOG = Uri.parse("content://"
                + AUTHORITY + "/" + CARDS_IN_RECOG);
        public final static Uri CONTENT_URI_IN_RECOG_NUM = Uri
                .parse("content://" + AUTHORITY + "/" + CARDS_IN_RECOG_NUM);
        public final static Uri CONTENT_URI_FAIL = Uri.parse("content://"
                + AUTHORITY + "/" + CARDS_FAIL);
        public final static Uri CONTENT_URI_FAIL_NUM = Uri.parse("content://"
                + AUTHORITY + "/" + CARDS_FAIL_NUM);
        public static final Uri CONTENT_URI_LASTEST = Uri.parse("content://"
                + AUTHORITY + "/" + CARDS_LASTEST_ADDED);
        public final static Uri CONTENT_URI_RECENT_VISIT = Uri
                .parse("content://" + AUTHORITY + "/" + CARDS_RECENT_VISIT);
        public final static Uri CONTENT_URI_ALL_HAS_COLLECT = Uri
                .parse("content://" + AUTHORITY + "/" + CARDS_ALL_HAS_COLLECT);
        public final static Uri CONTENT_URI_INTELL_GROUP = Uri
                .parse("content://" + AUTHORITY + "/" + CARDS_INTELL_GROUP);
    }

    /**
     * 虽然这个表叫search，但是这不是为了搜索，而是通过展现给用户的一部分数据，包括名片的姓名，公司名称，有新建索引。 主要通过
     * SEARCH_CONTENT 这个字段来搜索。
     * 
     */
    public static final class CardSearchTable implements BaseColumns {
        /**
         * The content:// style URL for this table
         */
        public final static String SEARCH_ALL = "card_search";
        /**
         * Search-side paths, each paired with its URI. The six columns at the end repeat
         * CardTable's strings exactly (sort_name_pinyin, sort_comapny_pinyin, created_date,
         * recognize_state, sync_state, sync_account_id), so sort and filter fragments built from
         * either class name the same columns.
         */
        public final static Uri CONTENT_URI = Uri.parse("content://"
                + AUTHORITY + "/" + SEARCH_ALL);

        /**
         * Group-scoped search takes a group id in place of the #, for example card_search_group/4.
         */
        public final static String SEARCH_IN_GROUP = "card_search_group/#";
        public final static Uri CONTENT_URI_GROUP = Uri.parse("content://"
                + AUTHORITY + "/" + SEARCH_IN_GROUP);

        public final static String SEARCH_NOT_IN_GROUP = "card_search_no_group";
        public final static Uri CONTENT_URI_NOTIN_GROUP = Uri
                .parse("content://" + AUTHORITY + "/" + SEARCH_NOT_IN_GROUP);

        public final static String SEARCH_OUTSIDE_GROUP = "card_search_outside_group/#";
        public final static Uri CONTENT_URI_OUTSIDE_GROUP = Uri
                .parse("content://" + AUTHORITY + "/" + SEARCH_OUTSIDE_GROUP);

        public final static String SEARCH_UNCONFIRM = "card_search_unconfirm";
        public final static Uri CONTENT_URI_UNCONFIRM = Uri.parse("content://"
                + AUTHORITY + "/" + SEARCH_UNCONFIRM);

        public final static String SEARCH_LASTEST = "card_search_lastest";
        public final static Uri CONTENT_URI_LASTEST = Uri.parse("content://"
                + AUTHORITY + "/" + SEARCH_LASTEST);

        /**
         * The spelling SEARCH_UNCNFIRM_OUT_GROUP is the constant's real name. It combines the
         * unconfirmed filter with a group id.
         */
        public final static String SEARCH_UNCNFIRM_OUT_GROUP = "card_search_unconfirm_out_group/#";
        public final static Uri CONTENT_URI_UNCONFIRM_OUT_GROUP = Uri
                .parse("content://" + AUTHORITY + "/"
                        + SEARCH_UNCNFIRM_OUT_GROUP);

        public final static String SEARCH_VISIT = "card_search_recent_visit";
        public final static Uri CONTENT_URI_RECENT_VISIT = Uri
                .parse("content://" + AUTHORITY + "/" + SEARCH_VISIT);

        public final static String SEARCH_INTELL_GROUP = "card_search_intell_group";
        public final static Uri CONTENT_URI_INTELL_GROUP = Uri
                .parse("content://" + AUTHORITY + "/" + SEARCH_INTELL_GROUP);

        public static final String SORT_NAME = "sort_name_pinyin";
        public static final String SORT_COMPANY = "sort_comapny_pinyin";
        public static final String CREATED_DATE = "created_date";

        public static final String RECOGNIZE_STATE = "recognize_state";
        public static final String SYNC_STATE = "sync_state";
        public static final String SYNC_ACCOUNT_ID = "sync_account_id";
        /**
         * NOTE, CONTENT_MIMETYPE and DATA let a search row carry one data value. CONTENT_MIMETYPE
         * and DATA use the same strings as CardContent.CONTENT_MIMETYPE and CardContent.DATA.
         */
        public static final String NOTE = "note";
        public static final String CONTENT_MIMETYPE = "content_mimetype";
        public static final String DATA = "data1";

    }

    /**
     * Name row layout, spread over data1 to data8. The generic TYPE and LABEL aliases (data2,
     * data3) do not fit this kind: data2 is the given name and data3 the family name. Parts are
     * not in slot order, with prefix in data4 and middle name in data5.
     */
    public static class StructuredName implements CardContent {
        public static final int ITEM_TYPE = TYPE_NAME;

        /**
         * The name that should be used to display the contact.
         * <P>
         * Type: TEXT
         * </P>
         */
        public static final String DISPLAY_NAME = CardContent.DATA;
        public static final String FAMILY_NAME = CardContent.DATA3;
        public static final String GIVEN_NAME = CardContent.DATA2;
        public static final String MIDDLE_NAME = CardContent.DATA5;
        public static final String PREFIX = CardContent.DATA4;
        public static final String SUFFIX = CardContent.DATA6;
        /**
         * Phonetic parts go in data7 (given) and data8 (family), the reverse of their declaration
         * order.
         */
        public static final String PHONETIC_FAMILY_NAME = CardContent.DATA8;
        public static final String PHONETIC_GIVEN_NAME = CardContent.DATA7;
    }

    /**
     * Phone row: the number in data1 and a kind code from this class in data2 through
     * CardContent.TYPE. When data2 is TYPE_CUSTOM 0, data3 (LABEL) holds the custom text. A work
     * mobile is therefore data1 = the number, data2 = 17.
     */
    public static final class Phone implements CardContent {
        public static final int ITEM_TYPE = TYPE_PHONE;

        /**
         * The kind codes below use the same numbers as the platform's
         * ContactsContract.CommonDataKinds.Phone types, from 1 home to 20 MMS, though they are
         * declared out of numeric order.
         */
        public static final String NUMBER = CardContent.DATA1;

        // 手机
        public static final int TYPE_MOBILE = 2;
        // 传呼机
        public static final int TYPE_PAGER = 6;
        // 对讲机
        public static final int TYPE_RADIO = 14;
        // 车载电话
        public static final int TYPE_CAR = 9;
        // 电传
        public static final int TYPE_TELEX = 15;
        // 聋哑辅助电话
        public static final int TYPE_TTY_TDD = 16;
        // 工作手机
        public static final int TYPE_WORK_MOBILE = 17;
        // 工作传呼机
        public static final int TYPE_WORK_PAGER = 18;
        // 其他传真
        public static final int TYPE_OTHER_FAX = 13;
        // 助理
        public static final int TYPE_ASSISTANT = 19;
        // 主要
        public static final int TYPE_MAIN = 12;
        // 彩信 - Multimedia Messaging Service (MMS)
        public static final int TYPE_MMS = 20;
        // 办公室主电话
        public static final int TYPE_COMPANY_MAIN = 10;
        // 回拨
        public static final int TYPE_CALLBACK = 8;
        // 其他
        public static final int TYPE_OTHER = 7;
        // 办公电话
        public static final int TYPE_WORK = 3;
        // 传真
        public static final int TYPE_FAX_WORK = 4;// 传真(工作)
        /**
         * The two fax kinds are 4 for work and 5 for home, next to TYPE_OTHER_FAX at 13.
         */
        public static final int TYPE_FAX_HOME = 5;// 传真(住宅)
        // 住宅电话
        public static final int TYPE_HOME = 1;
        // ISDN
        public static final int TYPE_ISDN = 11;

    }

    /**
     * Job row: a formatted whole in data1, and company, department, title, ids and dates in data4
     * to data16. Data2 and data3 stay free for TYPE and LABEL, which hold TYPE_WORK 1 or
     * TYPE_OTHER 2.
     */
    public static final class Organization implements CardContent {
        public static final int ITEM_TYPE = TYPE_ORG;

        /**
         * Type: TEXT
         */
        public static final String FORMATTED_ORGANIZATION = CardContent.DATA1;
        public static final String COMPANY = CardContent.DATA6;
        public static final String PHONETIC_COMPANY = CardContent.DATA7;
        public static final String DEPARTMENT = CardContent.DATA5;
        public static final String COMPANY_ID = CardContent.DATA9;
        public static final String TITLE = CardContent.DATA4;
        public static final String UNIQUE_ID = CardContent.DATA8;

        /**
         * Employment period and description use data13 to data15, and ACTIVATE uses data16. Data15
         * is also Photo.PHOTO's column, so what data15 means depends on the row's kind.
         */
        public static final String START_TIME = CardContent.DATA13;
        public static final String END_TIME = CardContent.DATA14;
        public static final String DESCRIPTION = CardContent.DATA15;
        public static final String ACTIVATE = CardContent.DATA16;

        /**
         * Values 1 and 2, the same numbers as TYPE_WORK and TYPE_OTHER below, so which column a
         * value came from decides its meaning.
         */
        public static final int VALUE_ON_JOB = 1;
        public static final int VALUE_DEPARTURE = 2;

        public static final int TYPE_WORK = 1;
        public static final int TYPE_OTHER = 2;

    }

    /**
     * Address row: a formatted address in data1 and parts in data4 to data9. Postcode comes before
     * country (data8, then data9). Location data is in data13 and data14. Data2 and data3 hold
     * TYPE (home 1, work 2, other 3) and LABEL.
     */
    public static final class StructuredPostal implements CardContent {
        public static final int ITEM_TYPE = TYPE_ADDRESS;

        /**
         * The formatted address.
         * <P>
         * Type: TEXT
         * </P>
         */
        public static final String FORMATTED_ADDRESS = CardContent.DATA1;

        public static final String STREET = CardContent.DATA4;
        public static final String EXTENDED_ADDRESS = CardContent.DATA5; // 一般是某小区楼号

        public static final String CITY = CardContent.DATA6;
        public static final String REGION = CardContent.DATA7;
        public static final String COUNTRY = CardContent.DATA9;
        public static final String POSTCODE = CardContent.DATA8;

        public static final String LOCATION = CardContent.DATA13;

        public static final String LOCATION_TYPE = CardContent.DATA14;//Brt是否修正过地址  0/1

        public static final int TYPE_HOME = 1;
        public static final int TYPE_WORK = 2;
        public static final int TYPE_OTHER = 3;

    }

    /**
     * Email row: the address in data1, a kind code 1 to 4 in data2 and a custom label in data3.
     * Data13 holds the checked flag described above.
     */
    public static final class Email implements CardContent {
        public static final int ITEM_TYPE = TYPE_EMAIL;

        // 邮件的情况下：data13表示是否验证过
        public static final String ISCHECKED = CardContent.DATA13;

        /**
         * Type: TEXT
         */
        public static final String EMAIL = CardContent.DATA1;

        public static final int TYPE_HOME = 1;
        public static final int TYPE_WORK = 2;
        public static final int TYPE_OTHER = 3;
        public static final int TYPE_MOBILE = 4;
    }

    /**
     * IM
     */
    public static final class Im implements CardContent {
        /**
         * IM row: a protocol code in data4 and a free-text protocol name in data5, leaving data2
         * and data3 for TYPE and LABEL. PROTOCOL_CUSTOM is 0, the same number as
         * BaseType.TYPE_CUSTOM, and named protocols run from 1 to 9.
         */
        public static final int ITEM_TYPE = TYPE_IM;

        public static final String PROTOCOL = CardContent.DATA4;
        public static final String CUSTOM_PROTOCOL = CardContent.DATA5;

        public static final int PROTOCOL_CUSTOM = 0;
        public static final int PROTOCOL_AIM = 1;
        public static final int PROTOCOL_MSN = 2;
        public static final int PROTOCOL_YAHOO = 3;
        public static final int PROTOCOL_SKYPE = 4;
        public static final int PROTOCOL_QQ = 5;
        public static final int PROTOCOL_GOOGLE_TALK = 6;
        public static final int PROTOCOL_ICQ = 7;
        public static final int PROTOCOL_JABBER = 8;
        public static final int PROTOCOL_NETMEETING = 9;
        /**
         * 999, well outside the 0 to 9 run above.
         */
        public static final int OTHER = 999;
    }

    /**
     * Website
     */
    public static final class Website implements CardContent {
        /**
         * Website row: the URL in data1 and a kind code 1 to 7 in data2. Inside this class,
         * TYPE_PROFILE means 3 and hides the outer CardContacts.TYPE_PROFILE (24), so code here
         * that wants the kind number must qualify it.
         */
        public static final int ITEM_TYPE = TYPE_WEBSITE;

        /**
         * The website URL.
         * <P>
         * Type: TEXT
         * </P>
         */
        public static final String URL = CardContent.DATA1;

        /**
         * The style for this class
         */
        public static final int TYPE_HOMEPAGE = 1;
        public static final int TYPE_BLOG = 2;
        public static final int TYPE_PROFILE = 3;
        public static final int TYPE_HOME = 4;// 个人
        public static final int TYPE_WORK = 5;// 商务
        public static final int TYPE_FTP = 6;
        public static final int TYPE_OTHER = 7;
    }

    /**
     * Notes
     */
    public static final class Note implements CardContent {
        /**
         * Note row with its text in data1. Note2 further down has the same data1 layout under kind
         * number 22 instead of 8.
         */
        public static final int ITEM_TYPE = TYPE_NOTE;

        /**
         * The note.
         * <P>
         * Type: TEXT
         * </P>
         */
        public static final String NOTE = CardContent.DATA1;
    }

    /**
     * Nickname row: the name in data1 and one of codes 1 to 5 in data2 through TYPE.
     */
    public static final class NickName implements CardContent {
        public static final int ITEM_TYPE = TYPE_NICKNAME;
        /**
         * The nickname.
         * <P>
         * Type: TEXT
         * </P>
         */
        public static final String NAME = CardContent.DATA1;

        public static final int TYPE_DEFAULT = 1;
        public static final int TYPE_OTHER_NAME = 2;
        public static final int TYPE_MAINDEN_NAME = 3;
        public static final int TYPE_SHORT_NAME = 4;
        public static final int TYPE_INITIALS = 5;
    }

    /**
     * Sns 信息
     */
    public static final class Sns implements CardContent {
        /**
         * Social-network row. PROTOCOL takes data2 and CUSTOM_SNS data3, the same columns as the
         * generic TYPE and LABEL, so for this kind the network code is the row's type and a custom
         * network name its label.
         */
        public static final int ITEM_TYPE = TYPE_SNS;

        /**
         * Type: TEXT
         */
        public static final String PROTOCOL = CardContent.DATA2;

        public static final String CUSTOM_SNS = CardContent.DATA3;

        /**
         * The style for this class
         */
        public static final int FACEBOOK = 1;
        /**
         * Network codes run without gaps from 1 to 24. OTHER is 999 so it stays apart from that
         * run.
         */
        public static final int TWITTER = 2;
        public static final int LINKEDIN = 3;
        public static final int MYSPACE = 4;
        public static final int FLICKR = 5;
        public static final int BEBO = 6;
        public static final int ORKUT = 7;
        public static final int STUDIVZ = 8;

        public static final int XING = 9;

        public static final int SKYROCK = 10;
        public static final int TUENTI = 11;
        public static final int NETLOG = 12;
        public static final int BADOO = 13;

        public static final int RENREN = 14;
        public static final int WEIBO = 15;
        public static final int KAIXIN = 16;
        public static final int WRETCH = 17;
        public static final int MIXI = 18;
        public static final int GREE = 19;
        public static final int CYWORLD = 20;
        public static final int ME2DAY = 21;
        public static final int GooglePlus = 22;
        public static final int WeChat = 23;
        public static final int WhatsApp = 24;

        // 未知
        public static final int OTHER = 999;
    }

    /**
     * Relation row: the related person's name in data1 and a code 1 to 14 in data2. The private
     * constructor stops instances, so the class only supplies names and numbers.
     */
    public static final class Relation implements CardContent {
        private Relation() {
        }

        /**
         * Relation includes many types
         */
        public static final String NAME = CardContent.DATA1;
        /**
         * Same numbering as the platform's ContactsContract.CommonDataKinds.Relation types, from 1
         * assistant to 14 spouse.
         */
        public static final int TYPE_ASSISTANT = 1;
        public static final int TYPE_BROTHER = 2;
        public static final int TYPE_CHILD = 3;
        public static final int TYPE_DOMESTIC_PARTNER = 4;
        public static final int TYPE_FATHER = 5;
        public static final int TYPE_FRIEND = 6;
        public static final int TYPE_MANAGER = 7;
        public static final int TYPE_MOTHER = 8;
        public static final int TYPE_PARENT = 9;
        public static final int TYPE_PARTNER = 10;
        public static final int TYPE_REFERRED_BY = 11;
        public static final int TYPE_RELATIVE = 12;
        public static final int TYPE_SISTER = 13;
        public static final int TYPE_SPOUSE = 14;
    }

    /**
     * Event row: the date text in data1 and a kind code in data2.
     */
    public static final class Event implements CardContent {
        public static final int ITEM_TYPE = TYPE_EVENTDAY;

        /**
         * The eventday in normalized format.
         * <P>
         * Type: TEXT
         * </P>
         */
        public static final String START_DATE = CardContent.DATA1;

        /**
         * The codes are not in name order: anniversary 1, other 2, birthday 3.
         */
        public static final int TYPE_ANNIVERSARY = 1;
        public static final int TYPE_BIRTHDAY = 3;
        public static final int TYPE_OTHER = 2;
    }

    /**
     * Front image row. It inherits every column name from BackImage and declares its own
     * ITEM_TYPE, which hides the parent's, so FrontImage.ITEM_TYPE is 12 while BackImage.ITEM_TYPE
     * stays 13. Static fields resolve by the class named in code, so the class written picks the
     * number.
     */
    public static final class FrontImage extends BackImage {
        /**
         * A string, not a boolean, declared next to the inherited IS_FROM_LOCAL_PATCH column
         * (data3).
         */
        public static final String IS_FROM_LOCAL_PATCH_TRUE = "true";
        public static final int ITEM_TYPE = TYPE_FRONT_IMG;
    }

    /**
     * Back image row layout and base of FrontImage, so renaming or moving a column here changes
     * both image kinds at once. Trimmed image is in data1, original in data2, the patch flag in
     * data3 and the network URL in data6.
     */
    public static class BackImage implements CardContent {
        public static final int ITEM_TYPE = TYPE_BACK_IMG;

        public static final String TRIM_IMAGE = CardContent.DATA1;
        public static final String ORIGINAL_IMAGE = CardContent.DATA2;

        public static final String IS_FROM_LOCAL_PATCH = CardContent.DATA3;

        // 剪切中 旋转角度
        public static final String ROTATION = CardContent.DATA4;

        // 剪切中 略缩图数据
        public static final String THUMB = CardContent.DATA5;

        // 存图片在网络上的url
        public static final String IMAGE_URL = CardContent.DATA6;

    }

    /**
     * Template
     */
    public static final class Template implements CardContent {
        /**
         * Template kind: only its kind number 14 is declared, and its data is read through
         * CardContent's generic column names.
         */
        public static final int ITEM_TYPE = TYPE_TEMPLATE;
    }

    /**
     * AVATAR
     */
    public static final class Avatar implements CardContent {
        /**
         * Avatar row: big avatar in data3, avatar URL in data4 and big avatar URL in data5.
         * TYPE_LOCAL 0 and TYPE_BIG 1 tell the two sizes apart.
         */
        public static final int ITEM_TYPE = TYPE_AVATAR;

        public static final String AVATAR_URL = CardContent.DATA4;
        public static final String BIGAVATAR = CardContent.DATA3;
        public static final String BIGAVATAR_URL = CardContent.DATA5;

        public static final int TYPE_LOCAL = 0;
        public static final int TYPE_BIG = 1;
    }

    /**
     * Extra data row with two text slots: pids in data1 and the field in data2.
     */
    public static final class ExtraData implements CardContent {
        public static final int ITEM_TYPE = TYPE_EXTRA_VDATA;

        public static final String EXTRA_PIDS = CardContent.DATA1;

        public static final String EXTRA_FIELD = CardContent.DATA2;

    }

    /**
     * Link from a card to a system address-book entry. The three ids sit in data1, data2 and
     * data3, and SYS_GIDS is a single text column.
     */
    public static final class SysContactData implements CardContent {
        public static final int ITEM_TYPE = TYPE_SYS_CONTACT;

        public static final String SYS_CID = CardContent.DATA1;

        public static final String SYS_AID = CardContent.DATA2;

        public static final String SYS_GIDS = CardContent.DATA3;
    }

    /**
     * user exchange
     * 
     * 
     */
    public static final class ExchangeData implements CardContent {
        /**
         * Exchange row holding where a card was exchanged, in data1.
         */
        public static final int ITEM_TYPE = TYPE_EXCHANGE;

        public static final String EXCHANGE_LOCATION = CardContent.DATA1;
    }

    /**
     * 名片主人相关的信息
     * 
     * 
     */
    public static final class ExchangeUserData implements CardContent {
        /**
         * Card-owner row: user id in data1, the 5D flag in data2, the update flag in data3 and the
         * profile key in data4. The two flags use different shapes: the 5D codes are 0 unknown, 1
         * has and 2 not, while update is 1 yes and 0 no.
         */
        public static final int ITEM_TYPE = TYPE_EXCHANGE_USER;

        public static final String CARD_MASTER_USERID = CardContent.DATA1;

        public static final String CARD_MASTER_USER_HAS5D = CardContent.DATA2;

        public static final String CARD_MASTER_USER_UPDATE = CardContent.DATA3;

        public static final String PROFILEKEY = CardContent.DATA4;

        public static final int UNKOWN_HAS_5D = 0;
        public static final int HAS_5D = 1;
        public static final int NOT_HAS_5D = 2;

        public static final int HAS_UPDATE = 1;
        public static final int NOT_UPDATE = 0;
    }

    /**
     * Micro website of the card's company
     */
    public static final class MicroWebSite implements CardContent {
        /**
         * Company micro-site row using data1 to data7 for company id, site URL, receive type, logo
         * URL, name, description and share URL, in that order.
         */
        public static final int ITEM_TYPE = TYPE_MICRO_WEBSITE;

        public static final String COMPANY_ID = CardContent.DATA1;

        public static final String MICRO_WEBSITE_URL = CardContent.DATA2;

        public static final String RECEIVE_TYPE = CardContent.DATA3;

        public static final String LOGO_URL = CardContent.DATA4;

        public static final String COMPANY_NAME = CardContent.DATA5;

        public static final String COMPANY_DISCRIPTION = CardContent.DATA6;

        public static final String COMPANY_SHARE_URL = CardContent.DATA7;

    }

    /**
     * Exchange date row with the date in data1, under kind number 21.
     */
    public static final class ExchangeDate implements CardContent {
        public static final int ITEM_TYPE = TYPE_EXCHANGE_DATE;

        public static final String EXCHANGE_DATE = CardContent.DATA1;
    }

    /**
     * Second note kind, kind number 22, with its text in data1 like Note.
     */
    public static final class Note2 implements CardContent {
        public static final int ITEM_TYPE = TYPE_NOTE2;

        public static final String NOTE = CardContent.DATA1;
    }

    /**
     * Capture-place row: place name in data1, then latitude in data2 before longitude in data3.
     */
    public static final class TakeAddr implements CardContent {
        public static final int ITEM_TYPE = TYPE_TAKE_ADDR;

        public static final String ADDRESSNAME = CardContent.DATA1;
        public static final String LATITUDE = CardContent.DATA2;
        public static final String LONGTITUDE = CardContent.DATA3;
    }

    /**
     * Photo payload in data15. The private constructor keeps this a holder of names.
     */
    public static final class Photo implements CardContent {

        private Photo() {
        }

        public static final String PHOTO = CardContent.DATA15;
    }

    /**
     * Profile row over data2 to data11. INDUSTRY 1 and TOWN 2 are small codes kept next to the
     * column names. Data2 and data3 hold industry and province here, not TYPE and LABEL.
     */
    public static final class Profile implements CardContent {
        public static final int ITEM_TYPE = TYPE_PROFILE;

        public static final String INDUSTRY_ID = CardContent.DATA2;// 行业
        public static final String TOWN_PROVINCE = CardContent.DATA3;
        public static final String TOWN_CITY = CardContent.DATA4;
        public static final String HOMETOWN_PROVINCE = CardContent.DATA5;// 出生
        public static final String HOMETOWN_CITY = CardContent.DATA6;

        public static final String ACCOUNT = CardContent.DATA7;// CARD ACCOUNT  记不记得  CCAPP 信息
        public static final String ZMXY_STATE = CardContent.DATA8;// CARD ACCOUNT STRING
        public static final String GENDER = CardContent.DATA9;// 性别 0 未知 1 男 2 女
        public static final String COMPANY_STATE = CardContent.DATA10;//  验证状态 0 未验证  1 工作邮箱验证  2 营业执照验证  3 工作邮箱和营业执照均验证
        public static final String VIP_STATE = CardContent.DATA11;//  CARD ACCOUNT  VIP字段     VIP 用户不显示同事
        public static final int INDUSTRY = 1;// 行业
        public static final int TOWN = 2;// 出生
    }

    /**
     * Education row: a unique id in data1, school, major and degree in data3 to data5, and start
     * and end time in data6 and data7.
     */
    public static final class Education implements CardContent {
        public static final int ITEM_TYPE = TYPE_EDUCATION;

        public static final String SCHOOL = CardContent.DATA3;

        public static final String MAJOR = CardContent.DATA4;
        public static final String DEGREE = CardContent.DATA5;

        public static final String START_TIME = CardContent.DATA6;
        public static final String END_TIME = CardContent.DATA7;

        public static final String UNIQUE_ID = CardContent.DATA1;
    }

    /**
     * Link kind with codes 1 to 5 and no column names of its own. Its TYPE_WEBSITE is 5 and hides
     * the outer CardContacts.TYPE_WEBSITE (7), so inside Link an unqualified TYPE_WEBSITE means 5.
     */
    public static final class Link implements CardContent {
        public static final int ITEM_TYPE = TYPE_LINK;
        public static final int TYPE_WECHAT = 1;
        public static final int TYPE_QQ = 2;
        public static final int TYPE_LINKEDIN = 3;
        public static final int TYPE_WEIBO = 4;
        public static final int TYPE_WEBSITE = 5;
    }

    /**
     * Invoice row using data1 and data3 to data12, which leaves data2 for TYPE. The modify time
     * reuses the shared last_modified_time column rather than a data slot.
     */
    public static final class Invoice implements CardContent {

        public static final int ITEM_TYPE = TYPE_INVOICE;

        public static final String INVOICE_COMPANY_NAME = CardContent.DATA1;

        public static final String INVOICE_COMPANY_NUMBER = CardContent.DATA3;

        public static final String INVOICE_COMPANY_ADDRESS = CardContent.DATA4;

        public static final String INVOICE_COMPANY_TEL = CardContent.DATA5;

        public static final String INVOICE_COMPANY_BANK = CardContent.DATA6;

        public static final String INVOICE_COMPANY_BANK_ACCOUNT = CardContent.DATA7;

        public static final String IS_DEFAULT = CardContent.DATA8;

        public static final String INVOICE_ID = CardContent.DATA9;

        public static final String INVOICE_QR = CardContent.DATA10;

        public static final String INVOICE_SHARE_URL = CardContent.DATA11;

        // 用户界面 默认值
        public static final String INVOICE_USER_DEFAULT = CardContent.DATA12;

        public static final String INVOICE_MODIFY_TIME = CardContent.LAST_MODIFIED;
    }

    /**
     * An interface that defines the common column IDs for each type of contact data
     */
    public interface CardContent extends BaseColumns, BaseType {
        /**
         * Generic detail-row contract for the contacts_data table, shared by every kind class
         * through implements or extends. A row points at its card through contact_id and keeps
         * values in data1 to data18, whose meaning each kind class defines. The same data slot
         * therefore means different things on different kinds.
         */
        public final static String NAME = "contacts_data";
        public static final String TABLE_PATH = "contacts_data";
        public final static Uri CONTENT_URI = Uri.parse("content://"
                + AUTHORITY + "/" + TABLE_PATH);
        /**
         * Patterns ending in # take an id: one data row, the rows of one person, or the rows of
         * one group. not_in_group takes none.
         */
        public final static String TABLE_PATH_WITH_PARAM = "contacts_data/#";

        public final static String BELONE_TO_PERSON = "contacts_data/person/#";
        public final static Uri CONTENT_URI_PERSON = Uri.parse("content://"
                + AUTHORITY + "/" + BELONE_TO_PERSON);

        public final static String BELONE_TO_GROUP = "contacts_data/group/#";
        public final static Uri CONTENT_URI_GROUP = Uri.parse("content://"
                + AUTHORITY + "/" + BELONE_TO_GROUP);

        public final static String NOTIN_GROUP = "contacts_data/not_in_group";
        public final static Uri CONTENT_URI_NOTIN_GROUP = Uri.parse("content://"
                + AUTHORITY + "/" + NOTIN_GROUP);

        public static final String CONTACT_ID = "contact_id";
        /**
         * The same string as CardSearchTable.CONTENT_MIMETYPE, so search rows and data rows share
         * this column name.
         */
        public static final String CONTENT_MIMETYPE = "content_mimetype";

        /** The first data column, which is the most commonly used */
        public static final String DATA1 = "data1";

        /** The second data column, which the type is most associated with */
        public static final String DATA2 = "data2";

        /** The third data column, which the label is most associated with */
        public static final String DATA3 = "data3";

        public static final String DATA4 = "data4";

        public static final String DATA5 = "data5";

        public static final String DATA6 = "data6";

        public static final String DATA7 = "data7";

        public static final String DATA8 = "data8";

        public static final String DATA9 = "data9";

        public static final String DATA10 = "data10";

        /**
         * Same column string as DATA10. On Profile and Invoice rows that column carries
         * COMPANY_STATE and INVOICE_QR.
         */
        public static final String IMG_COORDINATE = "data10"; // 位置 以前有用后面就没有用了。

        /**
         * Same column string as DATA12, which Invoice.INVOICE_USER_DEFAULT also uses.
         */
        public static final String XEDIT = "data12";// x、字段后面empty过时 不用了

        public static final String DATA11 = "data11";
        public static final String DATA12 = "data12";
        public static final String DATA13 = "data13";
        public static final String DATA14 = "data14";
        public static final String DATA15 = "data15";
        public static final String DATA16 = "data16";
        public static final String DATA17 = "data17";
        public static final String DATA18 = "data18";

        /**
         * Two sync columns outside the data range.
         */
        public static final String SYNC1 = "sync1";
        public static final String SYNC2 = "sync2";

        /**
         * Generic aliases: DATA is data1, TYPE data2 and LABEL data3. Phone, Email,
         * StructuredPostal and Organization follow them, while StructuredName, Sns, Profile and
         * TakeAddr put other values in data2 or data3.
         */
        public static final String DATA = DATA1;
        public static final String TYPE = DATA2;
        public static final String LABEL = DATA3;
        /**
         * Values are 1 for primary and 2 for not primary, not 1 and 0, so a test such as value !=
         * 0 would treat PRIMARY_FALSE as primary.
         */
        public static final String IS_PRIMARY = "is_primary";// 是否是主要项
        public static final int PRIMARY_TRUE = 1;// 主要
        public static final int PRIMARY_FALSE = 2;// 不是主要项
        public static final String LAST_MODIFIED = "last_modified_time";
        /**
         * A dirty flag column, next to the row's last_modified_time.
         */
        public static final String DIRTY = "dirty";
    }

    /**
     * Codes for the SYNC_STATE and SYNC_EXTRA_STATE columns of the card, group and file tables, as
     * the comments below describe. The two sets are separate number spaces: 1 means added in
     * SYNC_STATE but syncing in SYNC_EXTRA_STATE.
     */
    public static interface Sync {
        // /////////// SYNC_STATE -1 不需要同步0 同步 1 增加 2 删除 3修改 -2客户端加密后未同步(包括反向同步)
        // 等待上传 4 同步下载导入的（除postal。。。）
        public static final int STATUS_UNKNOWN = -1;
        public static final int STATUS_SYNC = 0;
        public static final int STATUS_ADD = 1;
        public static final int STATUS_DELETE = 2;
        public static final int STATUS_MODIFIED = 3;
        public static final int STATUS_PRE_ADD = -1;
        public static final int STATUS_DOWNLOAD = 4;

        // ///////////SYNC_EXTRA_STATE 0 正常 1 正在下载或上传 2 需要冲突解决
        public static final int EXTRA_STATUS_NORMAL = 0;
        public static final int EXTRA_STATUS_SYNCING = 1;
        public static final int EXTRA_STATUS_CONFICK = 2;
    }

    /**
     * Explicit codes 0 to 2, so stored values keep their meaning as long as no existing number is
     * reused.
     */
    public static interface CardType {
        // cards表里的card_type字段的值的定义 注意后续增加的直接加到后面
        public static final int LOCAL = 0;
        public static final int ECARD = 1;// 完美电子名片
        public static final int ECARDSYNC = 2;// 需要与服务器进行同步的电子名片
    }

    /**
     * Two independent sets: a 0/1 display pair and task states 0 to 9. Values 0 and 1 appear in
     * both, so the column a value was read from decides which set applies.
     */
    public static interface CloudCheck {
        public static final int CLOUD_DISPALY = 0;
        public static final int CLOUD_NO_DISPALY = 1;

        public static final int NONE = 0;// 没有云端验证
        public static final int REQUESTING = 1;// 已请求
        public static final int REQUESTED = 2;// 已请求过，需要重新请求
        public static final int COMPLETE = 3;// 验证结束，并且已经验证。
        public static final int REQUESTING_NO_RETURN = 4;// 请求后，不用返回结果
        public static final int NONE_TASK = 5;// 没有任务，用户点击的时候，不用弹出任何toast。
        public static final int COST_REQUESTING = 6;// 正在请求付费验证
        public static final int REQUEST_MODIFY_PRIORITY = 7;// 请求修改验证优先级
        public static final int COST_REQUEST_MODIFY_PRIORITY = 8;// 请求修改验证优先级
        public static final int HIGH_PRIORITY_REQUESTED = 9;// 已经进入了高优先级验证队列
    }

    /**
     * Recognition outcome codes. Local-only states are 1 to 4, cloud-only states sit between 100
     * and 400, and combined local-plus-cloud states are in the thousands, per their comments.
     * Declarations are not in numeric order (110 sits among the 3000s), so look values up by
     * constant, not by position.
     */
    public static interface RecognizeState {
        public static final int STAT_NOT_REG = 1;// 未识别
        public static final int STAT_REG_FAILED = 2;// 识别错误
        public static final int STAT_NOT_VERIFIED = 3;// 未校正
        public static final int STAT_VERIFIED = 4;// 已校正

        public static final int STAT_CLOUD_CHECKING = 100;// 云验证中
        public static final int STAT_CLOUD_VERIFIED = 400;// 云验证过，并且已经成功校正

        public static final int STAT_CLOUD_FAILED = 200;// 云验证失败
        public static final int STAT_CLOUD_FAILED_FUSZZY = 201;// 非清晰图片无法识别
        public static final int STAT_CLOUD_FAILED_NOT_CARD = 202;// 非名片内容识别无信息
        public static final int STAT_CLOUD_FAILED_CLOSE = 299;// 云验证失败，一直没修改，直接关闭

        public static final int STAT_CLOUD_SUCCESS = 300;// 云验证成功，需要修改后才能验证
        public static final int STAT_CLOUD_SUCCESS_NEW = 301;// 云验证成功，需要新建
        public static final int STAT_CLOUD_SUCCESS_AND_CLOSE = 310;// 云验证成功保存后，就直接关闭了的。

        public static final int STAT_CLOUD_NOT_REG = 1001;// 云验证没有注册任何服务
        public static final int STAT_LOCAL_FAILED_CLOUD_CHECKING = 1002;// 本地识别失败，云验证中
        public static final int STAT_LOCAL_SUCCESS_CLOUD_CHECKING = 1003;// 本地识别成功，云验证中

        public static final int STAT_LOCAL_FAILED_CLOUD_FAILED_2012 = 2012;// 本地识别失败，云验证失败;
                                                                           // 非清晰图片无法识别
        public static final int STAT_LOCAL_FAILED_CLOUD_FAILED_2022 = 2022;// 本地识别失败，云验证失败;
                                                                           // 非名片内容识别无信息
        public static final int STAT_LOCAL_FAILED_CLOUD_FAILED_2032 = 2032;// 本地识别失败，云验证失败;
        public static final int STAT_LOCAL_FAILED_CLOUD_FAILED_2033 = 2033;// 本地识别失败，云验证失败;代表的是，云验证没有注册，而用户时VIP验证，这时候不显示任何东西。
        public static final int STAT_LOCAL_SUCCESS_CLOUD_FAILED = 2003;// 本地识别成功,云验证失败;
        public static final int STAT_LOCAL_FAILED_CLOUD_SUCCESS = 3002;// 本地识别失败,但云验证成功
        public static final int STAT_LOCAL_FAILED_CLOUD_SUCCESS_NEW = 3012;// 本地识别失败,但云验证成功，

        public static final int STAT_LOCAL_SUCCESS_CLOUD_SUCCESS = 3003;// 本地识别成功,且云验证也成功
        public static final int STAT_LOCAL_SUCCESS_CLOUD_SUCCESS_NEW = 3013;// 本地识别成功,且云验证也成功,但是是新建
        public static final int STAT_LOCAL_SUCCESS_CLOUD_VERIFIED_AND_SAVE = 3004;// 本地识别成功,
                                                                                  // 云验证也成功但字段补全纠错，并保存

        public static final int STAT_VIP_CLOUD_CHECKING = 110;// VIP云验证中，并且在后台处理过程中
        public static final int STAT_LOCAL_SUCCESS_CLOUD_VERIFIED_AND_SAVE_NEW = 3014;// 本地识别成功,
        public static final int STAT_VIP_LOCAL_SUCCESS_CLOUD_CHECKING = 1103;// VIP_本地识别成功，云验证中
        public static final int STAT_VIP_CLOUD_NOT_REG = 1101;// VIP_云验证没有注册任何服务
        public static final int STAT_VIP_LOCAL_FAILED_CLOUD_CHECKING = 1102;// VIP_本地识别失败，云验证中
        public static final int STAT_LOCAL_SUCCESS_CLOUD_VERIFIED_AND_SAVE_CLOSE = 3104;// 本地识别成功,云验证成功
    }

    /**
     * Account rows: login name and state, SNS ids, the default my-card pointers and a set of
     * server revision numbers, one per synced area. BaseColumns adds _id.
     */
    public static final class Accounts implements BaseColumns {
        public static final String NAME = "accounts";
        public static final String ACCOUNT_UID = "account_uid";
        public static final String ACCOUNT_NAME = "account_name";
        public static final String ACCOUNT_SNS_UID = "account_sns_uid";
        public static final String ACCOUNT_SNS_TOKEN = "account_sns_token";

        public static final String DEFAULT_MYCARD = "def_mycard";
        public static final String DEFAULT_MYCARD_SID = "def_mycard_sid";

        public static final String SYNC_TIME = "sync_time";
        public static final String TABLE_PATH = "accounts";
        public static final String TABLE_PATH_WITH_PARAM = "accounts/#";

        /** Revision group table from server, it is equal to sys_setting */
        public static final String CG_REVISION = "group_revision";
        /** Revision of card smart, from server, it is equal to sys_msg */
        public static final String CCIMG_REVISION2 = "data_revision2";
        /** Revision for camcard, from server, it is equal to sys_setting */
        public static final String CAMCARD_REVISION = "data_revision";
        /** Revision for mycard, from server, it is equal to sys_setting */
        public static final String CMYCARD_RVERSION = "my_card_revision";
        /** Revision for ecard, from server, it is equal to sys_setting */
        public static final String ECARD_RVERSION = "ecard_revision";
        /** Revision for note, from server, it is equal to sys_setting */
        public static final String CNOTE_RVERSION = "note_revision";
        /** Revision for note res, from server, it is equal to sys_setting */
        public static final String CNOTE_RES_RVERSION = "note_res_revision";

        /**
         * The password, account type and state columns. ACCOUNT_STATE is matched by the state code
         * sets below.
         */
        public static final String ACCOUNT_PWD = "account_pwd";
        public static final String ACCOUNT_TYPE = "account_type";
        public static final String ACCOUNT_STATE = "account_state";

        /** 0沉睡(离线), 1活跃(在线), 2登出 */
        public static final int STATE_SLEEP = 0;
        /** 0沉睡(离线), 1活跃(在线), 2登出 */
        public static final int STATE_ACTIVE = 1;
        /** 0沉睡(离线), 1活跃(在线), 2登出 */
        public static final int STATE_LOGOUT = 2;

        /**
         * A second state set, 0 to 4 plus -1 for none, separate from STATE_SLEEP, STATE_ACTIVE and
         * STATE_LOGOUT. Values 0, 1 and 2 occur in both sets, so the column a value came from
         * decides which list applies.
         */
        public static final int STATE_ACCOUNT_LOGOUT = 0;
        public static final int STATE_ACCOUNT_LOGIN_SYNC = 1;
        public static final int STATE_ACCOUNT_LOGOUT_STAY_DATA = 2;
        public static final int STATE_ACCOUNT_OFFLINE = 3;
        public static final int STATE_ACCOUNT_LOGIN_NO_SYNC = 4;
        public static final int STATE_ACCOUNT_NULL = -1;

        /**
         * Column strings arid and arstatus for the default my-card.
         */
        public static final String MYCARD_AR_ID = "arid";
        public static final String MYCARD_AR_STATUS = "arstatus";
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
                + "/" + TABLE_PATH);

        /** 最近同步时间 **/
        public static final String DEF_MYCARD_SYNC_TIME = "def_mcard_sync_time";
        /**
         * Spelled def_mcard_time in the table, beside def_mcard_sync_time.
         */
        public static final String DEF_MYCARD_UPDATE_TIME = "def_mcard_time";

        /**
         * Message count column. The HYPERCARD_* codes follow it.
         */
        public static final String MESSAGE_NUM = "msg_num";
        /**
         * Publishing codes, not in declaration order: -1 default, 0 none, 1 unpublished, 2
         * published, 3 waiting.
         */
        public static final int HYPERCARD_PUBLISHED = 2;
        public static final int HYPERCARD_UNPUBLISHED = 1;
        public static final int HYPERCARD_WAIT_PUBLISHING = 3;
        public static final int HYPERCARD_NONE = 0;
        public static final int HYPERCARD_DEFALUT = -1;

    }

    /**
     * Per-file sync bookkeeping. SYNC_CARD_ID is contact_sync_id here, while
     * CardTable.SYNC_CARD_ID is sync_cid: the same constant name maps to a different column. The
     * state columns take Sync codes like the other tables.
     */
    public static final class FileSyncStateTable implements BaseColumns {
        public static final String NAME = "filesyncstate";
        public static final String TABLE_PATH = "filesyncstate";
        public static final String SYNC_CARD_ID = "contact_sync_id";
        public static final String SYNC_ACCOUNT_ID = "sync_account_id";
        public static final String SYNC_FID = "file_uid";
        public static final String SYNC_STATE = "sync_state";
        public static final String PARENT_FOLDER = "folder";
        public static final String FILE_NAME = "file_name";
        public static final String SYNC_EXTRA_STATE = "sync_extra_state";
        public static final String SYNC_VERSION = "sync_revision";
        public static final String SYNC_TIMESTAMP = "sync_timestamp";
        /**
         * Priority and extra-data columns alongside the usual sync state, revision and timestamp.
         */
        public static final String SYNC_PRIORITY = "sync_priority";
        public static final String EXTRA_DATA1 = "extra_data1";

        public static final String TABLE_PATH_WITH_PARAM = "filesyncstate/#";

        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
                + "/" + TABLE_PATH);
    }

}
