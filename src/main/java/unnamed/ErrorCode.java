/*
 * Defines the fixed set of failure codes the program can raise, each carrying a numeric code, a
 * broader category from AdCallbacks.AdErrorCode, and a reportable flag. The numbers are grouped by
 * the area that raised the failure: 1 to 32 hold general failures, and from 100 onward each area
 * owns a block of one hundred, up to the 3400 block at the end. Several fine-grained constants
 * fold into one category, so a caller that sees only the category loses the detail that the
 * constant name and its code keep. All three values are fixed when the enum class initializes,
 * through the single constructor at the bottom, and never change afterwards.
 */
package unnamed;

/**
 * Because code is an explicit field, it is independent of ordinal(). ASSERTION_ERROR has ordinal 0
 * and code 1, while BITMAP_FACTORY_DECODE_FAIL_INVALID_IMAGE has ordinal 32 but code 100.
 * Inserting or reordering constants therefore shifts ordinals but leaves every code unchanged, so
 * only code stays stable for anything stored or compared outside the running program.
 */
public enum ErrorCode {

    @Deprecated
    ASSERTION_ERROR(1, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    /**
     * BAD_APP_ID, BAD_SLOT_ID and CONTENT_UNAVAILABLE each map onto the category of the same name,
     * so for these three the category alone identifies the failure.
     */
    BAD_APP_ID(2, AdCallbacks.AdErrorCode.BAD_APP_ID, false),

    BAD_SLOT_ID(3, AdCallbacks.AdErrorCode.BAD_SLOT_ID, false),

    CONTENT_UNAVAILABLE(4, AdCallbacks.AdErrorCode.CONTENT_UNAVAILABLE, false),

    /**
     * EMPTY has no category of its own and surfaces as INTERNAL_ERROR. EMPTY_MEDIA_CONFIG on the
     * next entry instead narrows to NO_CACHED_AD, so the two look different to a caller that
     * branches on category.
     */
    EMPTY(5, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    EMPTY_MEDIA_CONFIG(6, AdCallbacks.AdErrorCode.NO_CACHED_AD, false),

    HTML_CONTENT_ERROR(7, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    /**
     * Codes 8, 9 and 10 all share INTERNAL_ERROR and reportable false, so only the code or the
     * name tells the three initialization failures apart.
     */
    INITIALIZATION_ERROR_GENERAL(8, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    INITIALIZATION_ERROR_PLAY_SERVICE_VERSION(9, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    INITIALIZATION_ERROR_WEBVIEW(10, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    /**
     * INVALID_STATE passes straight through to the category of the same name.
     */
    INVALID_STATE(11, AdCallbacks.AdErrorCode.INVALID_STATE, false),

    /**
     * Among codes 1 to 13, this deprecated entry is the only one flagged reportable; every entry
     * around it passes false.
     */
    @Deprecated
    MOVIE_PLAYER_ERROR(12, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    /**
     * This player failure is categorized as NETWORK_ERROR rather than PLAYER_ERROR. A caller
     * branching on category therefore treats code 13 exactly like NETWORK_CONNECTION_ERROR (15)
     * and NETWORK_INTERRUPTED_ERROR (27).
     */
    MOVIE_PLAYER_ERROR_CONTENT_PLAYER(13, AdCallbacks.AdErrorCode.NETWORK_ERROR, false),

    /**
     * Within the network codes 14 to 17, only 14 is reportable. Code 15 maps to NETWORK_ERROR,
     * while 14, 16 and 17 map to INTERNAL_ERROR.
     */
    NETWORK_CLIENT_ERROR(14, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    NETWORK_CONNECTION_ERROR(15, AdCallbacks.AdErrorCode.NETWORK_ERROR, false),

    NETWORK_RESPONSE_ERROR(16, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    NETWORK_SERVER_ERROR(17, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    /**
     * NO_CACHED_AD and NO_FILL map onto same-named categories and are not reportable.
     */
    NO_CACHED_AD(18, AdCallbacks.AdErrorCode.NO_CACHED_AD, false),

    NO_FILL(19, AdCallbacks.AdErrorCode.NO_FILL, false),

    /**
     * The storage codes are all reportable but split by category. Code 20 maps to INTERNAL_ERROR,
     * while 21 and the later 28 map to STORAGE_ERROR.
     */
    STORAGE_BROKEN_FILE_ERROR(20, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    STORAGE_ERROR(21, AdCallbacks.AdErrorCode.STORAGE_ERROR, true),

    /**
     * SUPPRESSED and UNSUPPORTED_OS_VERSION pass through to their same-named categories unchanged.
     */
    SUPPRESSED(22, AdCallbacks.AdErrorCode.SUPPRESSED, false),

    UNSUPPORTED_OS_VERSION(23, AdCallbacks.AdErrorCode.UNSUPPORTED_OS_VERSION, false),

    /**
     * The two webview codes, 24 and 25, differ only in request versus response; both are
     * INTERNAL_ERROR and not reportable.
     */
    WEBVIEW_INVALID_REQUEST(24, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    WEBVIEW_INVALID_RESPONSE(25, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    /**
     * Codes 26 to 32 continue the general block after 25, and a new general code would take 33.
     * The block can hold 33 through 99, which is 67 more numbers, before it would collide with the
     * image-decoding block at 100.
     */
    MOVIE_FILE_PARSE_ERROR(26, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    NETWORK_INTERRUPTED_ERROR(27, AdCallbacks.AdErrorCode.NETWORK_ERROR, false),

    STORAGE_FILE_NOT_FOUND_ERROR(28, AdCallbacks.AdErrorCode.STORAGE_ERROR, true),

    /**
     * The four deprecated codes 29 to 32 all map to NO_CACHED_AD and are not reportable. They
     * still occupy their numbers and stay reachable through values().
     */
    @Deprecated
    NO_SELECTABLE_CACHED_AD(29, AdCallbacks.AdErrorCode.NO_CACHED_AD, false),

    @Deprecated
    SELECTED_CACHED_AD_NOT_FOUND(30, AdCallbacks.AdErrorCode.NO_CACHED_AD, false),

    @Deprecated
    NO_CACHED_AD_IN_AD_CHECK_TIME(31, AdCallbacks.AdErrorCode.NO_CACHED_AD, false),

    @Deprecated
    EMPTY_MEDIA_CONFIG_IN_AD_CHECK_TIME(32, AdCallbacks.AdErrorCode.NO_CACHED_AD, false),


    /**
     * Codes jump here from 32 to 100, and from this point the hundreds place names the area: 1xx
     * image decoding, 2xx resizable image view, 3xx ad check, 4xx full cache movie player, and so
     * on. A new area takes the next free hundred rather than filling a gap inside another block.
     */
    BITMAP_FACTORY_DECODE_FAIL_INVALID_IMAGE(100, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    /**
     * The out-of-memory variants 101 and 103 map to PLAYER_ERROR and are not reportable. The
     * invalid-image variants 100 and 102 map to INTERNAL_ERROR and are reportable. The byte-array
     * variants repeat the same pairing one number higher.
     */
    BITMAP_FACTORY_DECODE_FAIL_OUT_OF_MEMORY_ERROR(
            101, AdCallbacks.AdErrorCode.PLAYER_ERROR, false),

    BITMAP_FACTORY_DECODE_FAIL_BYTE_ARRAY_INVALID_IMAGE(
            102, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    BITMAP_FACTORY_DECODE_FAIL_BYTE_ARRAY_OUT_OF_MEMORY_ERROR(
            103, AdCallbacks.AdErrorCode.PLAYER_ERROR, false),


    /**
     * Code 200 is reportable and 201 is not, though both are INTERNAL_ERROR, so the flag differs
     * within this small block.
     */
    RESIZABLE_AD_IMAGE_VIEW_NO_MAIN_IMAGE(200, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    RESIZABLE_AD_IMAGE_VIEW_MAIN_IMAGE_CANNOT_READY(
            201, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),


    /**
     * In the ad-check block, 300, 302 and 303 map to NO_CACHED_AD and 301 maps to BAD_SLOT_ID.
     * Only the two cannot-be-loaded codes, 304 and 305, are INTERNAL_ERROR and reportable.
     */
    AD_CHECK_ERROR_MEDIA_CONFIG_NOT_FOUND(300, AdCallbacks.AdErrorCode.NO_CACHED_AD, false),

    AD_CHECK_ERROR_SLOT_CONFIG_NOT_FOUND(301, AdCallbacks.AdErrorCode.BAD_SLOT_ID, false),

    AD_CHECK_ERROR_SELECTED_CACHED_AD_NOT_FOUND(302, AdCallbacks.AdErrorCode.NO_CACHED_AD, false),

    AD_CHECK_ERROR_AD_CHECK_SERVER_RESPONDS_NOT_TO_SHOW_AD(
            303, AdCallbacks.AdErrorCode.NO_CACHED_AD, false),

    AD_CHECK_ERROR_SELECTED_CACHED_AD_CANNOT_BE_LOADED(
            304, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    AD_CHECK_ERROR_SELECTED_FRESH_AD_CANNOT_BE_LOADED(
            305, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),


    /**
     * In the full cache movie player block, 400 alone is INTERNAL_ERROR; 401 through 405 are
     * PLAYER_ERROR. None of the six is reportable.
     */
    FULL_CACHE_MOVIE_PLAYER_SURFACE_CREATE_DATA_EXCEPTION(
            400, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    FULL_CACHE_MOVIE_PLAYER_SURFACE_CREATE_STATE_EXCEPTION(
            401, AdCallbacks.AdErrorCode.PLAYER_ERROR, false),

    FULL_CACHE_MOVIE_PLAYER_MEDIA_PLAYER_EXCEPTION(
            402, AdCallbacks.AdErrorCode.PLAYER_ERROR, false),

    FULL_CACHE_MOVIE_PLAYER_ERROR_PREPARE_FAILED(
            403, AdCallbacks.AdErrorCode.PLAYER_ERROR, false),

    FULL_CACHE_MOVIE_PLAYER_USE_RELEASED_MEDIA_PLAYER(
            404, AdCallbacks.AdErrorCode.PLAYER_ERROR, false),

    FULL_CACHE_MOVIE_PLAYER_SURFACE_CREATE_SET_READABLE_FAILED(
            405, AdCallbacks.AdErrorCode.PLAYER_ERROR, false),


    /**
     * The audio codes 500 and 501 and the video codes 600 and 601 form parallel create and
     * configure pairs with the same category and flag. Only the hundreds place separates audio
     * from video.
     */
    AUDIO_PLAYER_ERROR_MEDIA_CODEC_CREATE_FAILED(
            500, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    AUDIO_PLAYER_ERROR_MEDIA_CODEC_CONFIGURE_FAILED(
            501, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),


    VIDEO_PLAYER_ERROR_MEDIA_CODEC_CREATE_FAILED(
            600, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    VIDEO_PLAYER_ERROR_MEDIA_CODEC_CONFIGURE_FAILED(
            601, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),



    /**
     * Codes 700 to 706 are all INTERNAL_ERROR and not reportable. The deprecated 701 keeps its
     * place, so 702 onward are not renumbered around it.
     */
    PARTIAL_CACHE_MOVIE_PLAYER_ERROR_UNCAUGHT_EXCEPTION(
            700, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    @Deprecated
    PARTIAL_CACHE_MOVIE_PLAYER_ERROR_DATA_EXTRACTOR_ERROR(
            701, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    PARTIAL_CACHE_MOVIE_PLAYER_ERROR_PREPARE_FAILED(
            702, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    PARTIAL_CACHE_MOVIE_PLAYER_ERROR_RELEASE_FAILED(
            703, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    PARTIAL_CACHE_MOVIE_PLAYER_ERROR_VIDEO_PREFILL_FAILED(
            704, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    PARTIAL_CACHE_MOVIE_PLAYER_ERROR_VIDEO_PLAYER_UNCAUGHT_EXCEPTION(
            705, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    PARTIAL_CACHE_MOVIE_PLAYER_ERROR_AUDIO_PLAYER_UNCAUGHT_EXCEPTION(
            706, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),


    /**
     * Each entry from 800 to 843 stands for one unrecognized value of a different enumeration, 44
     * entries in all. Every one is INTERNAL_ERROR and reportable. The next such entry would take
     * 844, and the block has room up to 899.
     */
    ENUM_UNKNOWN_SOUND_ENABLED(
            800, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    ENUM_UNKNOWN_SDK_REDIRECT_TYPE(
            801, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    ENUM_UNKNOWN_SHOW_BUTTON_TYPE(
            802, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    ENUM_UNKNOWN_EFFECT_TYPE(
            803, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    ENUM_UNKNOWN_POSITION(
            804, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    ENUM_UNKNOWN_CLICK_TYPE(
            805, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    ENUM_UNKNOWN_POST_MOVIE_EVENT_TYPE(
            806, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    ENUM_UNKNOWN_POST_MOVIE_LAYOUT_TYPE(
            807, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    ENUM_UNKNOWN_EXIT_SOUND_CONFIG(
            808, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    ENUM_UNKNOWN_ENTER_SOUND_CONFIG(
            809, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    ENUM_UNKNOWN_ORIENTATION_TYPE(
            810, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    ENUM_UNKNOWN_VIDEO_CLICK_TYPE(
            811, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    ENUM_UNKNOWN_MID_TYPE(
            812, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    ENUM_UNKNOWN_BLANK_SPACE_CLICK_TYPE(
            813, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    ENUM_UNKNOWN_ELEMENT_POSITION(
            814, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    ENUM_UNKNOWN_ELEMENT_DISPLAY_TYPE(
            815, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    ENUM_UNKNOWN_ELEMENT_OBJECT_TYPE(
            816, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    ENUM_UNKNOWN_SEEK_BAR_LEFT_ELEMENT_TYPE(
            817, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    ENUM_UNKNOWN_SEEK_BAR_RIGHT_ELEMENT_TYPE(
            818, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    ENUM_UNKNOWN_POST_TYPE(
            819, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    ENUM_UNKNOWN_EXTRA_TRACKING_EVENT_TYPE(
            820, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    ENUM_UNKNOWN_MOAT_TRACKING_START_TIMING(
            821, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    ENUM_UNKNOWN_CTA_BUTTON_TYPE(
            822, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    ENUM_UNKNOWN_PAYMENT_BEACON_TYPE(
            823, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    ENUM_UNKNOWN_MEASUREMENT_STRATEGY(
            824, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    /**
     * Entries keep the pattern of one code per unrecognized type. For example, CREATIVE_TYPE is
     * 825 and MOVIE_PLAYER_TYPE follows at 826, with no gaps in the sequence.
     */
    ENUM_UNKNOWN_CREATIVE_TYPE(
            825, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    ENUM_UNKNOWN_MOVIE_PLAYER_TYPE(
            826, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    ENUM_UNKNOWN_CUSTOM_LAYOUT_CLICK_TYPE(
            827, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    ENUM_UNKNOWN_CUSTOM_LAYOUT_OBJECT_TYPE(
            828, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    ENUM_UNKNOWN_CUSTOM_LAYOUT_SOUND_CONDITION(
            829, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    ENUM_UNKNOWN_CUSTOM_LAYOUT_PLAYBACK_CONDITION(
            830, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    ENUM_UNKNOWN_TEXT_GRAVITY(
            831, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    ENUM_UNKNOWN_TIME_RANGE_TYPE(
            832, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    ENUM_UNKNOWN_SCREEN_MODE(
            833, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    ENUM_UNKNOWN_AD_CHECK_RESPONSE_TYPE(
            834, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    ENUM_UNKNOWN_BEACON_TYPE(
            835, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    ENUM_UNKNOWN_WEB_VIEW_SDK_MESSAGE_TYPE(
            836, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    ENUM_UNKNOWN_WEB_VIEW_SDK_SPECIFIED_MESSAGE_TYPE(
            837, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    ENUM_UNKNOWN_TIME_BEACON_TYPE(
            838, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    ENUM_UNKNOWN_EVENT_CLOCK_TYPE(
            839, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    ENUM_UNKNOWN_LIFETIME_TYPE(
            840, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    ENUM_UNKNOWN_MOVIE_SIZE_TYPE(
            841, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    ENUM_UNKNOWN_OPERATION_TYPE(
            842, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    /**
     * Code 843 is the last entry of the 8xx block, which leaves 844 through 899 free.
     */
    ENUM_UNKNOWN_OPEN_URL_REDIRECT_TYPE(
            843, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),


    /**
     * The byte buffer chain block runs from 900 to 912, and every entry is INTERNAL_ERROR and
     * reportable. The deprecated 901 and 904 still hold their numbers between the live codes.
     */
    BYTE_BUFFER_CHAIN_MOVE_POSITION_NO_DATA(
            900, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    @Deprecated
    BYTE_BUFFER_CHAIN_MOVE_POSITION_REQUESTED_POSITION_TOO_SMALL(
            901, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    BYTE_BUFFER_CHAIN_MOVE_POSITION_REQUESTED_POSITION_TOO_LARGE(
            902, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    BYTE_BUFFER_CHAIN_APPEND_DISCONTINUITY(
            903, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    @Deprecated
    BYTE_BUFFER_CHAIN_GET_NO_ENOUGH_DATA(
            904, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    BYTE_BUFFER_CHAIN_FILL_NO_ENOUGH_DATA(
            905, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    BYTE_BUFFER_CHAIN_MOVE_POSITION_BACKWARD(
            906, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    /**
     * Codes 907, 908 and 909 name three separate precondition checks for a get call: an empty
     * queue, an invalid position, and too little data. A report can therefore say which check
     * failed.
     */
    BYTE_BUFFER_CHAIN_GET_PRECONDITION_NOT_SATISFIED_QUEUE_EMPTY(
            907, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    BYTE_BUFFER_CHAIN_GET_PRECONDITION_NOT_SATISFIED_RANGE_INVALID_POSITION(
            908, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    BYTE_BUFFER_CHAIN_GET_PRECONDITION_NOT_SATISFIED_RANGE_NO_ENOUGH_DATA(
            909, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    BYTE_BUFFER_CHAIN_GET_NODE_UNEXPECTED_UNAVAILABLE(
            910, AdCallbacks.AdErrorCode.INTERNAL_ERROR , true),

    BYTE_BUFFER_CHAIN_GET_CALCULATED_COPY_RANGE_INVALID(
            911, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    BYTE_BUFFER_CHAIN_APPEND_NON_POSITIVE_SIZE(
            912, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),


    /**
     * The connection block runs from 1000 to 1015, and all of its entries are INTERNAL_ERROR and
     * reportable. The same failure appears as a plain form and a timeout form, for example 1002
     * connect fail and 1003 connect timeout.
     */
    HTTP_URL_CONNECTION_MALFORMED_URL(
            1000, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    HTTP_URL_CONNECTION_OPEN_CONNECTION(
            1001, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    HTTP_URL_CONNECTION_CONNECT_FAIL(
            1002, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    HTTP_URL_CONNECTION_CONNECT_TIMEOUT(
            1003, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    HTTP_URL_CONNECTION_GET_RESPONSE_CODE(
            1004, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    HTTP_URL_CONNECTION_GET_INPUT_STREAM(
            1005, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    HTTP_URL_CONNECTION_GET_INPUT_STREAM_TIMEOUT(
            1006, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    HTTP_URL_CONNECTION_READ_INPUT_STREAM(
            1007, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    HTTP_URL_CONNECTION_CONNECT_FAIL_OTHER_EXCEPTION(
            1008, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    HTTP_URL_CONNECTION_ILLEGAL_STATE_ON_INIT(
            1009, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    HTTP_URL_CONNECTION_ILLEGAL_PARAMETER(
            1010, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    HTTP_URL_CONNECTION_OUTPUT_STREAM_IO_EXCEPTION(
            1011, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    HTTP_URL_CONNECTION_PROTOCOL_EXCEPTION(1012, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    HTTP_URL_CONNECTION_SECURITY_EXCEPTION(1013, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    HTTP_URL_CONNECTION_NULL_POINTER_EXCEPTION(1014, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    HTTP_URL_CONNECTION_FAILS_TO_OPEN_WITHOUT_EXCEPTION(1015, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),


    /**
     * The 206 and 416 in these names are HTTP status codes: partial content, and range not
     * satisfiable. Codes 1104, 1105 and 1106 split unexpected responses by status class (3xx, 4xx,
     * 5xx), and 1107 carries no class suffix.
     */
    HTTP_DOWNLOAD_CLIENT_CONTENT_RANGE_WHOLE_LENGTH_UNAVAILABLE_FOR_416(
            1100, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    HTTP_DOWNLOAD_CLIENT_CONTENT_RANGE_START_POSITION_UNAVAILABLE_FOR_206(
            1101, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    HTTP_DOWNLOAD_CLIENT_CONTENT_RANGE_END_POSITION_UNAVAILABLE_FOR_206(
            1102, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    HTTP_DOWNLOAD_CLIENT_CONTENT_RANGE_WHOLE_LENGTH_UNAVAILABLE_FOR_206(
            1103, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    HTTP_DOWNLOAD_CLIENT_UNEXPECTED_RESPONSE_CODE_3XX(
            1104, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    HTTP_DOWNLOAD_CLIENT_UNEXPECTED_RESPONSE_CODE_4XX(
            1105, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    HTTP_DOWNLOAD_CLIENT_UNEXPECTED_RESPONSE_CODE_5XX(
            1106, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    HTTP_DOWNLOAD_CLIENT_UNEXPECTED_RESPONSE_CODE(
            1107, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),


    /**
     * File reader codes occupy 1200 to 1206 and file writer codes 1300 to 1303. All are
     * INTERNAL_ERROR and reportable.
     */
    FILE_READER_FILE_INPUT_STREAM_CONSTRUCT_ERROR(
            1200, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    FILE_READER_FILE_INPUT_STREAM_SKIP_ERROR(
            1201, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    FILE_READER_FILE_INPUT_STREAM_SKIP_EXCEED_THRESHOLD(
            1202, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    FILE_READER_FILE_INPUT_STREAM_READ_ERROR(
            1203, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    FILE_READER_READ_CLOSED_OR_BROKEN_READER(
            1204, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    FILE_READER_CLOSE_INPUT_STREAM_ERROR(
            1205, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    FILE_READER_READ_NEGATIVE_LENGTH(
            1206, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),


    FILE_WRITER_FILE_OUTPUT_STREAM_CONSTRUCT_ERROR(
            1300, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    FILE_WRITER_FILE_OUTPUT_STREAM_TRUNCATE_ERROR(
            1301, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    FILE_WRITER_FILE_OUTPUT_STREAM_WRITE_ERROR(
            1302, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    FILE_WRITER_WRITE_CLOSED_OR_BROKEN_WRITER(
            1303, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),



    /**
     * Codes 1403 and 1501 share the range-response size-mismatch suffix, and 1401 and 1500 share
     * the discontinuous-data suffix. The same kind of failure keeps a separate code in each
     * downloader's block.
     */
    AUXILIARY_RESOURCE_CACHE_DOWNLOADER_START_TWICE(
            1400, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    AUXILIARY_RESOURCE_CACHE_DISCONTINUOUS_RESPONSE_DATA(
            1401, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    AUXILIARY_RESOURCE_CACHE_RECEIVE_DATA_UNEXPECTED_WRITER_CLOSE(
            1402, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    AUXILIARY_RESOURCE_CACHE_RANGE_RESPONSE_ERROR_MISMATCH_DOWNLOADED_FILE_SIZE(
            1403, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),


    MOVIE_CACHE_PROGRESSIVE_DOWNLOADER_DISCONTINUOUS_RESPONSE_DATA(
            1500, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    MOVIE_CACHE_PROGRESSIVE_DOWNLOADER_RANGE_RESPONSE_ERROR_MISMATCH_DOWNLOADED_FILE_SIZE(
            1501, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),



    /**
     * The directory block runs from 1600 to 1619. Every entry is INTERNAL_ERROR and reportable
     * except 1619.
     */
    FIVE_DIRECTORY_FILE_LIST_FILES_EXCEPTION(
            1600, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    FIVE_DIRECTORY_FILE_EXISTS_EXCEPTION(
            1601, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    FIVE_DIRECTORY_FILE_LENGTH_EXCEPTION(
            1602, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    FIVE_DIRECTORY_FILE_DELETE_FAILED(
            1603, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    FIVE_DIRECTORY_FILE_DELETE_EXCEPTION(
            1604, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    FIVE_DIRECTORY_LOAD_DATA_SECURITY_EXCEPTION(
            1605, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    FIVE_DIRECTORY_LOAD_DATA_IO_EXCEPTION(
            1606, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    FIVE_DIRECTORY_LOAD_DATA_INPUT_STREAM_READ_EXCEED_THRESHOLD(
            1607, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    FIVE_DIRECTORY_LOAD_DATA_UNEXPECTED_EOF(
            1608, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    FIVE_DIRECTORY_SAVE_DATA_SECURITY_EXCEPTION(
            1609, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    FIVE_DIRECTORY_SAVE_DATA_IO_EXCEPTION(
            1610, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    FIVE_DIRECTORY_SAVE_DATA_SET_READABLE_FAILED(
            1611, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    FIVE_DIRECTORY_INITIALIZE_MKDIRS_FAILED(
            1612, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    FIVE_DIRECTORY_INITIALIZE_SET_READABLE_FAILED(
            1613, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    FIVE_DIRECTORY_INITIALIZE_SET_WRITABLE_FAILED(
            1614, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    FIVE_DIRECTORY_INITIALIZE_SET_EXECUTABLE_FAILED(
            1615, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    FIVE_DIRECTORY_INITIALIZE_SECURITY_EXCEPTION(
            1616, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    FIVE_DIRECTORY_SET_READABLE_FAILED(
            1617, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    FIVE_DIRECTORY_SET_READABLE_SECURITY_EXCEPTION(
            1618, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    /**
     * 1619 is the only out-of-memory entry in its block and the only one there passed reportable
     * false, matching the non-reportable out-of-memory codes 101 and 103.
     */
    FIVE_DIRECTORY_LOAD_DATA_OUT_OF_MEMORY(
            1619, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),


    /**
     * The deprecated 1700 still holds its number. Codes 1706 and 1707 use the same name with a
     * full-cached or not-full-cached suffix, so the two cases have separate codes.
     */
    @Deprecated
    MOVIE_FILE_IO_MEDIATOR_PREPARE_REQUESTED_OFFSET_EXCEED_DOWNLOADED_LENGTH(
            1700, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    MOVIE_FILE_IO_MEDIATOR_START_LOADING_CURRENT_OFFSET_EXCEED_DOWNLOADED_LENGTH(
            1701, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    MOVIE_FILE_IO_MEDIATOR_RECEIVE_DATA_FROM_DISK_CURRENT_OFFSET_EXCEED_DOWNLOADED_LENGTH(
            1702, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    MOVIE_FILE_IO_MEDIATOR_SHOULD_LOAD_FROM_DISK_CURRENT_OFFSET_EXCEED_DOWNLOADED_LENGTH(
            1703, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    MOVIE_FILE_IO_MEDIATOR_ON_DOWNLOAD_DATA_DOWNLOADED_FILE_LENGTH_MISMATCH(
            1704, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    MOVIE_FILE_IO_MEDIATOR_ON_DOWNLOAD_DATA_CURRENT_OFFSET_MISMATCH(
            1705, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    MOVIE_FILE_IO_MEDIATOR_PREPARE_REQUESTED_OFFSET_EXCEED_DOWNLOADED_LENGTH_FULL_CACHED(
            1706, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    MOVIE_FILE_IO_MEDIATOR_PREPARE_REQUESTED_OFFSET_EXCEED_DOWNLOADED_LENGTH_NOT_FULL_CACHED(
            1707, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    MOVIE_FILE_IO_MEDIATOR_ON_DOWNLOAD_DATA_DOWNLOADED_FILE_LENGTH_NEGATIVE(
            1708, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),

    MOVIE_FILE_IO_MEDIATOR_RECEIVE_DATA_FROM_DISK_NEGATIVE_SIZE(
            1709, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),



    /**
     * Codes 1800 to 1802, for serializing and deserializing ad configuration and parsing its
     * timestamp, are INTERNAL_ERROR and not reportable.
     */
    AD_CONFIG_SERIALIZE_EXCEPTION(
            1800, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    AD_CONFIG_DESERIALIZE_EXCEPTION(
            1801, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    AD_CONFIG_PARSE_TIMESTAMP_EXCEPTION(
            1802, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),



    /**
     * This entry is separate from ENUM_UNKNOWN_CUSTOM_LAYOUT_OBJECT_TYPE (828): the two have
     * different codes, though both are INTERNAL_ERROR and reportable.
     */
    AD_RESPONSE_PARSER_UNKNOWN_CUSTOM_LAYOUT_OBJECT_TYPE(
            1900, AdCallbacks.AdErrorCode.INTERNAL_ERROR, true),


    /**
     * In the screenshot block, 2002 is the out-of-memory case and maps to PLAYER_ERROR; the other
     * three map to INTERNAL_ERROR. None is reportable.
     */
    RESIZABLE_AD_VIDEO_VIEW_TAKE_SCREENSHOT_FAILED_NO_TEXTURE_VIEW(
            2000, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    RESIZABLE_AD_VIDEO_VIEW_TAKE_SCREENSHOT_FAILED_SURFACE_UNAVAILABLE(
            2001, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    RESIZABLE_AD_VIDEO_VIEW_TAKE_SCREENSHOT_FAILED_OUT_OF_MEMORY(
            2002, AdCallbacks.AdErrorCode.PLAYER_ERROR, false),

    RESIZABLE_AD_VIDEO_VIEW_TAKE_SCREENSHOT_FAILED_OTHER_EXCEPTION(
            2003, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),


    /**
     * Blocks 2100 and 2200 mirror each other suffix for suffix, so the last two digits match. For
     * example, ON_CLICK is 2113 here and 2213 in the LEGACY block. All 28 entries are
     * INTERNAL_ERROR and not reportable.
     */
    AD_CONTROLLER_LOADED_AD_UNAVAILABLE_PLAY_TIME_BEACON(
            2100, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    AD_CONTROLLER_LOADED_AD_UNAVAILABLE_DO_REDIRECT(
            2101, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    AD_CONTROLLER_LOADED_AD_UNAVAILABLE_ON_CLOSE(
            2102, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    AD_CONTROLLER_LOADED_AD_UNAVAILABLE_ON_IMPRESSION(
            2103, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    AD_CONTROLLER_LOADED_AD_UNAVAILABLE_ON_VIEWABLE_IMPRESSION(
            2104, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    AD_CONTROLLER_LOADED_AD_UNAVAILABLE_ON_VIDEO_START(
            2105, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    AD_CONTROLLER_LOADED_AD_UNAVAILABLE_ON_PAUSE(
            2106, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    AD_CONTROLLER_LOADED_AD_UNAVAILABLE_ON_RESUME(
            2107, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    AD_CONTROLLER_LOADED_AD_UNAVAILABLE_ON_MOVIE_TIME_UPDATE(
            2108, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    AD_CONTROLLER_LOADED_AD_UNAVAILABLE_ON_VIEW_THROUGH(
            2109, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    AD_CONTROLLER_LOADED_AD_UNAVAILABLE_ON_REPLAY(
            2110, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    AD_CONTROLLER_LOADED_AD_UNAVAILABLE_ON_ANSWER(
            2111, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    AD_CONTROLLER_LOADED_AD_UNAVAILABLE_ON_MOAT_TIME_BEACON(
            2112, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    AD_CONTROLLER_LOADED_AD_UNAVAILABLE_ON_CLICK(
            2113, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),




    /**
     * Each LEGACY entry equals its non-legacy twin's code plus 100. For example, PLAY_TIME_BEACON
     * is 2100 in the first block and 2200 here.
     */
    LEGACY_AD_CONTROLLER_LOADED_AD_UNAVAILABLE_PLAY_TIME_BEACON(
            2200, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    LEGACY_AD_CONTROLLER_LOADED_AD_UNAVAILABLE_DO_REDIRECT(
            2201, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    LEGACY_AD_CONTROLLER_LOADED_AD_UNAVAILABLE_ON_CLOSE(
            2202, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    LEGACY_AD_CONTROLLER_LOADED_AD_UNAVAILABLE_ON_IMPRESSION(
            2203, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    LEGACY_AD_CONTROLLER_LOADED_AD_UNAVAILABLE_ON_VIEWABLE_IMPRESSION(
            2204, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    LEGACY_AD_CONTROLLER_LOADED_AD_UNAVAILABLE_ON_VIDEO_START(
            2205, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    LEGACY_AD_CONTROLLER_LOADED_AD_UNAVAILABLE_ON_PAUSE(
            2206, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    LEGACY_AD_CONTROLLER_LOADED_AD_UNAVAILABLE_ON_RESUME(
            2207, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    LEGACY_AD_CONTROLLER_LOADED_AD_UNAVAILABLE_ON_MOVIE_TIME_UPDATE(
            2208, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    LEGACY_AD_CONTROLLER_LOADED_AD_UNAVAILABLE_ON_VIEW_THROUGH(
            2209, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    LEGACY_AD_CONTROLLER_LOADED_AD_UNAVAILABLE_ON_REPLAY(
            2210, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    LEGACY_AD_CONTROLLER_LOADED_AD_UNAVAILABLE_ON_ANSWER(
            2211, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    LEGACY_AD_CONTROLLER_LOADED_AD_UNAVAILABLE_ON_MOAT_TIME_BEACON(
            2212, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    LEGACY_AD_CONTROLLER_LOADED_AD_UNAVAILABLE_ON_CLICK(
            2213, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    /**
     * Each NO_CONFIG entry opens its own block (2300, 2400, 2500, 2600, 2700) and maps to
     * NO_CACHED_AD. The one other entry in these blocks, 2401, maps to INTERNAL_ERROR.
     */
    VIDEO_REWARD_CONTROLLER_NO_CONFIG(
            2300, AdCallbacks.AdErrorCode.NO_CACHED_AD, false),

    CUSTOM_LAYOUT_CONTROLLER_NO_CONFIG(
            2400, AdCallbacks.AdErrorCode.NO_CACHED_AD, false),

    CUSTOM_LAYOUT_CONTROLLER_HTML_ERROR(
            2401, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    FIVE_AD_INFEED_NO_CONFIG(
            2500, AdCallbacks.AdErrorCode.NO_CACHED_AD, false),

    FIVE_AD_BOUNCE_NO_CONFIG(
            2600, AdCallbacks.AdErrorCode.NO_CACHED_AD, false),

    FIVE_AD_W320_H180_NO_CONFIG(
            2700, AdCallbacks.AdErrorCode.NO_CACHED_AD, false),

    /**
     * Codes 2800 to 2803 pair a not-yet-loaded case with a no-image case, first for the icon image
     * and then for the information icon image.
     */
    FIVE_AD_NATIVE_LOAD_ICON_IMAGE_NOT_YET_AD_LOADED(
            2800, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),
    
    FIVE_AD_NATIVE_LOAD_ICON_IMAGE_NO_ICON_IMAGE(
            2801, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),
    
    FIVE_AD_NATIVE_LOAD_INFORMATION_ICON_IMAGE_NOT_YET_AD_LOADED(
            2802, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),
    
    FIVE_AD_NATIVE_LOAD_INFORMATION_ICON_IMAGE_NO_INFORMATION_ICON_IMAGE(
            2803, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    /**
     * Code 2900 is alone in its block and is INTERNAL_ERROR and not reportable.
     */
    MEDIA_USER_ATTRIBUTE_BROKEN_FILE(
            2900, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    /**
     * The sync wrapper codes run from 3000 to 3009. Every entry in this block and in the async,
     * renderer and audio track blocks below is INTERNAL_ERROR and not reportable.
     */
    MEDIA_CODEC_WRAPPER_SYNC_MEDIA_CODEC_CONFIGURE_FAILED(
            3000, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    MEDIA_CODEC_WRAPPER_SYNC_MEDIA_CODEC_START_FAILED(
            3001, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    MEDIA_CODEC_WRAPPER_SYNC_MEDIA_CODEC_DEQUEUE_INPUT_BUFFER(
            3002, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    MEDIA_CODEC_WRAPPER_SYNC_MEDIA_CODEC_GET_INPUT_BUFFER(
            3003, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    MEDIA_CODEC_WRAPPER_SYNC_MEDIA_CODEC_QUEUE_INPUT_BUFFER(
            3004, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    MEDIA_CODEC_WRAPPER_SYNC_MEDIA_CODEC_DEQUEUE_OUTPUT_BUFFER(
            3005, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    MEDIA_CODEC_WRAPPER_SYNC_MEDIA_CODEC_GET_OUTPUT_BUFFER(
            3006, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    MEDIA_CODEC_WRAPPER_SYNC_MEDIA_CODEC_RELEASE_OUTPUT_BUFFER(
            3007, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    MEDIA_CODEC_WRAPPER_SYNC_MEDIA_CODEC_STOP_FAILED(
            3008, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    MEDIA_CODEC_WRAPPER_SYNC_MEDIA_CODEC_GET_OUTPUT_FORMAT(
            3009, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    /**
     * The async block has ON_ERROR at 3102 and no dequeue codes, so its last two digits do not
     * line up with the sync block. START_FAILED is 3001 and 3101, but STOP_FAILED is 3008 and
     * 3107.
     */
    MEDIA_CODEC_WRAPPER_ASYNC_MEDIA_CODEC_CONFIGURE_FAILED(
            3100, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    MEDIA_CODEC_WRAPPER_ASYNC_MEDIA_CODEC_START_FAILED(
            3101, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    MEDIA_CODEC_WRAPPER_ASYNC_MEDIA_CODEC_ON_ERROR(
            3102, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    MEDIA_CODEC_WRAPPER_ASYNC_MEDIA_CODEC_GET_INPUT_BUFFER(
            3103, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    MEDIA_CODEC_WRAPPER_ASYNC_MEDIA_CODEC_QUEUE_INPUT_BUFFER(
            3104, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    MEDIA_CODEC_WRAPPER_ASYNC_MEDIA_CODEC_GET_OUTPUT_BUFFER(
            3105, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    MEDIA_CODEC_WRAPPER_ASYNC_MEDIA_CODEC_RELEASE_OUTPUT_BUFFER(
            3106, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    MEDIA_CODEC_WRAPPER_ASYNC_MEDIA_CODEC_STOP_FAILED(
            3107, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    /**
     * The renderer block holds only 3200 and 3201.
     */
    AUDIO_SAMPLE_BUFFER_RENDERER_ERROR_MEDIA_CODEC_CREATE_FAILED(
            3200, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    AUDIO_SAMPLE_BUFFER_RENDERER_ON_ERROR(
            3201, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    /**
     * The audio track codes run from 3300 to 3309. Write failures are split into invalid operation
     * (3303), dead object (3304), bad value (3305) and a plain 3306 with no suffix.
     */
    AUDIO_TRACK_WRAPPER_SYNC_AUDIO_TRACK_CREATE_FAILED(
            3300, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    AUDIO_TRACK_WRAPPER_SYNC_AUDIO_TRACK_PLAY_FAILED(
            3301, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    AUDIO_TRACK_WRAPPER_SYNC_AUDIO_TRACK_STOP_FAILED(
            3302, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    AUDIO_TRACK_WRAPPER_SYNC_AUDIO_TRACK_WRITE_ERROR_INVALID_OPERATION(
            3303, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    AUDIO_TRACK_WRAPPER_SYNC_AUDIO_TRACK_WRITE_ERROR_DEAD_OBJECT(
            3304, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    AUDIO_TRACK_WRAPPER_SYNC_AUDIO_TRACK_WRITE_ERROR_BAD_VALUE(
            3305, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    AUDIO_TRACK_WRAPPER_SYNC_AUDIO_TRACK_WRITE_ERROR(
            3306, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    AUDIO_TRACK_WRAPPER_SYNC_AUDIO_TRACK_GET_MIN_BUFFER_SIZE_ERROR(
            3307, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    AUDIO_TRACK_WRAPPER_SYNC_AUDIO_TRACK_GET_MIN_BUFFER_SIZE_ERROR_BAD_VALUE(
            3308, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    AUDIO_TRACK_WRAPPER_SYNC_AUDIO_TRACK_SET_POSITION_NOTIFICATION_PERIOD_ERROR_INVALID_OPERATION(
            3309, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    /**
     * 3400 is the highest block shown, so a new area would start at 3500.
     */
    PARTIAL_CACHE_MOVIE_PLAYER_DATA_MANAGER_UNCAUGHT_EXCEPTION(
            3400, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    PARTIAL_CACHE_MOVIE_PLAYER_DATA_MANAGER_RECEIVED_DATA_NON_POSITIVE_SIZE(
            3401, AdCallbacks.AdErrorCode.INTERNAL_ERROR, false),

    /**
     * The lone semicolon ends the constant list before the fields. Because every constant above
     * ends with a comma, a new constant can be added without editing the previous entry.
     */
    ;

    /**
     * The numeric identifier for this failure, independent of ordinal(). The enum has no lookup
     * from an int, so going from a code back to a constant means scanning values().
     */
    public final int code;
    /**
     * The broader category callers receive. Many constants share one value, most often
     * INTERNAL_ERROR, so it cannot be used to recover the specific constant.
     */
    public final AdCallbacks.AdErrorCode category;
    /**
     * Stored only: this enum never reads the flag itself. It varies independently of category;
     * INTERNAL_ERROR entries appear with true (14) and with false (1).
     */
    public final boolean reportable;

    /**
     * Enum constructors are implicitly private, so the constants above are the only instances.
     * Nothing here checks that codes are unique or that category is non-null, so each new entry
     * must take an unused number by hand.
     */
    ErrorCode(int code, AdCallbacks.AdErrorCode category, boolean reportable) {
        this.code = code;
        this.category = category;
        this.reportable = reportable;
    }

}
