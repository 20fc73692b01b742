/*
 * Maps each string resource name to a fixed integer identifier through public static final
 * constants. The class holds no mutable state and has no methods, so code only reads its fields.
 */
package android.support.v7.appcompat;

/**
 * Final with a private constructor, so it can be neither subclassed nor instantiated from outside.
 */
public final class R$string {
    /**
     * These are compile-time constants, which Java copies into every class that reads them, so a
     * changed value reaches callers only after they are recompiled. Values increase strictly down
     * the list, and each is unique.
     */
    public static final int abc_action_bar_home_description = 2131558403;
    public static final int abc_action_bar_up_description = 2131558404;
    public static final int abc_action_menu_overflow_description = 2131558405;
    public static final int abc_action_mode_done = 2131558406;
    public static final int abc_activity_chooser_view_see_all = 2131558407;
    public static final int abc_activitychooserview_choose_application = 2131558408;
    public static final int abc_capital_off = 2131558409;
    public static final int abc_capital_on = 2131558410;
    public static final int abc_font_family_body_1_material = 2131558411;
    public static final int abc_font_family_body_2_material = 2131558412;
    public static final int abc_font_family_button_material = 2131558413;
    public static final int abc_font_family_caption_material = 2131558414;
    public static final int abc_font_family_display_1_material = 2131558415;
    public static final int abc_font_family_display_2_material = 2131558416;
    public static final int abc_font_family_display_3_material = 2131558417;
    public static final int abc_font_family_display_4_material = 2131558418;
    public static final int abc_font_family_headline_material = 2131558419;
    public static final int abc_font_family_menu_material = 2131558420;
    public static final int abc_font_family_subhead_material = 2131558421;
    public static final int abc_font_family_title_material = 2131558422;
    public static final int abc_search_hint = 2131558423;
    public static final int abc_searchview_description_clear = 2131558424;
    public static final int abc_searchview_description_query = 2131558425;
    public static final int abc_searchview_description_search = 2131558426;
    public static final int abc_searchview_description_submit = 2131558427;
    public static final int abc_searchview_description_voice = 2131558428;
    public static final int abc_shareactionprovider_share_with = 2131558429;
    public static final int abc_shareactionprovider_share_with_application = 2131558430;
    public static final int abc_toolbar_collapse_description = 2131558431;
    /**
     * The sequence jumps from 2131558431 to 2131558965 and then to 2131559042, so neighbouring
     * fields cannot be assumed to differ by one.
     */
    public static final int search_menu_title = 2131558965;
    public static final int status_bar_notification_info_overflow = 2131559042;

    /**
     * Exists only to prevent instantiation; no code in the class calls it.
     */
    private R$string() {
    }
}
